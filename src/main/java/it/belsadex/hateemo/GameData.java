/*
 * Static key–value store for game settings and progress, with separate maps for int, String and
 * boolean values shared across the whole program. initialize writes the default values, and reset
 * swaps in empty maps before calling it again. The getters without a default unbox the map value,
 * so they need the key to exist; the key and value listings return new lists.
 */
package it.belsadex.hateemo;

import it.belsadex.hateemo.npcs.BaseBoy;
import it.belsadex.hateemo.npcs.BaseGirl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameData
{
	//---------------------------------------------------------
	// variables
	private static Map<String, Integer>     intValues    = new HashMap<String, Integer>();
	/**
	 * All three maps are static, so every caller reads and writes the same values until reset
	 * replaces them.
	 */
	private static Map<String, String>      strValues    = new HashMap<String, String>();
	private static Map<String, Boolean>     boolValues   = new HashMap<String, Boolean>();
	//---------------------------------------------------------

	//---------------------------------------------------------
	// initialization
	public static void initialize()
	{
		setValue("hats",      0);
		setValue("record",    0);
		setValue("power",     1);
		setValue("lifes",     1);
		setValue("hat_skin",  0);
		setValue("mute",      false);
		// Class.toString() yields "class " plus the full class name, which is the key used to
		// store these flags.
		setValue(BaseBoy.class.toString(),  true);
		setValue(BaseGirl.class.toString(), true);
	}
	//---------------------------------------------------------

	//---------------------------------------------------------
	// reset
	public static void reset()
	{
		// New maps are created rather than cleared, so any map reference obtained earlier is left
		// out of later changes.
		intValues    = new HashMap<String, Integer>();
		strValues    = new HashMap<String, String>();
		boolValues   = new HashMap<String, Boolean>();

		initialize();
	}
	//---------------------------------------------------------

	//---------------------------------------------------------
	// keys and values
	public static ArrayList<String> getIntegerKeys()
	{
		// Each listing is a new ArrayList, so changing it does not change the stored values.
		return new ArrayList<String>(intValues.keySet());
	}

	public static ArrayList<Integer> getIntegerValues()
	{
		return new ArrayList<Integer>(intValues.values());
	}

	public static ArrayList<String> getStringKeys()
	{
		return new ArrayList<String>(strValues.keySet());
	}

	public static ArrayList<String> getStringValues()
	{
		return new ArrayList<String>(strValues.values());
	}

	public static ArrayList<String> getBooleanKeys()
	{
		return new ArrayList<String>(boolValues.keySet());
	}

	public static ArrayList<Boolean> getBooleanValues()
	{
		return new ArrayList<Boolean>(boolValues.values());
	}
	//---------------------------------------------------------

	//---------------------------------------------------------
	// value getters
	public static boolean getBooleanValue(String id)
	{
		// Unboxing a missing key throws NullPointerException, so absent keys must go through the
		// overload that takes a default.
		return boolValues.get(id);
	}

	public static boolean getBooleanValue(String id, boolean def)
	{
		// The default is returned only when no value is stored under the key.
		return (boolValues.get(id) != null ? boolValues.get(id) : def);
	}

	public static int getIntegerValue(String id)
	{
		return intValues.get(id);
	}

	public static int getIntegerValue(String id, int def)
	{
		return (intValues.get(id) != null ? intValues.get(id) : def);
	}

	public static String getStringValue(String id)
	{
		return strValues.get(id);
	}

	public static String getStringValue(String id, String def)
	{
		return (strValues.get(id) != null ? strValues.get(id) : def);
	}
	//---------------------------------------------------------

	//---------------------------------------------------------
	// value setters
	public static void setValue(String id, String  		val)
	{
		strValues.put(id, val);
	}

	public static void setValue(String id, int     		val)
	{
		intValues.put(id, val);
	}

	public static void addValue(String id, int     		val)
	{
		// Needs an existing integer under id, or unboxing fails; for example, with "hats" at 3,
		// addValue("hats", 2) stores 5.
		intValues.put(id, intValues.get(id) + val);
	}

	public static void setValue(String id, boolean 		val)
	{
		boolValues.put(id, val);
	}
	//---------------------------------------------------------
}
