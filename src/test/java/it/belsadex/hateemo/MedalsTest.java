/*
 * Covers medals: logo taps at screen (225,113) raise the logo-click property, and a popup is
 * counted in the statistics' private "frames" list for each unlocked level. The medals scene is
 * then checked for paging and for opening the viewer that holds a family of medals. page() taps
 * the top bar at y 34, checks the page, and runs 13 frames before the next tap. The second test
 * checks that hats, the record, a purchase, medals and mute are all restored after a relaunch.
 */
package it.belsadex.hateemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import it.belsadex.hateemo.achieve.Achievement;
import it.belsadex.hateemo.gui.MedalViewer;
import it.belsadex.hateemo.scenes.MedalsScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MedalsTest {

	private static void tapLogo(Host host, int times) {
		for (int i = 0; i < times; i++) host.tap(225, 113);
	}

	private static Achievement medal(String name) {
		return Hateemo.getStatistics().getAchievement(name);
	}

	private static int popups() {
		return ReflectionHelpers.<List<?>>getField(Hateemo.getStatistics(), "frames").size();
	}

	private static void page(Host host, float x, int expected) {
		host.tap(x, 34);
		assertEquals(expected, ((MedalsScene) Hateemo.getScene()).getPage());
		host.frames(13);
	}

	@Test
	public void logoTapsUnlockMedalsWithPopupsAndTheMedalsScenePagesAndOpensAFamily() {
		Host host = Host.launch();
		// Nine taps leave level 1 locked, and the tenth unlocks it. Fifteen more, 25 in all,
		// unlock level 2.
		tapLogo(host, 9);
		assertFalse(medal("Hateemo Lover lv.1").isUnlocked());
		tapLogo(host, 1);
		assertTrue(medal("Hateemo Lover lv.1").isUnlocked());
		assertEquals(1, popups());
		tapLogo(host, 15);
		assertTrue(medal("Hateemo Lover lv.2").isUnlocked());
		assertEquals(2, popups());

		host.tap(Host.button(Languages.getString("MEDALS")));
		assertEquals(2, ((MedalsScene) Hateemo.getScene()).getPagesAmount());
		// With two pages, taps at x 403 and at x 335 each switch to the other page.
		page(host, 403, 1);
		page(host, 403, 0);
		page(host, 335, 1);
		page(host, 335, 0);
		MedalViewer lover = Host.find(MedalViewer.class,
				v -> ReflectionHelpers.<List<?>>getField(v, "achievements").contains(medal("Hateemo Lover lv.2")));
		assertNotNull(lover);
		host.tap(lover);
		assertEquals("opened", lover.getState());
	}

	@Test
	public void hatsRecordPurchasesMedalsAndMuteSurviveARelaunch() {
		Host host = Host.launch();
		GameData.setValue("hats", 5000);
		GameData.setValue("record", 321);
		tapLogo(host, 10);
		host.tap(Host.button(Hateemo.noteon));
		host.tap(Host.button(Languages.getString("STORE")));
		// The purchase drops hats from 5000 to 1000 and raises power to 2. After the relaunch,
		// both values and the mute flag set by the note button come back.
		host.tap(376, 334); // "Buy" of the second power-up, Touch power lv.1
		host.frame();
		assertEquals(1000, GameData.getIntegerValue("hats"));

		host.relaunch();
		host.seconds(2);
		assertEquals(1000, GameData.getIntegerValue("hats"));
		assertEquals(321, GameData.getIntegerValue("record"));
		assertEquals(2, GameData.getIntegerValue("power"));
		assertTrue(Hateemo.getStore().getItem("Touch power lv.1").isPurchased());
		assertTrue(medal("Hateemo Lover lv.1").isUnlocked());
		assertEquals(10, Hateemo.getStatistics().getProperty("logoclicks").getValue());
		assertTrue(GameData.getBooleanValue("mute"));
		assertNotNull(Host.button(Hateemo.noteoff));
	}
}
