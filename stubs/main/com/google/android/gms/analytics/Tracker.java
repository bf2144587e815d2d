// Stand-in for Google Analytics' Tracker: keeps the screen name, which tags every hit sent until it
// is changed. send writes the hit with android.util.Log under the tag "Analytics", as
// "screen=<name>" followed by " <field>=<value>" for each custom field of the hit
// (e.g. "screen=menu metric3=5").
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private static final String TAG = "Analytics";

	private String screenName = null;

	Tracker(String trackingId) {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Sends the hit built by a HitBuilders builder, tagged with the current screen name.
	 */
	public void send(Map<String, String> hit) {
		StringBuilder line = new StringBuilder("screen=").append(screenName);
		for (Map.Entry<String, String> field : hit.entrySet())
			line.append(' ').append(field.getKey()).append('=').append(field.getValue());
		Log.i(TAG, line.toString());
	}
}
