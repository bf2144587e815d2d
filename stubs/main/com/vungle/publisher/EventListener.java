// Stand-in for Vungle's EventListener: callbacks about video ads, with the game's signatures.
package com.vungle.publisher;

public interface EventListener {

	void onAdStart();

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdEnd(boolean wasCallToActionClicked);

	void onAdUnavailable(String reason);

	void onCachedAdAvailable();
}
