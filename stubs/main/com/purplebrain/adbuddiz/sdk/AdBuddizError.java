// Stand-in for AdBuddiz' AdBuddizError: why a full-screen ad could not be shown.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
	/** No ad is cached: setPublisherKey and cacheAds were not called (or onDestroy came since). */
	NO_AD_CACHED
}
