/*
 * Robolectric tests of the end-of-match panel. Each ends a match by setting lives to 0, waits for
 * the panel to slide in, then checks the record, the hats count-up and their saving, retry and
 * exit, the leaderboard submission and button, the more-hats offers, the clamping of hats and
 * record, and the scorer medal. The helpers advance frames until a condition holds, giving up
 * after 600 frames.
 */
package it.belsadex.hateemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import it.belsadex.hateemo.achieve.Medal;
import it.belsadex.hateemo.gui.Button;
import it.belsadex.hateemo.gui.Component;
import it.belsadex.hateemo.gui.EndMatch;
import it.belsadex.hateemo.scenes.GameScene;
import it.belsadex.hateemo.scenes.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EndMatchTest {

	/**
	 * Finds a button by its localized title.
	 */
	private static Button button(String key) {
		return Host.button(Languages.getString(key));
	}

	private static Button offer(String key) {
		// Matches by the start of the localized text, so a title that goes on past it still
		// matches.
		return Host.find(Button.class, b -> b.getTitle().startsWith(Languages.getString(key)));
	}

	/** The panel's labels: 0 this match's hats, 1 the total hats, 3 the record. */
	private static String title(EndMatch end, int child) {
		return ((Component) end.getChild(child)).getTitle();
	}

	private static void waitFor(Host host, BooleanSupplier done) {
		// Frames stop as soon as the condition holds; the assert makes a timeout fail instead of
		// passing silently.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) host.frame();
		assertTrue(done.getAsBoolean());
	}

	/** Taps PLAY, or the given button of the panel, and waits for the new match. */
	private static GameScene play(Host host, String key) {
		Scene old = Hateemo.getScene();
		host.tap(button(key));
		// Waits for a different scene object, so RETRY, which builds a new GameScene, is detected
		// too.
		waitFor(host, () -> Hateemo.getScene() != old);
		return (GameScene) Hateemo.getScene();
	}

	/** Ends the match at 0 lives with the given hats; returns the panel once it has slid in. */
	private static EndMatch end(Host host, int hats) {
		// Hats are set before lives, so the ending sees the final score.
		GameScene.setHats(hats);
		GameScene.setLifes(0);
		waitFor(host, () -> Host.find(EndMatch.class, e -> true) != null);
		EndMatch end = Host.find(EndMatch.class, e -> true);
		// Exact float equality, so the slide must end exactly at half the game height.
		waitFor(host, () -> end.getY() == Hateemo.GAME_HEIGHT / 2);
		return end;
	}

	/** Waits for the count-up into the total hats to end. */
	private static void countUp(Host host, EndMatch end) {
		// The count-up is over when the panel has no tweens left.
		waitFor(host, () -> end.getTweens().size() == 0);
	}

	private static Medal medal(EndMatch end) {
		// Reads the panel's private medal field through reflection.
		return ReflectionHelpers.getField(end, "medal");
	}

	@Test
	public void zeroLivesShowsScoreUpdatesRecordAndHatsThenRetryAndExit() {
		Host host = Host.launch();
		GameData.setValue("record", 50);
		GameData.setValue("hats", 1000);
		GameScene first = play(host, "PLAY");

		// With record 50 and hats 1000, a 120-hat match becomes the record 120, and the total
		// counts up to 1000 + 120 = 1120.
		EndMatch end = end(host, 120);
		assertEquals("120", title(end, 0));
		assertEquals("120", title(end, 3));
		countUp(host, end);
		assertEquals("1120", title(end, 1));
		assertEquals(120, GameData.getIntegerValue("record"));
		assertEquals(1120, GameData.getIntegerValue("hats"));
		// The total is also saved under "int_hats".
		assertEquals(1120, host.activity.getSharedPreferences("Save", 0).getInt("int_hats", 0));

		// RETRY gives a new scene and resets the match's hats to 0.
		assertNotSame(first, play(host, "RETRY"));
		assertEquals(0, GameScene.getHats());
		end(host, 5);
		host.tap(button("EXIT"));
		waitFor(host, () -> Hateemo.getScene() instanceof MenuScene);
	}

	@Test
	public void submitsTheScoreAndItsLeaderboardButtonSignsInThenShowsTheLeaderboard() {
		Host host = Host.launch();
		play(host, "PLAY");
		end(host, 77);
		// The score is logged as submitted to that leaderboard with value 77.
		assertTrue(Host.log("Games").stream()
				.anyMatch(m -> m.startsWith("score submitted: leaderboard=CgkIta-ix_cCEAIQBg score=77 ")));

		Button leader = Host.button(Hateemo.leader);
		// Once signed out, the first tap only signs in and starts no activity; the second tap
		// opens the leaderboard.
		Hateemo.getGamesServices().signOut();
		host.tap(leader);
		assertTrue(Hateemo.getGamesServices().isConnected());
		assertNull(shadowOf(host.activity).getNextStartedActivity());

		host.tap(leader);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", intent.getAction());
		assertEquals("CgkIta-ix_cCEAIQBg", intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void moreHatsFullScreenAdGivesNothingAndVideoAdGives80PercentThenOfferLeaves() {
		Host host = Host.launch();
		GameData.setValue("hats", 0);
		play(host, "PLAY");
		EndMatch end = end(host, 11);
		countUp(host, end);
		assertEquals(11, GameData.getIntegerValue("hats"));

		host.tap(button("MOREHATS"));
		Button full = offer("MOREHATS_1");
		assertNotNull(full);
		waitFor(host, full::isActive);
		// A full-screen ad closed without a click gives no hats.
		host.tap(full);
		assertTrue(Host.log("AdBuddiz").contains("ad shown and closed without a click"));
		assertEquals(11, GameData.getIntegerValue("hats"));

		// The video offer gives 80% of 11 rounded up, i.e. 9, and afterwards no offer remains.
		host.tap(offer("MOREHATS_4"));
		host.frame();
		assertEquals(11 + 9, GameData.getIntegerValue("hats")); // 80% of 11 = 8.8, rounded up
		assertNotNull(Host.button("+9"));
		assertNull(offer("SUGGESTED_1"));
		assertNull(offer("MOREHATS_1"));
		assertNull(offer("MOREHATS_4"));
	}

	@Test
	public void recordClampsAndScorerMedal() {
		Host host = Host.launch();
		GameData.setValue("record", 1000);
		GameData.setValue("hats", 9999990);
		play(host, "PLAY");

		// 600 does not beat the record 1000, and 9999990 + 600 hats stop at the cap of 9999999;
		// 600 earns Scorer lv.2.
		EndMatch end = end(host, 600);
		assertEquals(1000, GameData.getIntegerValue("record"));
		assertEquals("1000", title(end, 3));
		assertEquals(9999999, GameData.getIntegerValue("hats"));
		assertEquals("Scorer lv.2", medal(end).getAchievement().getName()); // 500 <= 600 < 1000
		countUp(host, end);

		play(host, "RETRY");
		// A 20000000-hat match is shown and recorded as 9999999, and it earns Scorer lv.12.
		end = end(host, 20000000);
		assertEquals("9999999", title(end, 0));
		assertEquals(9999999, GameData.getIntegerValue("record"));
		assertEquals(9999999, GameData.getIntegerValue("hats"));
		assertEquals("Scorer lv.12", medal(end).getAchievement().getName());
		countUp(host, end);

		play(host, "RETRY");
		GameScene.setHats(3);
		// Subtracting 10 from 3 hats stops at 0.
		GameScene.addHats(-10);
		assertEquals(0, GameScene.getHats());
		// A 199-hat match earns no medal.
		assertNull(medal(end(host, 199)));
	}
}
