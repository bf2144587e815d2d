/*
 * Opens the Facebook share dialog with a link to the game's store page, either announcing a score
 * or inviting people to play. When the dialog can't be shown, it pops up a short toast instead.
 * The constructor creates the UiLifecycleHelper and passes it the saved instance state. Each
 * dialog that is presented is then handed to the helper as a pending call, so the helper can track
 * how it ends.
 */
package it.belsadex.hateemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

import it.belsadex.hateemo.links.FacebookSharer;

public class AndroidFacebookSharer implements FacebookSharer {
	private UiLifecycleHelper uiHelper;
	private Activity activity = null;

	public AndroidFacebookSharer(Activity activity, Bundle savedInstance){
		this.activity = activity;
		
		this.uiHelper = new UiLifecycleHelper(activity, null);
		this.uiHelper.onCreate(savedInstance);
	}

	/**
	 * Sharing on Facebook
	 */
	@Override
	public void shareOnFacebook(int score) {

		// Only builds the dialog when the share dialog feature is available on the device;
		// otherwise the else branch shows the toast.
		if (FacebookDialog.canPresentShareDialog(activity, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {

			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(activity)
			.setName("I collected "+score+" hats in Hateemo!")
			.setLink("https://play.google.com/store/apps/details?id=it.belsadex.hateemo")
			.build();

			uiHelper.trackPendingDialogCall(shareDialog.present());

		} else{
			// notifies the user with a toast
			activity.runOnUiThread(new Runnable() {

				// The toast is posted through runOnUiThread, so it appears on the UI thread
				// whichever thread calls shareOnFacebook.
				public void run() {
					Toast.makeText(activity.getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT).show();
				}
			});
		}

		return;
	}

	/**
	 * Sharing on Facebook
	 */
	@Override
	public void shareOnFacebook() {

		if (FacebookDialog.canPresentShareDialog(activity, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {

			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(activity)
			.setName("Play Hateemo! Free download on Google Play Store!")
			.setLink("https://play.google.com/store/apps/details?id=it.belsadex.hateemo")
			.build();

			uiHelper.trackPendingDialogCall(shareDialog.present());

		} else{
			// notifies the user with a toast
			activity.runOnUiThread(new Runnable() {

				public void run() {
					Toast.makeText(activity.getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT).show();
				}
			});
		}

		return;
	}

	
}
