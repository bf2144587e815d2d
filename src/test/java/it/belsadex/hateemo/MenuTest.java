/*
 * Menu buttons and the state they leave behind: the logo click, mute with its "bool_mute"
 * preference, exit, the info scene, the games-services screens, achievements queued while signed
 * out, and the language fallback. Each test launches its own Host. Buttons are found by title or
 * by icon texture, so the mute button is looked up as noteoff once it has been switched.
 */
package it.belsadex.hateemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import it.belsadex.hateemo.links.GamesServices;
import it.belsadex.hateemo.scenes.InfoScene;
import it.belsadex.hateemo.scenes.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void logoTapCountsALogoClick() {
		Host host = Host.launch();
		host.tap(Host.find(Entity.class, e -> e.getSprite().getTexture() == Hateemo.logo));
		assertEquals(1, Hateemo.getStatistics().getProperty("logoclicks").getValue());
	}

	@Test
	public void noteButtonMutesAndUnmutesAndTheChoiceSurvivesARelaunch() {
		Host host = Host.launch();
		SharedPreferences prefs = host.activity.getSharedPreferences("Save", 0);
		// Muting sets the volume to 0 and stores "bool_mute". After a relaunch the menu soundtrack
		// starts at 0. Unmuting restores a volume of 1 and a soundtrack volume of 0.5, and clears
		// the preference.
		host.tap(Host.button(Hateemo.noteon));
		assertEquals(0, SoundManager.volume, 0);
		assertTrue(prefs.getBoolean("bool_mute", false));

		host.relaunch();
		host.seconds(2);
		assertEquals(0, Hateemo.soundtrack_menu.getVolume(), 0);
		host.tap(Host.button(Hateemo.noteoff));
		assertEquals(1, SoundManager.volume, 0);
		assertEquals(0.5f, Hateemo.soundtrack_menu.getVolume(), 0);
		assertFalse(prefs.getBoolean("bool_mute", true));
		assertNotNull(Host.button(Hateemo.noteon));
	}

	@Test
	public void powerButtonExits() {
		Host host = Host.launch();
		host.tap(Host.button(Hateemo.onoff));
		host.frame();
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void infoOpensAndItsBackButtonReturnsToTheMenu() {
		Host host = Host.launch();
		host.tap(Host.button("?"));
		assertTrue(Hateemo.getScene() instanceof InfoScene);
		host.tap(Host.button("<"));
		host.frame();
		assertTrue(Hateemo.getScene() instanceof MenuScene);
	}

	@Test
	public void leaderboardAndAchievementsShowWhenSignedInAndSignInWhenNot() {
		Host host = Host.launch();
		ShadowActivity activity = shadowOf(host.activity);
		host.tap(Host.button(Hateemo.leader));
		ShadowActivity.IntentForResult shown = activity.getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", shown.intent.getAction());
		assertEquals(GamesServices.LEADERBOARD_ID, shown.intent.getStringExtra("leaderboardId"));
		host.tap(Host.button(Hateemo.achievement));
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
				activity.getNextStartedActivityForResult().intent.getAction());

		// While signed out, each button starts no activity and signs in instead, so isConnected is
		// true afterwards.
		for (Entity button : new Entity[] { Host.button(Hateemo.leader), Host.button(Hateemo.achievement) }) {
			Hateemo.getGamesServices().signOut();
			host.tap(button);
			assertNull(activity.getNextStartedActivityForResult());
			assertTrue(Hateemo.getGamesServices().isConnected());
		}
	}

	@Test
	public void anAchievementEarnedSignedOutUnlocksOnceSignedIn() {
		Host host = Host.launch();
		// Unlocks are logged under "Games" with lines ending in ": " plus the achievement id. None
		// appear while signed out, and the line appears one frame after signIn(null).
		String newcomer = ": " + GamesServices.CONVENTION_NEWCOMER_ID;
		Hateemo.getGamesServices().signOut();
		host.tap(Host.button(Languages.getString("PLAY")));
		host.frames(2);
		assertTrue(Hateemo.getStatistics().getProperty("matchesstarted").getValue() > 0);
		assertFalse(Host.log("Games").stream().anyMatch(m -> m.endsWith(newcomer)));

		Hateemo.getGamesServices().signIn(null);
		host.frame();
		assertTrue(Host.log("Games").stream().anyMatch(m -> m.endsWith(newcomer)));
	}

	@Test
	public void aSystemLanguageMissingFromTheFileFallsBackToUs() {
		Locale system = Locale.getDefault();
		// "xx" is a language the game has no strings for, so the US English "Play" is used. The
		// finally block restores the system locale for later tests.
		Locale.setDefault(new Locale("xx"));
		try {
			Host.launch();
			assertEquals("Play", Languages.getString("PLAY"));
			assertNotNull(Host.button("Play"));
		} finally {
			Locale.setDefault(system);
		}
	}
}
