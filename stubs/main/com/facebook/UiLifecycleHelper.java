// Stand-in for the Facebook SDK's UiLifecycleHelper: follows the activity's lifecycle and tracks
// the share dialog call whose result will come back to the activity. The stand-in has no Facebook
// login sessions, so it does little: it keeps the pending call and logs it under the tag "Facebook".
package com.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	/**
	 * Would be told of login session changes. The stand-in has no sessions, so it is never called
	 * (the game passes null).
	 */
	public interface StatusCallback {
	}

	private static final String TAG = "Facebook";

	private FacebookDialog.PendingCall pendingCall = null;

	public UiLifecycleHelper(Activity activity, StatusCallback callback) {
	}

	/**
	 * Starts following a new activity: no session to open, and no call pending yet.
	 */
	public void onCreate(Bundle savedInstanceState) {
		pendingCall = null;
	}

	/**
	 * Keeps the call of a presented dialog until its result comes back. It replaces any earlier call.
	 */
	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		if (pendingCall != null)
			Log.d(TAG, "dropping pending call " + pendingCall);
		pendingCall = call;
		Log.d(TAG, "tracking pending call " + call);
	}
}
