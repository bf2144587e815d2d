/*
 * Builds a fixed catalogue of shop entries and tracks which are purchased and unlocked. Entries
 * are kept by internal name in insertion order. A purchase sets the flag, runs the entry's own
 * effect, then re-evaluates every unlock rule so the next tier of a chain becomes available. The
 * filter queries return snapshot lists by purchased state, unlocked state and tag. save and load
 * persist two booleans per entry in libGDX Preferences. load must run on a constructed Store and
 * ends with update so unlocks derived from purchases are restored.
 */
package it.belsadex.hateemo.store;

import com.badlogic.gdx.Preferences;

import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Languages;
import it.belsadex.hateemo.SaveData;
import it.belsadex.hateemo.npcs.Edward;
import it.belsadex.hateemo.npcs.Eva01;
import it.belsadex.hateemo.npcs.FatBoy;
import it.belsadex.hateemo.npcs.Link;
import it.belsadex.hateemo.npcs.NinjaBoy;
import it.belsadex.hateemo.npcs.NurseGirl;
import it.belsadex.hateemo.npcs.TeemoBoy;
import it.belsadex.hateemo.npcs.TeemoGirl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {
	
	/**
	 * Keyed by Item.getName(); LinkedHashMap keeps the catalogue order for every query, and a
	 * duplicate name would replace the earlier entry.
	 */
	private Map<String, Item> items = null;
	
	public Store() {
		items = new LinkedHashMap<String, Item>();
		initItems();
	}
	
	/**
	 * Replaces every entry with a fresh instance, so all flags return to their defaults. Because
	 * initItems re-reads "app_ads", ad removal survives a reset.
	 */
	public void reset() {
		items = new LinkedHashMap<String, Item>();
		initItems();
	}
	
	/**
	 * Returns null for a name that is not in the catalogue; the unlock rules depend on the exact
	 * names used in initItems.
	 */
	public Item getItem(String name) {
		return items.get(name);
	}
	
	private void addItem(Item i) {
		items.put(i.getName(), i);
	}
	
	/**
	 * Live view of the map values, not a copy.
	 */
	public Collection<Item> getItems() {
		return items.values();
	}
	
	/**
	 * The flag is set before performPurchase because consumable packs clear it again inside their
	 * own effect. update runs last so the purchase unlocks the next tier. For example, buying
	 * "Comics life lv.1" adds 2 to "lifes", then "Comics life lv.2" becomes unlocked.
	 */
	public void purchase(Item i) {
		i.setPurchased(true);
		i.performPurchase();
		update();
	}
	
	/**
	 * A single pass is enough because each tier checks whether its predecessor is purchased, not
	 * whether it is unlocked. Entries already unlocked stay unlocked.
	 */
	public void update() {
		Iterator<Item> i = items.values().iterator();
		while (i.hasNext()) {
			Item it = i.next();
			if (it.checkUnlock()) {
				it.setUnlocked(true);
			}
		}
	}
	
	/**
	 * Collects entries whose purchased flag equals p into a new list, so callers can modify the
	 * result without touching the store.
	 */
	public Collection<Item> getItems(boolean p) {
		Iterator<Item> i = getItems().iterator();
		ArrayList<Item> items = new ArrayList<Item>();
		while (i.hasNext()) {
			Item it = i.next();
			if (it.isPurchased() == p) {
				items.add(it);
			}
		}
		return items;
	}
	
	/**
	 * Matches purchased state and an exact, case-sensitive tag such as "powerup", "content",
	 * "skins" or "money".
	 */
	public Collection<Item> getItems(boolean p, String tag) {
		Iterator<Item> i = getItems().iterator();
		ArrayList<Item> items = new ArrayList<Item>();
		while (i.hasNext()) {
			Item it = i.next();
			if (it.isPurchased() == p && it.getTag().equals(tag)) {
				items.add(it);
			}
		}
		return items;
	}
	
	/**
	 * The argument order (String, boolean) is what distinguishes this unlocked-state filter from
	 * the (boolean, String) purchased-state filter above.
	 */
	public Collection<Item> getItems(String tag, boolean unlocked) {
		Iterator<Item> i = getItems().iterator();
		ArrayList<Item> items = new ArrayList<Item>();
		while (i.hasNext()) {
			Item it = i.next();
			if (it.isUnlocked() == unlocked && it.getTag().equals(tag)) {
				items.add(it);
			}
		}
		return items;
	}
	
	/**
	 * All three conditions must hold at once. For example, (false, true, "powerup") yields the
	 * tiers that can be bought right now.
	 */
	public Collection<Item> getItems(boolean p, boolean unlocked, String tag) {
		Iterator<Item> i = getItems().iterator();
		ArrayList<Item> items = new ArrayList<Item>();
		while (i.hasNext()) {
			Item it = i.next();
			if (it.isPurchased() == p && it.getTag().equals(tag) && it.isUnlocked() == unlocked) {
				items.add(it);
			}
		}
		return items;
	}
	
	/**
	 * Writes "pur_<name>" and "unl_<name>" for each entry, so renaming an entry orphans its saved
	 * flags. flush is not called here, so the caller must flush for the values to reach storage.
	 */
	public void save(Preferences prefs) {
		Iterator<String> i = items.keySet().iterator();
		while (i.hasNext()) {
			String s = i.next();
			prefs.putBoolean("pur_" + s, items.get(s).isPurchased());
			prefs.putBoolean("unl_" + s, items.get(s).isUnlocked());
		}
	}
	
	/**
	 * Only keys present in the preferences override the current flags; missing keys keep the
	 * defaults from initItems. Stored keys for names no longer in the catalogue are ignored.
	 */
	public void load(Preferences prefs) {
		Iterator<String> i = items.keySet().iterator();
		while (i.hasNext()) {
			String s = i.next();
			if (prefs.contains("pur_" + s)) {
				getItem(s).setPurchased(prefs.getBoolean("pur_" + s));
			}
			if (prefs.contains("unl_" + s)) {
				getItem(s).setUnlocked(prefs.getBoolean("unl_" + s));
			}
		}
		// Recomputes unlocks from the loaded purchases. For example, if "pur_Touch power lv.1" is
		// true but no "unl_Touch power lv.2" key exists, lv.2 still becomes unlocked.
		update();
	}
	
	/**
	 * All entries in a category share the same id argument: 0 for life tiers, 2 for touch tiers, 4
	 * for content, 3 for skins and 1 for money items. The level argument counts up within a
	 * category. Each effect is defined inline as an anonymous subclass.
	 */
	private void initItems() {

		// -------------------- Power ups ---------------------- //
		
		Item i = new Item("Comics life lv.1", Languages.getString("COMICS_LIFE") + "1", null,
				0, 0, 4000, true, "powerup", Languages.getString("COMICS_DESC") + "2") {
			protected void performPurchase() {
				// Each life tier adds its own amount to "lifes". Buying all seven adds
				// 2+3+3+3+4+4+5 = 24.
				GameData.addValue("lifes", 2);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i);
		
		Item i1 = new Item("Comics life lv.2", Languages.getString("COMICS_LIFE") + "2", null,
				0, 0, 12500, false, "powerup", Languages.getString("COMICS_DESC") + "3") {
			protected void performPurchase() {
				GameData.addValue("lifes", 3);
			}
			
			// Each later tier unlocks only once the tier before it is purchased, forming a chain
			// from lv.1 to lv.7.
			protected boolean checkUnlock() {return getItem("Comics life lv.1").isPurchased();}
		};
		this.addItem(i1);
		
		Item i2 = new Item("Comics life lv.3", Languages.getString("COMICS_LIFE") + "3", null,
				0, 0, 25000, false, "powerup", Languages.getString("COMICS_DESC") + "3") {
			protected void performPurchase() {
				GameData.addValue("lifes", 3);
			}
			
			protected boolean checkUnlock() {return getItem("Comics life lv.2").isPurchased();}
		};
		this.addItem(i2);
		
		Item i3 = new Item("Comics life lv.4", Languages.getString("COMICS_LIFE") + "4", null,
				0, 0, 75000, false, "powerup", Languages.getString("COMICS_DESC") + "3") {
			protected void performPurchase() {
				GameData.addValue("lifes", 3);
			}
			
			protected boolean checkUnlock() {return getItem("Comics life lv.3").isPurchased();}
		};
		this.addItem(i3);
		
		Item i4 = new Item("Comics life lv.5", Languages.getString("COMICS_LIFE") + "5", null,
				0, 0, 120000, false, "powerup", Languages.getString("COMICS_DESC") + "4") {
			protected void performPurchase() {
				GameData.addValue("lifes", 4);
			}
			
			protected boolean checkUnlock() {return getItem("Comics life lv.4").isPurchased();}
		};
		this.addItem(i4);
		
		Item i5 = new Item("Comics life lv.6", Languages.getString("COMICS_LIFE") + "6", null,
				0, 0, 200000, false, "powerup", Languages.getString("COMICS_DESC") + "4") {
			protected void performPurchase() {
				GameData.addValue("lifes", 4);
			}
			
			protected boolean checkUnlock() {return getItem("Comics life lv.5").isPurchased();}
		};
		this.addItem(i5);
		
		Item i6 = new Item("Comics life lv.7", Languages.getString("COMICS_LIFE") + "7", null,
				0, 0, 300000, false, "powerup", Languages.getString("COMICS_DESC") + "5") {
			protected void performPurchase() {
				GameData.addValue("lifes", 5);
			}
			
			protected boolean checkUnlock() {return getItem("Comics life lv.6").isPurchased();}
		};
		this.addItem(i6);
		
		Item i7 = new Item("Touch power lv.1", Languages.getString("TOUCH_POWER") + "1", null,
				2, 0, 4000, true, "powerup", Languages.getString("TOUCH_DESC")) {
			protected void performPurchase() {
				// Every touch tier adds 1 to "power", so all seven together add 7.
				GameData.addValue("power", 1);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i7);
		
		Item i8 = new Item("Touch power lv.2", Languages.getString("TOUCH_POWER") + "2", null,
				2, 0, 12500, false, "powerup", Languages.getString("TOUCH_DESC")) {
			protected void performPurchase() {
				GameData.addValue("power", 1);
			}
			
			protected boolean checkUnlock() {return getItem("Touch power lv.1").isPurchased();}
		};
		this.addItem(i8);
		
		Item i9 = new Item("Touch power lv.3", Languages.getString("TOUCH_POWER") + "3", null,
				2, 0, 25000, false, "powerup", Languages.getString("TOUCH_DESC")) {
			protected void performPurchase() {
				GameData.addValue("power", 1);
			}
			
			protected boolean checkUnlock() {return getItem("Touch power lv.2").isPurchased();}
		};
		this.addItem(i9);
		
		Item i10 = new Item("Touch power lv.4", Languages.getString("TOUCH_POWER") + "4", null,
				2, 0, 75000, false, "powerup", Languages.getString("TOUCH_DESC")) {
			protected void performPurchase() {
				GameData.addValue("power", 1);
			}
			
			protected boolean checkUnlock() {return getItem("Touch power lv.3").isPurchased();}
		};
		this.addItem(i10);
		
		Item i11 = new Item("Touch power lv.5", Languages.getString("TOUCH_POWER") + "5", null,
				2, 0, 120000, false, "powerup", Languages.getString("TOUCH_DESC")) {
			protected void performPurchase() {
				GameData.addValue("power", 1);
			}
			
			protected boolean checkUnlock() {return getItem("Touch power lv.4").isPurchased();}
		};
		this.addItem(i11);
		
		Item i12 = new Item("Touch power lv.6", Languages.getString("TOUCH_POWER") + "6", null,
				2, 0, 200000, false, "powerup", Languages.getString("TOUCH_DESC")) {
			protected void performPurchase() {
				GameData.addValue("power", 1);
			}
			
			protected boolean checkUnlock() {return getItem("Touch power lv.5").isPurchased();}
		};
		this.addItem(i12);
		
		Item i13 = new Item("Touch power lv.7", Languages.getString("TOUCH_POWER") + "7", null,
				2, 0, 300000, false, "powerup", Languages.getString("TOUCH_DESC")) {
			protected void performPurchase() {
				GameData.addValue("power", 1);
			}
			
			protected boolean checkUnlock() {return getItem("Touch power lv.6").isPurchased();}
		};
		this.addItem(i13);
		
		// ----------------- Contents --------------------------------------------------- //
		
		Item i14 = new Item("Fat boy", Languages.getString("FAT_BOY"), null, 4, 0, 2000, true, "content", Languages.getString("FAT_DESC")) {
			protected void performPurchase() {
				// The GameData key is Class.toString(), which gives "class " followed by the fully
				// qualified name, for example "class it.belsadex.hateemo.npcs.FatBoy".
				GameData.setValue(FatBoy.class.toString(), true);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i14);
		
		Item i15 = new Item("Ninja", Languages.getString("NINJA"), null, 4, 1, 5000, true, "content", Languages.getString("NINJA_DESC")) {
			protected void performPurchase() {
				GameData.setValue(NinjaBoy.class.toString(), true);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i15);
		
		Item i16 = new Item("Nurse Joy", Languages.getString("NURSE"), null, 4, 2, 10000, true, "content", Languages.getString("NURSE_DESC")) {
			protected void performPurchase() {
				GameData.setValue(NurseGirl.class.toString(), true);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i16);
		
		Item i17 = new Item("Teemo boy cosplayer", Languages.getString("TEEMO_BOY"), null, 4, 3, 15000, true, "content", Languages.getString("TEEMO_BOY_DESC")) {
			protected void performPurchase() {
				GameData.setValue(TeemoBoy.class.toString(), true);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i17);
		
		Item i18 = new Item("Teemo girl cosplayer", Languages.getString("TEEMO_GIRL"), null, 4, 4, 15000, true, "content", Languages.getString("TEEMO_GIRL_DESC")) {
			protected void performPurchase() {
				GameData.setValue(TeemoGirl.class.toString(), true);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i18);
		
		Item i19 = new Item("Edward Elric", Languages.getString("EDWARD"), null, 4, 5, 50000, true, "content", Languages.getString("EDWARD_DESC")) {
			protected void performPurchase() {
				GameData.setValue(Edward.class.toString(), true);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i19);
		
		Item i20 = new Item("Eva 01", Languages.getString("EVA"), null, 4, 6, 80000, true, "content", Languages.getString("EVA_DESC")) {
			protected void performPurchase() {
				GameData.setValue(Eva01.class.toString(), true);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i20);
		
		Item i21 = new Item("Link", Languages.getString("LINK"), null, 4, 7, 150000, true, "content", Languages.getString("LINK_DESC")) {
			protected void performPurchase() {
				GameData.setValue(Link.class.toString(), true);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i21);
		
		// -------------------- Skins ---------------------------- //
		
		Item i22 = new Item("Teemo hat", Languages.getString("TEEMO"), null, 3, 0, 80000, true, "skins", Languages.getString("TEEMO_DESC")) {
			// Skins have no side effect; owning one is recorded only by the purchased flag.
			protected void performPurchase() {}
			
			protected boolean checkUnlock() {return true;}
		};
		// Marked owned from the start so one skin is always available, unless a saved "pur_Teemo
		// hat" value overrides it in load.
		i22.setPurchased(true);
		this.addItem(i22);
		
		Item i23 = new Item("Rammus hat", Languages.getString("RAMMUS"), null, 3, 1, 80000, true, "skins", Languages.getString("RAMMUS_DESC")) {
			protected void performPurchase() {}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i23);
		
		Item i24 = new Item("Lulu hat", Languages.getString("LULU"), null, 3, 2, 80000, true, "skins", Languages.getString("LULU_DESC")) {
			protected void performPurchase() {}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i24);
		
		Item i25 = new Item("Poro hat", Languages.getString("PORO"), null, 3, 3, 80000, true, "skins", Languages.getString("PORO_DESC")) {
			protected void performPurchase() {}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i25);
		
		Item i26 = new Item("Fizz hat", Languages.getString("FIZZ"), null, 3, 4, 80000, true, "skins", Languages.getString("FIZZ_DESC")) {
			protected void performPurchase() {}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i26);
		
		Item i27 = new Item("Kennen hat", Languages.getString("KENNEN"), null, 3, 5, 80000, true, "skins", Languages.getString("KENNEN_DESC")) {
			protected void performPurchase() {}
			
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i27);
		
		// ---------------------- Real money --------------------------------- //
		
		Item i28 = new Item("Remove ads", Languages.getString("ADS"), "remove_ads", 1, 5, 1, true, "money", Languages.getString("ADS_DESC")) {
			protected void performPurchase() {
				// Stored and flushed immediately in its own key, independent of Store.save, so the
				// next initItems can restore the purchased state.
				SaveData.getPreferences().putBoolean("app_ads", false);
				SaveData.getPreferences().flush();
				Hateemo.getAdsHandler().showBannerAds(false);
				Hateemo.getGiftiz().inAppPurchase(1.49f);
			}
			
			protected boolean checkUnlock() {return true;}
		};
		
		// Defaults to true when the key is absent, so the entry starts purchased only after an
		// explicit false has been written.
		if (!SaveData.getPreferences().getBoolean("app_ads", true)) {
			i28.setPurchased(true);
		}
		this.addItem(i28);
		
		Item i29 = new Item("Hats noble", Languages.getString("H_NOBLE"), "hats_1", 1, 0, 100, true, "money",
				Languages.getString("OBTAIN") + "25000" + Languages.getString("HATS_S")) {
			protected void performPurchase() {
				// Clears the flag that Store.purchase just set, so the pack stays purchasable and
				// save records it as not owned. The hats are credited to GameData instead.
				setPurchased(false);
				GameData.addValue("hats", 25000);
				Hateemo.getGiftiz().inAppPurchase(0.79f);
			}
		
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i29);
	
		Item i30 = new Item("Hats prince", Languages.getString("H_PRINCE"), "hats_2", 1, 1, 300, true, "money",
				Languages.getString("OBTAIN") + "80000" + Languages.getString("HATS_S")) {
			protected void performPurchase() {
				setPurchased(false);
				GameData.addValue("hats", 80000);
				Hateemo.getGiftiz().inAppPurchase(1.49f);
			}
		
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i30);
		
		Item i31 = new Item("Hats king", Languages.getString("H_KING"), "hats_3", 1, 2, 1000, true, "money",
				Languages.getString("OBTAIN") + "250000" + Languages.getString("HATS_S")) {
			protected void performPurchase() {
				setPurchased(false);
				GameData.addValue("hats", 250000);
				Hateemo.getGiftiz().inAppPurchase(2.49f);
			}
		
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i31);
		
		Item i32 = new Item("Hats god", Languages.getString("H_GOD"), "hats_4", 1, 3, 3000, true, "money",
				Languages.getString("OBTAIN") + "800000" + Languages.getString("HATS_S")) {
			protected void performPurchase() {
				setPurchased(false);
				GameData.addValue("hats", 800000);
				Hateemo.getGiftiz().inAppPurchase(4.99f);
			}
		
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i32);
		
		// The supreme-god pack grants 2000000 hats. It is the only pack whose price argument
		// exceeds 3000.
		Item i33 = new Item("Hats supreme god", Languages.getString("H_S_GOD"), "hats_5", 1, 4, 50000, true, "money",
				Languages.getString("OBTAIN") + "2000000" + Languages.getString("HATS_S")) {
			protected void performPurchase() {
				setPurchased(false);
				GameData.addValue("hats", 2000000);
				Hateemo.getGiftiz().inAppPurchase(9.99f);
			}
		
			protected boolean checkUnlock() {return true;}
		};
		this.addItem(i33);
	}

}
