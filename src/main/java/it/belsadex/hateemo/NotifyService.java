package it.belsadex.hateemo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

/**
 * Posts a single notification when the service is created, then stops. It does nothing else and
 * accepts no binding.
 */
public class NotifyService extends Service {

	@Override
	public void onCreate() {// show a notification
		Log.d("NOTIFICATION", "Launching Hateemo notification");

		// default notification sound
		Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// Notify the user with a notification
		NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Tapping the notification opens AndroidLauncher.
		Intent intent = new Intent(getApplicationContext(), AndroidLauncher.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle("Free daily hats!")
				.setContentText("Play Hateemo to get free hats!").setSmallIcon(R.drawable.ic_launcher)
				.setContentIntent(pendingIntent).setSound(sound);

		Notification not = builder.build();
		// The id is always 1, so a new notification replaces the one already shown.
		mNM.notify(1, not);
		// Stopped at once, so the next start creates it again and posts again.
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent arg0) {// not to be linked
		return null;
	}

}
