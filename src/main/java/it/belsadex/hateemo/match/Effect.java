package it.belsadex.hateemo.match;

/**
 * Abstraction of a power (good one, or bad one) that has effects on the game.
 * 
 */
public abstract class Effect {
    private int id = 0;
    private String notice = null;

    public Effect(int id, String notice) {
        this.id = id;
        this.notice = notice;
    }

    public int getID() {
        return id;
    }

    public String getNotice() {
        return notice;
    }

    public abstract void startEffect();

    public abstract void applyEffect();

    public abstract void removeEffect();

    public abstract void endEffect();
}
