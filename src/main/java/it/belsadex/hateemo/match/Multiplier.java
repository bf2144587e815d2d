/*
 * Each update polls the entity checks and the general checks; a null result counts neither way.
 * Entity checks whose entity is no longer in the scene are dropped. After the counter is updated,
 * the multiplier climbs through consecutive levels while the counter meets each level's threshold.
 * Float modifiers only affect the value from getMultiplier(true), and that value is passed to the
 * "maxmultiplier" statistic on every update.
 */
package it.belsadex.hateemo.match;

import it.belsadex.hateemo.Check;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Used to manage score multiplier. Every satisfied check adds up to the
 * counter, and the multiplier grows when the counter reaches the value set
 * for the next multiplier. A failed check resets the multiplier to 1 and the
 * counter to the current amount of satisfied checks.
 * 
 */
public class Multiplier {
    private int multiplier = 1;
    private int counter = 0;
    /**
     * Count of satisfied checks in the current update only; reset at its start.
     */
    private int positive = 0;
    private boolean negative = false;
    /**
     * Maps a multiplier level to the counter value needed to reach it.
     */
    private Map<Integer, Integer> values = null;
    /**
     * One check per entity; adding another check for the same entity replaces the old one.
     */
    private Map<Entity, Check> checks = null;
    private ArrayList<Check> generals = null;
    private ArrayList<Float> modifiers = null;

    public Multiplier() {
        checks = new HashMap<Entity, Check>();
        values = new HashMap<Integer, Integer>();
        generals = new ArrayList<Check>();
        modifiers = new ArrayList<Float>();
    }

    /**
     * Modifiers multiply as floats and the result is truncated. For example, 3 with modifiers 1.5
     * and 0.5 gives 2.25, returned as 2. With no modifiers, or with the flag false, the plain
     * multiplier is returned.
     */
    public int getMultiplier(boolean modifiers) {
        float m = multiplier;
        if (modifiers)
            for (int i = 0; i < this.modifiers.size(); i++)
                m *= this.modifiers.get(i);

        return (int) m;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void addModifier(Float f) {
        modifiers.add(f);
    }

    public boolean delModifier(Float f) {
        // Removes the first element equal to f by Float.equals, so the same value added twice
        // needs two removals.
        return modifiers.remove(f);
    }

    public void clearModifiers() {
        modifiers.clear();
    }

    public int getCounter() {
        return counter;
    }

    /**
     * A level added again replaces its earlier threshold.
     */
    public void addMultiplierValue(int multiplier, int value) {
        values.put(multiplier, value);
    }

    public void addEntityCheck(Entity e, Check c) {
        checks.put(e, c);
    }

    public void addGeneralCheck(Check c) {
        generals.add(c);
    }

    public void update(float dt) {
        positive = 0;
        negative = false;
        // Do entity-specific checks and drop checks of removed entities.
        Iterator<Entity> i = checks.keySet().iterator();
        while (i.hasNext()) {
            Entity e = i.next();
            if (Hateemo.getScene().containsEntity(e)) {
                Boolean satisfied = checks.get(e).isSatisfied();
                if (satisfied != null) {
                    if (satisfied) {
                        positive++;
                    } else {
                        negative = true;
                    }
                }
            } else {
                // Removal goes through the iterator, so the map is not changed behind the loop.
                i.remove();
            }
        }

        // Do general checks
        Iterator<Check> ci = generals.iterator();
        while (ci.hasNext()) {
            Check c = ci.next();
            Boolean satisfied = c.isSatisfied();
            if (satisfied != null) {
                if (satisfied) {
                    positive++;
                } else {
                    negative = true;
                }
            }
        }

        // Update counter and multiplier
        if (negative) {
            // One failed check in the frame outweighs all successes. The counter restarts at this
            // frame's positives rather than zero, and the killstreak statistic is set to 0.
            multiplier = 1;
            counter = positive;
            Hateemo.getStatistics().getProperty("killstreak").setValue(0);
        } else {
            counter += positive;
        }

        boolean end = false;
        // Climbs one level at a time and stops at the first level with no threshold or one not yet
        // met. With thresholds 2:5, 3:10 and 4:20 and a counter of 12, the multiplier goes from 1
        // to 3. A gap in the levels stops the climb for good.
        while (values.containsKey(multiplier + 1) && !end) {
            if (counter >= values.get(multiplier + 1)) {
                multiplier++;
            } else {
                end = true;
            }
        }
        // Passes the current modified multiplier on every update, even after a reset to 1.
        Hateemo.getStatistics().getProperty("maxmultiplier").setValue(getMultiplier(true));
    }
}
