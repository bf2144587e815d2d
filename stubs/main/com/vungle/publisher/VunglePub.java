// Stand-in for Vungle's VunglePub: video ads. init caches a placeholder video, so
// isCachedAdAvailable() is true after it. playAd "plays" it at once and reports it watched to its
// end: onAdStart, onVideoView(true, d, d), onAdEnd(false). Each play is logged under the tag
// "Vungle".
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public class VunglePub {

	private static final String TAG = "Vungle";

	/** Length of the placeholder video, in milliseconds. */
	private static final int VIDEO_MILLIS = 15000;

	private static VunglePub instance = null;

	private final AdConfig globalAdConfig = new AdConfig();
	private volatile EventListener listener = null;
	private volatile boolean adCached = false;

	private VunglePub() {
	}

	public static synchronized VunglePub getInstance() {
		if (instance == null)
			instance = new VunglePub();
		return instance;
	}

	/**
	 * Starts the SDK for the given app and caches a video.
	 */
	public void init(Context context, String appId) {
		adCached = true;
		EventListener current = listener;
		if (current != null)
			current.onCachedAdAvailable();
	}

	public AdConfig getGlobalAdConfig() {
		return globalAdConfig;
	}

	public void setEventListener(EventListener listener) {
		this.listener = listener;
	}

	public boolean isCachedAdAvailable() {
		return adCached;
	}

	/**
	 * Plays the cached video, which the user watches to its end without clicking. The placeholder
	 * video stays cached, so it can be played again.
	 */
	public void playAd() {
		EventListener current = listener;
		if (!adCached) {
			Log.w(TAG, "playAd: no video cached");
			if (current != null)
				current.onAdUnavailable("No video cached: init has not been called.");
			return;
		}
		Log.i(TAG, "video watched to its end (incentivized=" + globalAdConfig.isIncentivized() + ")");
		if (current != null) {
			current.onAdStart();
			current.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
			current.onAdEnd(false);
		}
	}

	/** The placeholder video has no playback to pause. */
	public void onPause() {
	}

	/** The placeholder video has no playback to resume. */
	public void onResume() {
	}
}
