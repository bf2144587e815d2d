// Stand-in for the Facebook SDK's AppEventsLogger: reports app activation for Facebook's install
// and usage statistics. The stand-in only logs each call under the tag "Facebook".
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class AppEventsLogger {

	private static final String TAG = "Facebook";

	private AppEventsLogger() {
	}

	public static void activateApp(Context context) {
		Log.d(TAG, "app activated: " + context.getPackageName());
	}

	public static void deactivateApp(Context context) {
		Log.d(TAG, "app deactivated: " + context.getPackageName());
	}
}
