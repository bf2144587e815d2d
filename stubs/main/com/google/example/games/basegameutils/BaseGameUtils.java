// Stand-in for BaseGameUtils, the helper from Google's games samples: resolves a failed
// GoogleApiClient connection. If the result has a resolution (e.g. the sign-in screen), it is
// started for a result; otherwise the message is shown in an AlertDialog.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {

	private BaseGameUtils() {
	}

	/**
	 * Starts the result's resolution with the given request code. If the resolution can no longer
	 * be sent, the client tries to connect again. If there is no resolution, shows errorMessage.
	 */
	public static void resolveConnectionFailure(final Activity activity, GoogleApiClient client, ConnectionResult result,
			int requestCode, final String errorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
			} catch (IntentSender.SendIntentException e) {
				client.connect();
			}
		} else {
			// Dialogs need the UI thread; the failure may be reported on another.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(activity).setMessage(errorMessage)
							.setNeutralButton(android.R.string.ok, null).create().show();
				}
			});
		}
	}
}
