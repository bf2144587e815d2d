/*
 * Schedules a repeating wake-up alarm that starts NotifyService, and shows a toast confirming it.
 * The alarm's first trigger is the current time, and the alarm is inexact, so Android may shift
 * and batch the deliveries.
 */
package it.belsadex.hateemo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.Toast;

import java.util.Calendar;

public class AndroidNotifications {

	// Local variables
	private Activity activity = null;

	public AndroidNotifications(Activity activity)
	{
		this.activity = activity;
	}

	public void startService()
	{
        Intent myIntent = new Intent(activity, NotifyService.class);
		AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Activity.ALARM_SERVICE);
		// The PendingIntent uses request code 0 and no flags, so a later call with the same intent
		// matches the same PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getService(activity, 0, myIntent, 0);
		Calendar calendar = Calendar.getInstance();
		// repeat every minute, starting now
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 60000L, pendingIntent);
		// The toast appears on every call, whether or not an alarm was already scheduled.
		Toast.makeText(activity, "Notification service started", Toast.LENGTH_LONG).show();
	}
}
