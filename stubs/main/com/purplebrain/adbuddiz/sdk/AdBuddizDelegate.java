// Stand-in for AdBuddiz' AdBuddizDelegate: callbacks about caching and showing full-screen ads.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {

	void didCacheAd();

	void didShowAd();

	void didFailToShowAd(AdBuddizError error);

	void didClick();

	void didHideAd();
}
