/*
 * Reports screen views, custom metrics and custom dimensions to Google Analytics through one
 * lazily created app tracker, and asks the market service to check for a newer app version. Every
 * track call goes through getTracker, which builds a Tracker from the activity given to the
 * constructor and caches it. onStart and onStop must be called from the matching activity
 * lifecycle methods.
 */
package it.belsadex.hateemo;

import android.app.Activity;
import android.app.Application;

import com.androidquery.service.MarketService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import it.belsadex.hateemo.links.Analytics;

import java.util.HashMap;

/**
 * Analytics for Android using {@link GoogleAnalytics}
 * 
 *
 */
public class AndroidAnalytics extends Application implements Analytics{

	/**
	 * Keys for the tracker cache. getTracker's switch has a case for each key; a key without a
	 * case would be cached with a null tracker.
	 */
	public enum TrackerName{
		APP_TRACKER
	}
	
	private Activity activity = null;
	private MarketService ms = null;

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	// Replace with your tracking id
	private static final String PROPERTY_ID = "YOUR_ANALYTICS_TRACKING_ID";

	private Tracker tracker;

	public AndroidAnalytics(Activity activity){
		// initiates the marketservice
		this.ms = new MarketService(activity);

		// sets the instance of the activity
		this.activity = activity;
	}

	/**
	 * Activity lifecycle Start method.
	 */
	public void onStart(){
		GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
	}

	/**
	 * Activity lifecycle Stop method.
	 */
	public void onStop(){
		GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
	}
	
	/**
	 * Returns the {@link Tracker} instance for analytics
	 */
	synchronized protected Tracker getTracker(TrackerName trackerId) {
		// Only the first request for an id builds a tracker, and later requests get the cached
		// one. Because the method is synchronized, two threads cannot both build it.
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
			Tracker t = null; 

			switch(trackerId){
				case APP_TRACKER:
					t = analytics.newTracker(PROPERTY_ID);
			}

			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}

	/**
	 * Tracks the screen view using Google Analytics
	 */
	@Override
	public void track(String screen){
		tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.setScreenName(screen);
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void trackMetric(String metric, int index, int value) {
		tracker = getTracker(TrackerName.APP_TRACKER);
		// The metric name is sent as the screen name, so the hit shows up under that name, with
		// the value at the given custom metric index.
		tracker.setScreenName(metric);
		tracker.send(new HitBuilders.AppViewBuilder().setCustomMetric(index, value).build());
	}
	
	@Override
	public void trackDimension(String dimension, int index, String value) {
		tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.setScreenName(dimension);
		tracker.send(new HitBuilders.AppViewBuilder().setCustomDimension(index, value).build());
	}

	/**
	 * Checks Google Play server for updates
	 */
	@Override
	public void checkUpdates() {
		this.ms.level(0).checkVersion();
	}
}
