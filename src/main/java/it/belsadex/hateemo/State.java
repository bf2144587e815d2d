package it.belsadex.hateemo;

/**
 * Base class for the game states; concrete states implement how they are set
 * and updated.
 *
 */
public abstract class State {

    public State() {
    }

    /**
     * Subclasses decide what entering this state does; update advances it by dt.
     */
    public abstract void setState();

    public abstract void update(float dt);
}
