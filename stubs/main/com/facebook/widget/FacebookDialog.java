// Stand-in for the Facebook SDK's FacebookDialog: the share dialog of the Facebook app.
// canPresentShareDialog is true only when the Facebook app (package "com.facebook.katana") is
// installed. ShareDialogBuilder keeps the name and link; present() starts the Facebook app's share
// activity with startActivityForResult (request code 0xFB): an Intent with action
// Intent.ACTION_SEND, package "com.facebook.katana", type "text/plain", the link as
// Intent.EXTRA_TEXT and the name as Intent.EXTRA_SUBJECT.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class FacebookDialog {

	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
	private static final int SHARE_REQUEST_CODE = 0xFB;

	/** Features a share dialog may need from the Facebook app. */
	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	/** A presented dialog whose result has not come back yet. */
	public static final class PendingCall {

		private final int requestCode;
		private final Intent requestIntent;

		private PendingCall(int requestCode, Intent requestIntent) {
			this.requestCode = requestCode;
			this.requestIntent = requestIntent;
		}

		@Override
		public String toString() {
			return "PendingCall{requestCode=" + requestCode + ", intent=" + requestIntent + "}";
		}
	}

	/** Builds a share dialog for a link. */
	public static class ShareDialogBuilder {

		private final Activity activity;
		private String name = null;
		private String link = null;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(activity, name, link);
		}
	}

	private final Activity activity;
	private final String name;
	private final String link;

	private FacebookDialog(Activity activity, String name, String link) {
		this.activity = activity;
		this.name = name;
		this.link = link;
	}

	/**
	 * Returns true if the installed Facebook app can show the dialog: every feature is available
	 * once the app is installed.
	 */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the Facebook app's share activity and returns the call to track until its result comes back.
	 */
	public PendingCall present() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(FACEBOOK_PACKAGE);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, link);
		intent.putExtra(Intent.EXTRA_SUBJECT, name);
		activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
		return new PendingCall(SHARE_REQUEST_CODE, intent);
	}
}
