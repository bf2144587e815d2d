// Stand-in for Google Analytics' GoogleAnalytics: the process-wide entry point that hands out
// Trackers. Automatic activity reports are off (as without an analytics config), so the
// reportActivity* calls send nothing.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance = null;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	/**
	 * Returns a new tracker that sends hits to the given property.
	 */
	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/** Automatic activity tracking is off: nothing is sent. */
	public void reportActivityStart(Activity activity) {
	}

	/** Automatic activity tracking is off: nothing is sent. */
	public void reportActivityStop(Activity activity) {
	}
}
