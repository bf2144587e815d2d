package it.belsadex.hateemo;

import android.app.Activity;

import it.belsadex.hateemo.links.Giftiz;

/**
 * Android implementation of the Giftiz class
 *
 */
public class AndroidGiftiz implements Giftiz {

	private Activity activity = null;

	/**
	 * Creates a new AndroidGiftiz instance
	 * @param activity
	 */
	public AndroidGiftiz(Activity activity){
		// sets the reference to the activity
		this.activity = activity;
	}
	
	/**
	 * OnResume method of the Activity lifecycle 
	 */
	public void onResume(){
	}
	
	/**
	 * OnPause method of the Activity lyfecycle
	 */
	public void onPause(){
	}
	
	/**
	 * The user completed a mission
	 */
	@Override
	public void missionComplete() {
	}
	
	/**
	 * The user performed an "in-app purchase"
	 */
	@Override
	public void inAppPurchase(float euros){
	}

	@Override
	public GiftizState getGiftizState() {
		// Always reports INVISIBLE. Every other method of this class does nothing.
		return GiftizState.INVISIBLE;
	}

	@Override
	public void onClick() {

	}

	@Override
	public void setUpdateCallback(Action callback) {

	}

}
