package it.belsadex.hateemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import it.belsadex.hateemo.links.AdsHandler;

/**
 * new Handler() binds to the looper of the constructing thread, so build this object on the UI
 * thread where the banner view lives.
 */
@SuppressLint("HandlerLeak")
public class AndroidAdsHandler implements AdsHandler{
	/* private members	*/
	private VunglePub video = null;
	private AdView view = null;
	private AdRequest request = null;
	private Activity activity = null;

	/**
	 * Hides or shows the banner: message 0 hides it, message 1 shows it
	 */
	protected Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 0: 
					view.setVisibility(View.GONE);
					break;
				case 1:
					view.loadAd(request);
					view.setVisibility(View.VISIBLE);
					break;
			}
		}
	};

	/**
	 * Creates a new {@link AndroidAdsHandler}
	 * @param activity
	 */
	public AndroidAdsHandler(Activity activity){
		// sets the activity instance
		this.activity = activity;

		// creates the view
		this.view = new AdView(activity);
		this.view.setAdSize(AdSize.BANNER);
		this.view.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");

		// creates the ad request
		this.request = new AdRequest.Builder().build();
		
		// calls the set key and cache methods of AdBuddiz
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(activity);
		
		// initializes the vungle video handler
		this.video = VunglePub.getInstance();
		// init video ads
		this.video.init(activity, "YOUR_VUNGLE_APP_ID");	
		// sets the video to be incentivized
		this.video.getGlobalAdConfig().setIncentivized(true);
		
	}

	/**
	 * Returns the {@link AdView}
	 */
	public AdView getAdView(){
		// returns the {@link AdView}
		return this.view;
	}
	
	@Override
	public void showBannerAds(boolean show) {
		// sends a message telling to show ads or not
		handler.sendEmptyMessage(show ? 1 : 0);
	}

	@Override
	public void showFullScreenAd(final Action success) {
		
		// sets the AdBuddiz delegate for this run
		AdBuddiz.setDelegate(new AdBuddizDelegate(){
			@Override
			public void didCacheAd() {}
			@Override
			public void didClick() {
				//Action when user clicks from ad
				success.actionPerformed();
			}
			@Override
			public void didFailToShowAd(AdBuddizError error) {}
			@Override
			public void didHideAd() {}
			@Override
			public void didShowAd() {}
		});
		
		// attempts showing the ad
		AdBuddiz.showAd(this.activity);
	}

	@Override
	public void showVideoAd(final Action success) {
		// sets the vungle event listener
		this.video.setEventListener(new EventListener(){
			@Override
			public void onAdEnd(boolean wasCallToActionClicked) {}

			@Override
			public void onAdStart() {}
			
			@Override
			public void onAdUnavailable(String reason){
				// The callback can arrive off the UI thread, so the toast is posted to it.
				activity.runOnUiThread(
						new Runnable(){
							@Override
							public void run() {
								// shows a toast informing you that the video ad is not available yeat
								Toast.makeText(activity.getApplicationContext(), "Video ad unavailable", Toast.LENGTH_SHORT).show();
							}
						}
					);
			}
			
			@Override
			public void onCachedAdAvailable() {}

			@Override
			public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
				
				// success action
				if(isCompletedView)
					success.actionPerformed();
			}
		});
		this.video.playAd();
	}
	
	@Override
	public boolean isVideoAdAvailable(){
		return video.isCachedAdAvailable();
	}

	/* ACTIVITY LIFECYCLE METHODS	*/
	public void onPause(){
		// Forwarded from the activity lifecycle so the video SDK can pause and resume playback.
		this.video.onPause();
	}
	
	public void onResume(){
		this.video.onResume();
	}
	
	public void onDestroy(){
		this.view.destroy();
		AdBuddiz.onDestroy();
	}
}
