/*
 * Covers the game's outside links: the Facebook share, the rate-app dialog's timing, analytics
 * lines logged under "Analytics", and the daily reminder alarm with its notification service. The
 * rate tests seed "app_date_firstlaunch" before launching. They then count dialogs through
 * dialogs(), which relaunches the game and returns the total shown so far in the test. Every count
 * is therefore cumulative across launches.
 */
package it.belsadex.hateemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import it.belsadex.hateemo.gui.ItemViewer;
import it.belsadex.hateemo.scenes.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
	private static final long HOUR = 3600000L;

	/**
	 * The "Save" shared preferences, the same name Host hands the game as its Gdx preferences,
	 * read directly so tests can seed keys and check them.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Save", 0);
	}

	/**
	 * Counts one more launch: it relaunches, runs the splash, and returns every dialog recorded
	 * since the test began, not just this launch's.
	 */
	private static int dialogs(Host host) {
		host.relaunch();
		host.seconds(2);
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void facebookButtonToastsWithoutTheAppAndSharesWithIt() {
		Host host = Host.launch();
		// With no package installed a toast is shown. After a PackageInfo named
		// com.facebook.katana is installed, the same tap sends an ACTION_SEND intent aimed at that
		// package.
		host.tap(Host.button(Hateemo.facebook));
		assertEquals("Facebook not installed", ShadowToast.getTextOfLatestToast());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(host.activity.getPackageManager()).installPackage(facebook);
		host.tap(Host.button(Hateemo.facebook));
		Intent share = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.facebook.katana", share.getPackage());
	}

	@Test
	public void rateDialogComesOnTheThirdLaunchAfterTwoDaysUntilNoThanks() {
		// The first launch is stamped 49 hours back, past two days. Host.launch is launch 1 and
		// the first dialogs() call is launch 2, with no dialog yet. Launch 3 brings the first
		// dialog.
		prefs().edit().putLong("app_date_firstlaunch", System.currentTimeMillis() - 49 * HOUR).commit();
		Host host = Host.launch();
		assertEquals(0, dialogs(host));
		assertEquals(1, dialogs(host));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.frame();
		Intent store = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=it.belsadex.hateemo", store.getDataString());

		// Rating through the positive button does not stop the prompt, since launch 4 shows
		// another one. After "No thanks", launch 5 adds none and the total stays at 2.
		assertEquals(2, dialogs(host));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.frame();
		assertEquals(2, dialogs(host));
	}

	/**
	 * Without seeding, the first launch stamps the current time. Moving it back 47 hours keeps
	 * launches 2 and 3 dialog-free, even though the stored launch count reaches 3.
	 */
	@Test
	public void rateDialogWaitsTwoFullDaysFromTheFirstLaunch() {
		Host host = Host.launch();
		long first = prefs().getLong("app_date_firstlaunch", 0);
		assertTrue(Math.abs(System.currentTimeMillis() - first) < HOUR);
		prefs().edit().putLong("app_date_firstlaunch", System.currentTimeMillis() - 47 * HOUR).commit();
		dialogs(host);
		assertEquals(0, dialogs(host));
		assertEquals(3, prefs().getLong("app_launch_count", 0));
	}

	@Test
	public void eventsMetricsAndDimensionsReachTheTracker() {
		// 100000 hats are seeded before launch so that a store item is affordable. The amount
		// spent is then measured from the drop in hats rather than from a known price.
		prefs().edit().putInt("int_hats", 100000).commit();
		Host host = Host.launch();
		assertTrue(Host.log("Analytics").contains("screen=App Launches"));

		host.tap(Host.button(Languages.getString("STORE")));
		ItemViewer item = Host.find(ItemViewer.class, v -> !v.isSettable() && v.getPurchaseButton().isActive());
		host.tap(item.getPurchaseButton());
		int spent = 100000 - GameData.getIntegerValue("hats");
		assertTrue(Host.log("Analytics").contains("screen=Hats Spent dimension1=" + spent));

		host.relaunch();
		host.seconds(2);
		host.tap(Host.button(Languages.getString("PLAY")));
		assertTrue(Host.log("Analytics").contains("screen=Started Matches"));
		// Setting lives to 0 ends the match within two frames, and the 7 hats set just before are
		// reported as metric1.
		GameScene.setHats(7);
		GameScene.setLifes(0);
		host.frames(2);
		assertTrue(Host.log("Analytics").contains("screen=Hats Collected metric1=7"));
	}

	@Test
	public void reminderIsScheduledAtLaunchAndTheServicePostsIt() {
		// start() runs no frame, so the alarm checked here must have been scheduled during the
		// activity's setup. Creating the service alone posts notification 1.
		Host host = Host.start();
		ShadowAlarmManager alarms = shadowOf(host.activity.getSystemService(AlarmManager.class));
		Intent reminder = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(NotifyService.class.getName(), reminder.getComponent().getClassName());

		Robolectric.buildService(NotifyService.class).create();
		Notification posted = shadowOf(host.activity.getSystemService(NotificationManager.class)).getNotification(1);
		assertEquals("Free daily hats!", shadowOf(posted).getContentTitle());
		assertEquals("Play Hateemo to get free hats!", shadowOf(posted).getContentText());
	}
}
