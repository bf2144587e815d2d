package it.belsadex.hateemo.links;

import it.belsadex.hateemo.Action;

/**
 * An interface to communicate with Giftiz.
 */
public interface Giftiz {
    /**
     * Status for a Giftiz button associated with this game.
     */
    public static enum GiftizState {
        /**
         * Button is not visible
         */
        INVISIBLE,
        /**
         * A normal state, the button is clickable and can be pressed
         */
        NORMAL,
        /**
         * There's a badge to notice users
         */
        BADGE,
        /**
         * Warning state
         */
        WARNING
    }

    /**
     * Invoke this method on a click.
     */
    void onClick();

    /**
     * Gets the status of this button.
     * 
     * @return the current state of the button
     */
    GiftizState getGiftizState();

    /**
     * Informs Giftiz that there's been an in-app purchase.
     * 
     * @param price
     *            the price of the in-app purchase
     */
    void inAppPurchase(float price);

    /**
     * Tells Giftiz that the player has completed the mission. It returns nothing; any state change
     * that follows arrives through the action set with setUpdateCallback.
     */
    void missionComplete();

    /**
     * Sets the action to be performed when the Giftiz state is updated.
     * 
     * @param callback
     *            the action to be performed on update
     */
    void setUpdateCallback(Action callback);
}
