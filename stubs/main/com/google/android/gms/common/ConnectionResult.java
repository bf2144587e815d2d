// Stand-in for Google Play services' ConnectionResult: why a GoogleApiClient failed to connect,
// with the PendingIntent (if any) that lets the user resolve it, e.g. by signing in.
// The stand-in client never fails, so the game itself never receives one.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class ConnectionResult {

	private PendingIntent resolution;

	public boolean hasResolution() {
		return resolution != null;
	}

	/**
	 * Starts the resolution for a result to the activity with the given request code.
	 * Does nothing if there is no resolution.
	 */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (!hasResolution())
			return;
		activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}
}
