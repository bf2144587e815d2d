/*
 * Hosts the libGDX game as an Android activity. onCreate goes fullscreen, builds the platform
 * handlers, passes them to the Hateemo game, and stacks the game view under a bottom-aligned ad
 * view in one RelativeLayout. The lifecycle callbacks forward start, stop, resume, pause and
 * destroy to the handlers that need them. Activity results go first to the games handler and then
 * to the purchaser, and reach the superclass only when the purchaser does not claim them. The
 * Google API connection callbacks are all delegated to the games handler.
 */
package it.belsadex.hateemo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AndroidLauncher extends AndroidApplication implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * All handler fields stay null until onCreate assigns them, and every lifecycle method below
     * dereferences some of them, so they rely on Android calling onCreate first.
     */
    protected AndroidAppRater 			rater 		=	null;
    protected AndroidFacebookSharer 	sharer 		= 	null;
    protected AndroidAdsHandler 		ads    		= 	null;
    protected AndroidPurchaser			purchaser	= 	null;
    protected AndroidAnalytics			analytics	= 	null;
    protected AndroidGamesServices		games		= 	null;
    protected AndroidGiftiz				giftiz      =   null;

    @Override
    public void onCreate (android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration 	cfg	     = new AndroidApplicationConfiguration();
        RelativeLayout 				layout = new RelativeLayout(this);

        // Window features must be requested before setContentView, which is why the fullscreen
        // setup comes before any view is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        //------------------------------------------------------------
        // create handlers
        games		= new AndroidGamesServices(this);
        rater       = new AndroidAppRater(this);
        sharer      = new AndroidFacebookSharer(this, savedInstanceState);
        ads     	= new AndroidAdsHandler(this);
        purchaser  	= new AndroidPurchaser(this);
        analytics	= new AndroidAnalytics(this);
        giftiz		= new AndroidGiftiz(this);
        // The notification alarm is scheduled again each time the activity is created, and the
        // handler object itself is not kept.
        new AndroidNotifications(this).startService();
        //------------------------------------------------------------

        //------------------------------------------------------------
        // create game view
        View gameView = initializeForView(new Hateemo(rater, sharer, ads, purchaser, analytics, games, giftiz), cfg);
        // The game view is added first, so the ad view added afterwards is drawn above it in the
        // RelativeLayout.
        layout.addView(gameView);
        //------------------------------------------------------------

        //------------------------------------------------------------
        // create ads view
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The ad view is anchored to the parent's bottom edge and also given CENTER_IN_PARENT.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The ad handler supplies its own view, so it must have been built above before this line
        // runs.
        layout.addView(ads.getAdView(), adParams);
        //------------------------------------------------------------

        setContentView(layout);
    }

    @Override
    public void onStart ()
    {
        super.onStart();
        // The games and analytics handlers start after the superclass and stop after it in onStop,
        // in the same order.
        games.onStart();
        analytics.onStart();
    }

    @Override
    public void onStop ()
    {
        super.onStop();
        games.onStop();
        analytics.onStop();
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        // The ads, the Giftiz handler and AppEventsLogger are resumed here and paused in onPause,
        // keeping them tied to the foreground period.
        ads.onResume();
        giftiz.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onPause ()
    {
        super.onPause();
        ads.onPause();
        giftiz.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy();
        // The purchaser disposes its billing helper here, after which its onActivityResult reports
        // every result as handled.
        ads.onDestroy();
        purchaser.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The games handler sees every result, whatever the request code; the purchaser is asked
        // afterwards.
        games.onActivityResult(requestCode, resultCode, data);

        // Pass on the activity result to the helper for handling
        if (!purchaser.onActivityResult(requestCode, resultCode, data)) {
            // not handled by in-app billing, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Takes each signing signature of the installed package, hashes its bytes with the "SHA"
     * MessageDigest and logs the Base64 text under the "KeyHash:" tag; if the package or the
     * algorithm is not found, nothing is logged.
     */
    public void requestKeyHash()
    {
    	try
    	{
    	    PackageInfo info = getPackageManager().getPackageInfo("it.belsadex.hateemo", PackageManager.GET_SIGNATURES);
    	    for (Signature signature : info.signatures)
    	    {
    	        MessageDigest md = MessageDigest.getInstance("SHA");
    	        md.update(signature.toByteArray());
    	        Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
    	    }
    	}
    	catch (PackageManager.NameNotFoundException e) {}
    	catch (NoSuchAlgorithmException e) {}
    }

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// These three connection callbacks add nothing of their own; each forwards its argument to
		// the games handler.
		games.onConnectionFailed(result);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		games.onConnected(connectionHint);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		games.onConnectionSuspended(cause);
	}
}
