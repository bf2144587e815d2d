/*
 * Loads the translated strings for one language from the internal languages.xml file into a static
 * map, picked by the system locale's language code with "us" as the fallback; initalize, called
 * from Hateemo.create, must run before getString reads that map.
 */
package it.belsadex.hateemo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Locale;

public class Languages {
	private static HashMap<String, String> language = null;// used for languages
	private static String languageName = null;

	public static void initalize() {// Datas about the system language
		language = new HashMap<String, String>();
		languageName = Locale.getDefault().getLanguage();

		// A missing file, a parse error or no matching language element all make loadLanguage
		// return false, so each leads to the fallback.
		if (!loadLanguage(languageName)) {// if not founded in language load english
			loadLanguage("us");
			languageName = "us";
		}
	}

	private static boolean loadLanguage(String name) {// load languages dictionary from file
		try {
			XmlReader reader = new XmlReader();

			Array<XmlReader.Element> elements = reader.parse(Gdx.files.internal("languages.xml").reader("UTF-8"))
					.getChildrenByName("language");

			for (int i = 0; i < elements.size; i++) {
				XmlReader.Element element = elements.get(i);
				if (element.getAttribute("name").equals(name)) {
					// Cleared only on a match, so a failed lookup keeps the previous dictionary; a
					// repeated key keeps its last value.
					language.clear();

					Array<XmlReader.Element> strings = element.getChildrenByName("string");
					for (int j = 0; j < strings.size; j++) {
						XmlReader.Element string = strings.get(j);
						String key = string.getAttribute("key");
						String value = string.getAttribute("value").replace("&lt;br /&gt;&lt;br /&gt;", "\n");
						language.put(key, value);
					}

					return true;
				}
			}
		} catch (Exception e) {
			System.out.println("Error loading languages file data/languages.xml");
		}

		return false;
	}

	public static String getString(String id) {// retrieve a string by id
		return language.get(id);
	}
}
