// Stand-in for the Android support library's NotificationCompat: its Builder builds a real
// android.app.Notification through android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {

	private NotificationCompat() {
	}

	/** Builds a {@link Notification}, passing each setting to a platform Notification.Builder. */
	public static class Builder {

		private final Notification.Builder builder;

		@SuppressWarnings("deprecation")
		public Builder(Context context) {
			// No notification channel: the app targets an SDK older than channels.
			this.builder = new Notification.Builder(context);
		}

		public Builder setContentTitle(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		public Builder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		@SuppressWarnings("deprecation")
		public Builder setSound(Uri sound) {
			builder.setSound(sound);
			return this;
		}

		public Notification build() {
			return builder.build();
		}
	}
}
