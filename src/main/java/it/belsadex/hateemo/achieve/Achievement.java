/*
 * Holds an achievement's identifiers, display text, medal level and unlocked flag, leaving the
 * unlock condition to subclasses through checkUnlock.
 */
package it.belsadex.hateemo.achieve;

/**
 * An achievement that can be unlocked once its condition is met.
 *
 */
public abstract class Achievement {

    private String name = null;
    private String userName = null;
    private String description = null;
    private boolean unlocked = false;
    private int id;
    /**
     * Medal uses id and level to pick the icon's row and column on the medal sheet.
     */
    private int level;

    public Achievement(String name, String userName, int id, int level, String description) {
        this.name = name;
        this.userName = userName;
        this.id = id;
        this.level = level;
        this.description = description;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public int getID() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The result is not stored by this class; setUnlocked is the only writer of the flag here.
     */
    public abstract boolean checkUnlock();
}
