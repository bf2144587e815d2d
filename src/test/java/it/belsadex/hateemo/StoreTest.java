/*
 * Tests of the in-game store, each driven through Host: openStore launches the game, sets the
 * saved hat count and taps the STORE button, then buy taps an item viewer's purchase button and
 * category switches tabs. The tests then check the saved GameData values, whether the store marks
 * an item purchased, the purchase button titles and the tagged log lines. Hat items are paid from
 * the saved hat count, while money items go through billing, whose log lines the fourth test
 * checks.
 */
package it.belsadex.hateemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import it.belsadex.hateemo.gui.ItemViewer;
import it.belsadex.hateemo.npcs.FatBoy;
import it.belsadex.hateemo.npcs.NinjaBoy;
import it.belsadex.hateemo.scenes.GameScene;
import it.belsadex.hateemo.scenes.StoreScene;
import it.belsadex.hateemo.store.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private static Host openStore(int hats) {
		Host host = Host.launch();
		// The hat count is set after launch and before the store opens, so the store starts from
		// this balance.
		GameData.setValue("hats", hats);
		host.tap(Host.button(Languages.getString("STORE")));
		assertTrue(Hateemo.getScene() instanceof StoreScene);
		return host;
	}

	private static Item item(ItemViewer v) {
		// Reads the viewer's field named item by reflection, which is how every helper below
		// learns which item a viewer shows.
		return ReflectionHelpers.getField(v, "item");
	}

	private static ItemViewer viewer(String name) {
		return Host.find(ItemViewer.class, v -> item(v).getName().equals(name));
	}

	private static void buy(Host host, String name) {
		host.tap(viewer(name).getPurchaseButton());
		// One frame after the tap lets the scene apply the purchase before the caller asserts.
		host.frame();
	}

	/** Taps category 0 (power-ups) to 3 (money) and waits for the slide. */
	private static void category(Host host, int c) {
		// Tabs are 106 pixels apart from x=66, so category 2 taps x=278, y=102; the 13 frames
		// cover the slide.
		host.tap(66 + 106 * c, 102);
		host.frames(13);
	}

	private static List<String> listed() {
		List<String> names = new ArrayList<>();
		Scene s = Hateemo.getScene();
		for (int i = 0; i < s.getEntitiesAmount(); i++)
			if (s.getEntity(i) instanceof ItemViewer) names.add(item((ItemViewer) s.getEntity(i)).getName());
		// Sorted so the expected lists do not depend on entity order in the scene.
		Collections.sort(names);
		return names;
	}

	private static int hats() {
		return GameData.getIntegerValue("hats");
	}

	private static boolean owned(String name) {
		return Hateemo.getStore().getItem(name).isPurchased();
	}

	@Test
	public void hatsBuyAPowerUpAnNpcAndASkinWhichSetEquips() {
		// The balance is the three purchases' total plus 7, so exactly 7 hats must remain
		// afterwards.
		Host host = openStore(4000 + 2000 + 80000 + 7);
		buy(host, "Touch power lv.1");
		assertEquals(2, GameData.getIntegerValue("power"));
		category(host, 1);
		buy(host, "Fat boy");
		assertTrue(GameData.getBooleanValue(FatBoy.class.toString()));
		category(host, 2);
		buy(host, "Rammus hat");
		assertEquals(7, hats());
		assertTrue(owned("Rammus hat"));
		assertEquals(0, GameData.getIntegerValue("hat_skin"));
		assertEquals("Set", viewer("Rammus hat").getPurchaseButton().getTitle());

		// Tapping a purchased skin's Set button again equips it, costing nothing. Its button turns
		// to X and the other skin offers Set.
		buy(host, "Rammus hat");
		assertEquals(1, GameData.getIntegerValue("hat_skin"));
		assertEquals("X", viewer("Rammus hat").getPurchaseButton().getTitle());
		assertEquals("Set", viewer("Teemo hat").getPurchaseButton().getTitle());
		assertEquals(7, hats());

		// The tap at 47,34 and the second's wait must lead to a scene with the PLAY button, which
		// the next line taps.
		host.tap(47, 34);
		host.seconds(1);
		host.tap(Host.button(Languages.getString("PLAY")));
		assertTrue(Hateemo.getScene() instanceof GameScene);
		assertTrue(GameScene.getUnlockedNPCs().contains(FatBoy.class));
	}

	@Test
	public void tooFewHatsBuyNothing() {
		// 4999 hats must fall short of both prices, so the count and the flags stay unchanged.
		Host host = openStore(4999);
		category(host, 1);
		buy(host, "Ninja");
		category(host, 2);
		buy(host, "Lulu hat");

		assertEquals(4999, hats());
		assertFalse(owned("Ninja"));
		assertFalse(GameData.getBooleanValue(NinjaBoy.class.toString(), false));
		assertFalse(owned("Lulu hat"));
		assertEquals("Buy", viewer("Lulu hat").getPurchaseButton().getTitle());
		assertEquals(0, GameData.getIntegerValue("hat_skin"));
	}

	@Test
	public void buyingALevelListsTheNextOne() {
		// The balance equals the three levels' total, so it ends at 0.
		Host host = openStore(4000 + 12500 + 4000);
		assertEquals(Arrays.asList("Comics life lv.1", "Touch power lv.1"), listed());
		buy(host, "Touch power lv.1");
		assertEquals(Arrays.asList("Comics life lv.1", "Touch power lv.2"), listed());
		buy(host, "Touch power lv.2");
		buy(host, "Comics life lv.1");
		assertEquals(Arrays.asList("Comics life lv.2", "Touch power lv.3"), listed());
		assertEquals(3, GameData.getIntegerValue("power"));
		assertEquals(3, GameData.getIntegerValue("lifes"));
		assertEquals(0, hats());
	}

	@Test
	public void moneyItemsGoThroughBillingWhichAnswersUnpaid() {
		Host host = openStore(0);
		category(host, 3);
		buy(host, "Hats noble");
		buy(host, "Remove ads");
		// Two more frames let the billing answers reach the IabHelper log.
		host.frames(2);

		assertTrue(Host.log("IabHelper").stream().anyMatch(m -> m.contains("Unable to buy hats_1")));
		assertTrue(Host.log("IabHelper").stream().anyMatch(m -> m.contains("Unable to buy remove_ads")));
		assertEquals(0, hats());
		assertFalse(owned("Hats noble"));
		assertFalse(owned("Remove ads"));
		// The default true means the ads flag is either unset or still true.
		assertTrue(host.activity.getSharedPreferences("Save", 0).getBoolean("app_ads", true));
		assertEquals(View.VISIBLE, host.activity.ads.getAdView().getVisibility());
		assertEquals(Arrays.asList("banner loaded"), Host.log("Ads"));
	}

	@Test
	public void theRemoveAdsGrantHidesTheBannerForGood() {
		Host host = Host.launch();
		// Purchases directly through the store, without billing, as a granted order would.
		Hateemo.getStore().purchase(Hateemo.getStore().getItem("Remove ads"));
		host.frame();
		assertEquals(View.GONE, host.activity.ads.getAdView().getVisibility());
		assertEquals(Arrays.asList("banner loaded"), Host.log("Ads"));

		// After the relaunch the item is still owned and the Ads log holds only its single entry.
		host.relaunch();
		host.seconds(2);
		assertTrue(owned("Remove ads"));
		assertEquals(Arrays.asList("banner loaded"), Host.log("Ads"));
	}
}
