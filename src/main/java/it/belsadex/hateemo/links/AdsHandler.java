package it.belsadex.hateemo.links;

import it.belsadex.hateemo.Action;

/**
 * All the operations for the ads management.
 * 
 * AdsHandler is the interface that is used to interact with ads services.
 * 
 * Ads can be shown as banner ads, full-screen ads and video ads.
 */
public interface AdsHandler {
    /**
     * Integer forms of the banner visibility: 0 means hidden and 1 means shown. showBannerAds
     * takes a boolean, so these are only for code that stores or passes visibility as a number.
     */
    public final int HIDE_ADS = 0;
    public final int SHOW_ADS = 1;

    /**
     * Display or hide banner ads.
     * 
     * @param visibility
     *            tells if the banner has to be visible or hidden
     */
    void showBannerAds(boolean visibility);

    /**
     * Show a full-screen interstitial ad.
     * 
     * @param callback
     *            this action is performed when full-screen ad is closed
     */
    void showFullScreenAd(Action callback);

    /**
     * Returns <code>true</code> if video ads are loaded and available.
     * 
     * @return <code>true</code> if video ads are loaded and available
     */
    boolean isVideoAdAvailable();

    /**
     * Show a video ad.
     * 
     * @param callback
     *            a callback action performed when user ends/skips the ad
     */
    void showVideoAd(Action callback);
}
