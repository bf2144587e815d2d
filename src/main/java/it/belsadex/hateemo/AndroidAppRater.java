package it.belsadex.hateemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;

import it.belsadex.hateemo.links.AppRater;

/**
 * The Android implementation of the {@link AppRater} interface.
 * 
 * 
 */
public class AndroidAppRater implements AppRater {
	// private members
	private AndroidApplication mContext = null;

	/**
	 * Creates an {@link AndroidAppRater} with the current context
	 * 
	 * @param context
	 */
	public AndroidAppRater(Context context) {
		// The context must be an AndroidApplication. Any other type throws ClassCastException
		// here.
		this.mContext = (AndroidApplication) context;
	}

	@Override
	public void appLaunched() {
		// gets the preferences
		SharedPreferences prefs = this.mContext.getSharedPreferences("Save",
				Context.MODE_PRIVATE);

		// Once the user picks "No, thanks", launches are no longer counted and the dialog never
		// opens from here.
		if (!prefs.getBoolean("app_dontshowagain", false)) {
			// initializes an editor
			SharedPreferences.Editor editor = prefs.edit();

			// increment the launch counter
			long launch_count = prefs.getLong("app_launch_count", 0) + 1;
			editor.putLong("app_launch_count", launch_count);

			// get the date of the first launch
			Long date_firstLaunch = prefs.getLong("app_date_firstlaunch", 0);

			// if the first launch date is not already present, we got it from now
			if (date_firstLaunch == 0) {
				// 0 means no stored date, so the first launch time is written only once.
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("app_date_firstlaunch", date_firstLaunch);
			}

			if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
				// 172800000 ms is 48 hours. The dialog needs at least 3 launches and two days
				// since the first one. A third launch one hour after the first shows nothing.
				if (System.currentTimeMillis() >= date_firstLaunch + (172800000 * 1)) {
					this.showRateDialog();
				}
			}

			// The counter and date are committed even if the dialog opens. The dialog writes
			// through its own editor.
			editor.commit();
		}
	}

	@Override
	public void showRateDialog() {
		// Dialogs must be built on the UI thread, so the work is posted there.
		mContext.runOnUiThread(new Runnable() {

			@SuppressLint("NewApi")
			@Override
			public void run() {
				// gets the preferences
				SharedPreferences prefs = mContext.getSharedPreferences("Save",
						Context.MODE_PRIVATE);

				// initializes an editor
				final SharedPreferences.Editor editor = prefs.edit();

				try {
					// logs the API level
					Log.d("VERSION",
							"ANDROID API LEVEL: " + Build.VERSION.SDK_INT);

					// Below API 11 nothing is shown. THEME_HOLO_LIGHT and this two-argument
					// builder need API 11.
					if (Build.VERSION.SDK_INT >= 11) {
						// Creates a new "Rate Hateemo" dialog
						AlertDialog.Builder builder = new AlertDialog.Builder(
								mContext, AlertDialog.THEME_HOLO_LIGHT);
						builder.setMessage(
								"If you enjoy playing Hateemo, please take a moment to rate it. Thanks for your support!")
								.setTitle("Rate Hateemo");

						// Sets the negative button of the dialog
						builder.setNegativeButton("No, thanks",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										// sets the do not show again option
										if (editor != null) {
											// Only this button stops the prompt. "Later" and
											// rating leave the counters, so it returns on every
											// later launch past the thresholds.
											editor.putBoolean(
													"app_dontshowagain", true);
											editor.commit();
										}

										dialog.dismiss();
									}
								});

						// Sets the neutral button of the dialog
						builder.setNeutralButton("Later",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.dismiss();
									}
								});

						// Sets the positive button of the dialog
						builder.setPositiveButton("Rate Hateemo",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										mContext.startActivity(new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("market://details?id=it.belsadex.hateemo")));

										dialog.dismiss();
									}
								});

						// creates and shows the dialog
						AlertDialog dialog = builder.create();

						dialog.show();
					}
				} catch (Exception e) {
					// Any failure while building or showing the dialog is only logged.
					Log.d("RATER", "Rater dialog not supported");
				}
			}
		});
	}
}
