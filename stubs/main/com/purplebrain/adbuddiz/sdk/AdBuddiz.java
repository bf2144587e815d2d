// Stand-in for AdBuddiz' AdBuddiz: full-screen (interstitial) ads. cacheAds caches a placeholder
// ad once a publisher key is set. showAd "shows" it at once: the delegate hears didShowAd, then
// didHideAd, with no click. Each shown ad is logged under the tag "AdBuddiz".
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {

	private static final String TAG = "AdBuddiz";

	private static volatile String publisherKey = null;
	private static volatile boolean adCached = false;
	private static volatile AdBuddizDelegate delegate = null;

	private AdBuddiz() {
	}

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	/**
	 * Caches an ad. Without a publisher key nothing is cached.
	 */
	public static void cacheAds(Activity activity) {
		if (publisherKey == null) {
			Log.w(TAG, "cacheAds: no publisher key set, nothing cached");
			return;
		}
		adCached = true;
		AdBuddizDelegate current = delegate;
		if (current != null)
			current.didCacheAd();
	}

	public static void setDelegate(AdBuddizDelegate newDelegate) {
		delegate = newDelegate;
	}

	/**
	 * Shows the cached ad, which the user closes without clicking. The placeholder ad stays cached,
	 * so it can be shown again.
	 */
	public static void showAd(Activity activity) {
		AdBuddizDelegate current = delegate;
		if (!adCached) {
			Log.w(TAG, "showAd: no ad cached");
			if (current != null)
				current.didFailToShowAd(AdBuddizError.NO_AD_CACHED);
			return;
		}
		Log.i(TAG, "ad shown and closed without a click");
		if (current != null) {
			current.didShowAd();
			current.didHideAd();
		}
	}

	/**
	 * Releases the SDK with the activity: the delegate and the cached ad are dropped.
	 */
	public static void onDestroy() {
		delegate = null;
		adCached = false;
	}
}
