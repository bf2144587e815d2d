package it.belsadex.hateemo.links;

/**
 * A wrapper for analytics services.
 * 
 */
public interface Analytics {

    /**
     * Tracks an event.
     * 
     * @param label
     *            the ID of the event
     */
    void track(String label);

    /**
     * Tracks a dimension.
     * 
     * @param label
     *            the label of the dimension
     * @param index
     *            the index of the value
     * @param value
     *            the value of the dimension
     */
    void trackDimension(String label, int index, String value);

    /**
     * Tracks a metric, like trackDimension, but the value is an integer amount instead of a
     * string.
     */
    void trackMetric(String label, int index, int value);

    /**
     * Check if there are any updates.
     */
    void checkUpdates();
}
