/*
 * An Entity that runs Actions when their timers expire, keeping each ActionTime both in a name map
 * and in an insertion-ordered list. Each update asks every active timer how many periods dt
 * completed; a looping timer fires its action that many times, while a one-shot timer fires once
 * and is then removed. The list is copied before each pass so actions may add or delete timers
 * while it runs.
 */
package it.belsadex.hateemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@link Timer} is a simple {@link Entity}, that is used to make actions
 * after a certain amount of time has passed.
 *
 */
public class Timer extends Entity {

    /**
     * Name lookup; a duplicate name points here to the newest timer, while older ones stay in list
     * and keep running.
     */
    private Map<String, ActionTime> timers = null;
    private ArrayList<ActionTime> list = null;
    private ArrayList<ActionTime> temp = null;

    public Timer() {
        super(0, 0);
        this.timers = new HashMap<String, ActionTime>();
        this.list = new ArrayList<ActionTime>();
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        this.temp = new ArrayList<ActionTime>(this.list);
        for (int i = 0; i < this.temp.size(); i++) {
            ActionTime timer = this.temp.get(i);
            if (timer.isActive()) {
                // For a looping timer, n = 3 runs the action three times within this one call.
                int n = timer.update(dt);
                while (n > 0) {
                    timer.getAction().actionPerformed();
                    if (timer.isLooping()) {
                        n--;
                    } else {
                        n = 0;
                        delTimer(timer);
                    }
                }
            }
        }
    }

    public void addTimer(String name, boolean loop, boolean active, float time, Action action) {
        ActionTime timer = new ActionTime(action, name, loop, time, time, active);
        this.timers.put(name, timer);
        this.list.add(timer);
    }

    public void addTimer(String name, boolean loop, boolean active, float minTime, float maxTime, Action action) {
        ActionTime timer = new ActionTime(action, name, loop, minTime, maxTime, active);
        this.timers.put(name, timer);
        this.list.add(timer);
    }

    public int getTimersAmount() {
        return this.timers.size();
    }

    /**
     * An unknown name removes nothing from either collection.
     */
    public void delTimer(String name) {
        this.list.remove(this.timers.remove(name));
    }

    public void delTimer(int position) {
        // Position in insertion order; an index out of range throws from the list.
        ActionTime timer = this.list.remove(position);
        this.timers.remove(timer.getName());
    }

    /**
     * Removes this timer; its name is cleared only while it still points at it.
     */
    public void delTimer(ActionTime timer) {
        this.list.remove(timer);
        if (this.timers.get(timer.getName()) == timer)
            this.timers.remove(timer.getName());
    }

    public ActionTime getTimer(String name) {
        return this.timers.get(name);
    }

    public ActionTime getTimer(int position) {
        return this.list.get(position);
    }

    public void clearTimers() {
        this.timers.clear();
        this.list.clear();
    }
}
