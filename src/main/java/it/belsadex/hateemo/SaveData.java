/*
 * Persists game values to the preferences store named "Save" and reads them back, tagging each
 * GameData key with a type prefix so load can send it to the right setter. save writes integer,
 * string and boolean keys, then lets Statistics, Store and GamesServices add their own entries
 * before a single flush; load runs in Hateemo.create after GameData.initialize and after
 * Statistics and Store are built.
 */
package it.belsadex.hateemo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Iterator;

public class SaveData {
	public static Preferences prefs = Gdx.app.getPreferences("Save");// save file name

	public static Preferences getPreferences() {// get preferences
		return prefs;
	}

	public static void clearData() {// clear all user saved data
		prefs.clear();
		prefs.flush();
	}

	public static void save() {// put data in the preferences file
		ArrayList<String> keys = GameData.getIntegerKeys();

		for (int i = 0; i < keys.size(); i++)
			prefs.putInteger("int_" + keys.get(i), GameData.getIntegerValue(keys.get(i)));

		keys = GameData.getStringKeys();

		for (int i = 0; i < keys.size(); i++)
			prefs.putString("str_" + keys.get(i), GameData.getStringValue(keys.get(i)));

		keys = GameData.getBooleanKeys();

		for (int i = 0; i < keys.size(); i++)
			prefs.putBoolean("bool_" + keys.get(i), GameData.getBooleanValue(keys.get(i)));

		Hateemo.getStatistics().save(prefs);// saving statistics
		Hateemo.getStore().save(prefs);// saving sotre
		Hateemo.getGamesServices().save(prefs);
		prefs.flush();
	}

	public static void load() {// retrieve data from the preferences
		Iterator<String> i = prefs.get().keySet().iterator();
		String s;

		while (i.hasNext()) {
			s = i.next();

			// The substring length follows the prefix: "int_" and "str_" are 4 characters, "bool_"
			// is 5, so "bool_sound" restores key "sound"; keys with other prefixes are left for
			// the component loads below.
			if (s.startsWith("int_"))
				GameData.setValue(s.substring(4), prefs.getInteger(s));
			else if (s.startsWith("str_"))
				GameData.setValue(s.substring(4), prefs.getString(s));
			else if (s.startsWith("bool_"))
				GameData.setValue(s.substring(5), prefs.getBoolean(s));
		}

		Hateemo.getStatistics().load(prefs);// load statistics
		Hateemo.getStore().load(prefs);// load store
		Hateemo.getGamesServices().load(prefs);// load achievements stuff
	}
}
