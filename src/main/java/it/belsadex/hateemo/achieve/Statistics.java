/*
 * Keeps named integer counters and tiered achievements, unlocks an achievement once its counter
 * reaches a threshold, and shows a sliding notification panel with a medal for each unlock. The
 * constructor and reset both fill two name-keyed maps through initProperties and initAchievements.
 * Game code changes counters through getProperty. update, called each frame with the frame delta,
 * runs checkUnlock on every locked achievement and queues the ones that pass in unlocked. It then
 * turns them into panels in frames and advances them with a private TweenManager. render only
 * draws those panels, so it depends on update having run; save and load copy every counter and
 * unlock flag to and from a Preferences store under "prp_" and "ach_" key prefixes.
 */
package it.belsadex.hateemo.achieve;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Languages;
import it.belsadex.hateemo.Panel;
import it.belsadex.hateemo.SaveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Classe che gestisce le statistiche del gioco. */
public class Statistics {

	/**
	 * Counters keyed by the name each Property was built with; addProperty uses put, so a second
	 * Property with the same name replaces the first. Every checkUnlock in initAchievements looks
	 * its counter up here by a literal name each time it is evaluated.
	 */
	private Map<String, Property> properties = null;
	/**
	 * Achievements keyed by their internal name, such as "Scorer lv.1", which is also the suffix
	 * of their "ach_" preference key. A renamed entry therefore finds no saved flag and load gives
	 * it false.
	 */
	private Map<String, Achievement> achievements = null;
	/**
	 * Drives only the notification animations built in update, and it advances only when update
	 * passes dt to it. If update stops being called, the panels freeze wherever they are.
	 */
	private TweenManager tweens = null;
	/**
	 * Hand-off list between the two phases of update. The detection loop appends achievements that
	 * just passed checkUnlock, the panel loop turns each into a Panel, and the list is then
	 * cleared, so it is empty between calls.
	 */
	private ArrayList<Achievement> unlocked = null;
	/**
	 * Panels currently shown, in creation order. An index in this list sets the restacking target
	 * computed in update, and each panel's timeline callback removes that panel when its animation
	 * ends.
	 */
	private ArrayList<Panel> frames = null;

	/* COSTRUTTORE */
	public Statistics()
	{
		// The collections must exist before initProperties and initAchievements run, because those
		// fill them through addProperty and addAchievement.
		properties = new HashMap<String, Property>();
		achievements = new HashMap<String, Achievement>();
		unlocked = new ArrayList<Achievement>();
		frames = new ArrayList<Panel>();
		tweens = new TweenManager();
		initProperties();
		initAchievements();
	}

	/* RESETTA LE STATISTICHE */
	public void reset()
	{
		// Replaces every collection and the tween manager rather than clearing them. Timelines on
		// the old manager stop advancing, panels on screen vanish at the next render, and every
		// counter restarts at the 0 given in initProperties.
		properties = new HashMap<String, Property>();
		achievements = new HashMap<String, Achievement>();
		unlocked = new ArrayList<Achievement>();
		frames = new ArrayList<Panel>();
		tweens = new TweenManager();
		initProperties();
		// The achievement texts are fetched from Languages again here, so a reset also picks up
		// whatever language is active at that moment.
		initAchievements();
	}

	/** AGGIORNA LE STATISTICHE.
	  * @param float dt: fattore delta */
	public void update(final float dt)
	{
		// Advancing tweens first lets any timeline that finishes this frame run its callback and
		// take its panel out of frames before the loops below index into that list.
		tweens.update(dt);

		/* Aggiorna lo stato degli obiettivi */
		Iterator<Achievement> i = getAchievements().iterator();
		// Iterates the HashMap's values, so when several achievements unlock in the same frame,
		// their queue order, and therefore which panel ends up lowest in the stack, follows hash
		// order, not group or level.
		Achievement a;
		while(i.hasNext())
		{
			a = i.next();
			// Unlocked achievements are skipped, so checkUnlock runs only while locked. Each
			// achievement is queued at most once, even if its counter later drops, for example
			// after resetProperties.
			if(!a.isUnlocked())
			{
				// checkUnlock is the override written in initAchievements; it reads one counter
				// through getProperty, so it sees whatever value game code set since the previous
				// frame.
				if(a.checkUnlock())
				{
					// Setting the flag before queuing stops the next update from queuing it again.
					// SaveData.save and the analytics event then run once per achievement, so
					// three unlocks in one frame save and track three times.
					a.setUnlocked(true);
					unlocked.add(a);
					/* Salva lo stato */
					SaveData.save();
					/* Statistica */
					Hateemo.getAnalytics().track("Medals Unlocked");
				}
			}
		}

		/* Cicla tutti i nuovi obiettivi ottenuti */
		if(!unlocked.isEmpty())
		{
			// Each queued achievement gets its own medal, font object, sound and panel. j is its
			// index within this batch and offsets the panel's second constructor argument by j *
			// 77: j = 0 gives GAME_HEIGHT + 66 and j = 1 gives GAME_HEIGHT + 143.
			for(int j = 0; j < unlocked.size(); j++)
			{
				// The medal is drawn and moved only by this panel's overridden update and render,
				// never on its own, so it lives exactly as long as the panel stays in frames.
				final Medal m = new Medal(unlocked.get(j), 9, 9);
				// A separate Font object per panel lets each panel's text be animated on its own.
				// It starts with all four colour components at zero, and the timeline later drives
				// its type 1 value to 1 and back to 0.
				final Font font = new Font(Hateemo.font_1);
				font.setColor(0, 0, 0, 0);

				// Played once per achievement in the batch, so several unlocks in one frame start
				// the unlock sound that many times together.
				Hateemo.soundM.play(Hateemo.unlock);

				// The anonymous subclass ties the medal to the panel. Its update moves the medal
				// after the panel's own update, and its render draws the panel, the two localized
				// lines and then the medal, so the medal is drawn on top of the text.
				final Panel f = new Panel(Hateemo.GAME_WIDTH - 39, Hateemo.GAME_HEIGHT + 66 + j * 77, 21, 46)
				{
					@Override
					public void update(float dt)
					{
						super.update(dt);
						// Places the medal at getX() minus half of getWidth() plus 10, level with
						// getY(). For example, getX() 200 and getWidth() 46 put it at x 187.
						m.setPosition(getX() - getWidth()/2 + 10, getY());
						m.update(dt);
					}

					@Override
					public void render(SpriteBatch batch)
					{
						super.render(batch);
						// Both lines start 19 to the right of getX(). NEW_MEDAL sits at getY() +
						// 12 and UNLOCKED at getY() - 6, with the coordinates truncated to int.
						font.drawMultiline(batch, Languages.getString("NEW_MEDAL"), (int)getX() + 19, (int)getY() + 12);
						font.drawMultiline(batch, Languages.getString("UNLOCKED"), (int)getX() + 19, (int)getY() - 6);
						m.render(batch);
					}
				};

				// The steps run one after another for 5.9 s of update time in total. They are: a
				// 0.7 s pause; 1 s of parallel relative changes, type 2 by -33 and type 4 by +120;
				// 0.2 s raising the font to 1; a 1 s pause; 1 s taking the font and the panel
				// sprite's type 4 to 0; 1 s of the opposite relative changes; and 1 s taking the
				// medal sprite's type 4 to 0. The panel's own type 2 and type 4 changes cancel
				// out.
				Timeline.createSequence()
					.pushPause(0.7f)
					/* Alza il pannello e inizia a rallentarlo */
					.beginParallel()
						.push(Tween.to(f, 2, 1f).targetRelative(-33).ease(Quart.OUT))
						.push(Tween.to(f, 4, 1f).targetRelative(120).ease(Quart.OUT))
					.end()
					/* Fade-in stats */
					.push(Tween.to(font, 1, 0.2f).target(1f))
					.pushPause(1)
					/* Fade-out stats */
					.beginParallel()
						.push(Tween.to(font, 1, 1f).target(0f))
						.push(Tween.to(f.getSprite(), 4, 1).target(0))
					.end()
					/* Esci */
					.beginParallel()
						.push(Tween.to(f, 2, 1f).targetRelative(33).ease(Quart.OUT))
						.push(Tween.to(f, 4, 1f).targetRelative(-120).ease(Quart.OUT))
					.end()
					.push(Tween.to(m.getSprite(), 4, 1).target(0))
					/* Rimuovi pannello */
					.setCallback(new TweenCallback()
					{
						// The callback is registered without explicit triggers, so under the tween
						// engine's default it fires once, when the whole timeline completes, about
						// 5.9 s of update time after the panel was made.
						@Override
						public void onEvent(int type, BaseTween<?> source)
						{
							// Removes only this panel by reference. The remaining panels keep
							// their current targets until the next unlock batch restacks them.
							frames.remove(f);
						}
					})
				.start(tweens);

				// Each new panel is in frames before the restacking loop runs, because that loop
				// starts only after the whole batch has been added. frames.size() there counts old
				// and new panels together.
				frames.add(f);
			}

			/* Ricalcola le posizioni dei frame selezionati */
			for(int j = 0; j < frames.size(); j++)
			{
				// Restacks every shown panel, old and new, by tweening its type 3 value over 0.7 s
				// to GAME_HEIGHT - (size - 1 - j) * 77 - 39. The last panel gets GAME_HEIGHT - 39
				// and each earlier one 77 less; with two panels, j = 0 targets GAME_HEIGHT - 116
				// and j = 1 targets GAME_HEIGHT - 39. The 0.7 s matches the timeline's opening
				// pause.
				Tween.to(frames.get(j), 3, 0.7f).target(Hateemo.GAME_HEIGHT - (frames.size()-1-j) * 77 - 77 + 38).ease(Quad.OUT).start(tweens);
			}

			// Clearing inside the non-empty branch makes each queued achievement produce exactly
			// one panel.
			unlocked.clear();
		}

		/* Aggiorna i frame per gli obiettivi completati */
		for(int j = 0; j < frames.size(); j++)
		{
			// Panels leave frames only inside tweens.update at the top of this method, so the list
			// size cannot change while this index loop runs.
			Panel f = frames.get(j);
			f.update(dt);
		}
	}

	/** DISEGNA LE STATISTICHE.
	  * @param SpriteBatch batch: oggetto dove disegnare */
	public void render(SpriteBatch batch)
	{
		// Draws in list order, so a later panel is drawn over an earlier one where they overlap.
		// An empty list draws nothing.
		for(int j = 0; j < frames.size(); j++) frames.get(j).render(batch);
	}

	/* Azzera le statistiche con il tag indicato */
	public void resetProperties(String tag)
	{
		// Zeroes only the counters whose tag equals the argument; initProperties uses
		// Property.GLOBAL and Property.MATCH. Achievements are not touched, so medals already
		// earned stay unlocked even when the counter they were earned from drops to 0.
		Iterator<Property> i = properties.values().iterator();
		while(i.hasNext())
		{
			Property p = i.next();
			if(p.getTag().equals(tag)) p.setValue(0);
		}
	}

	/* Salva tutte le statistiche */
	public void save(Preferences prefs)
	{
		// Puts every counter as an integer under "prp_" plus its name, and every unlock flag as a
		// boolean under "ach_" plus its name. It only puts values into prefs and does not call
		// flush.
		Iterator<String> i = properties.keySet().iterator();
		while(i.hasNext())
		{
			String s = i.next();
			prefs.putInteger("prp_"+s, properties.get(s).getValue());
		}
		i = achievements.keySet().iterator();
		while(i.hasNext())
		{
			String s = i.next();
			prefs.putBoolean("ach_"+s, achievements.get(s).isUnlocked());
		}
	}

	/* Carica tutte le statistiche */
	public void load(Preferences prefs)
	{
		// Walks this object's own keys, not the stored ones, so stored entries with unknown names
		// are ignored. With libGDX Preferences, a key that was never stored reads as 0 or false,
		// which overwrites that counter or flag.
		Iterator<String> i = properties.keySet().iterator();
		while(i.hasNext())
		{
			String s = i.next();
			getProperty(s).setValue(prefs.getInteger("prp_"+s));
		}
		i = achievements.keySet().iterator();
		while(i.hasNext())
		{
			String s = i.next();
			// Flags are set directly, so an achievement restored here never passes through
			// unlocked and shows no panel. A locked achievement whose loaded counter already meets
			// its threshold unlocks, with a panel, at the next update.
			getAchievement(s).setUnlocked(prefs.getBoolean("ach_"+s));
		}
	}

	/* Aggiunge una nuova statistica */
	private void addProperty(Property p)
	{
		// Keyed by getName(); a duplicate name silently replaces the earlier Property.
		properties.put(p.getName(), p);
	}

	/* Aggiunge un nuovo obiettivo */
	private void addAchievement(Achievement a)
	{
		// Keyed by the internal name, such as "Hat Slayer lv.3", not the localized title; a
		// duplicate name replaces the earlier entry.
		achievements.put(a.getName(), a);
	}

	/* Prende la collezione di tutti gli obiettivi */
	public Collection<Achievement> getAchievements()
	{
		// Returns the map's live values view, not a copy, so a removal through it also removes
		// from the map. update and both filtered getters iterate it directly.
		return achievements.values();
	}

	/** PRENDE TUTTI GLI OBIETTIVI CON UNO STESSO ID.
	  * @param int id: ID dell'obiettivo
	  * @return ArrayList<Achievement>: lista di obiettivi */
	public ArrayList<Achievement> getAchievements(int id)
	{
		/* Crea la lista degli obiettivi */
		ArrayList<Achievement> achs = new ArrayList<Achievement>();

		/* Seleziona tutti gli obiettivi nella lista per l'ID richiesto */
		Iterator<Achievement> i = getAchievements().iterator();
		// Builds a new list on each call holding the achievements whose getID equals id, then
		// sorts them by getLevel in ascending order. The list is empty when nothing matches.
		Achievement a;
		while(i.hasNext())
		{
			a = i.next();
			if(a.getID() == id) achs.add(a);
		}

		/* Ordina la lista in base al livello */
		Collections.sort(achs, new Comparator<Achievement>()
		{
			@Override
			public int compare(Achievement a1, Achievement a2)
			{
				// Comparing through Integer.compareTo avoids the overflow that subtracting two
				// levels could cause. For levels 3 and 7 it returns a negative number, so level 3
				// comes first. Collections.sort is stable, so equal levels keep the map's order.
				return Integer.valueOf(a1.getLevel()).compareTo(a2.getLevel());
			}
		});

		// The caller owns the returned list; changing it leaves the map untouched.
		return achs;
	}

	/** PRENDE TUTTI GLI OBIETTIVI BLOCCATI O SBLOCCATI.
	  * @param boolean unlocked: prendi sbloccati o bloccati?
	  * @return ArrayList<Achievement>: lista di obiettivi */
	public ArrayList<Achievement> getAchievements(boolean unlocked)
	{
		/* Crea la lista degli obiettivi */
		ArrayList<Achievement> achs = new ArrayList<Achievement>();

		/* Seleziona gli obiettivi in base allo stato richiesto */
		Iterator<Achievement> i = getAchievements().iterator();
		// The parameter shadows the unlocked field, so within this method unlocked means the
		// argument. Passing true returns a new list of the unlocked achievements and false the
		// locked ones, in unsorted hash order.
		Achievement a;
		while(i.hasNext())
		{
			a = i.next();
			if(a.isUnlocked() == unlocked) achs.add(a);
		}

		return achs;
	}

	/* Prende la collezione di statistiche */
	public Collection<Property> getProperties()
	{
		// Live view of the counters map, not a copy.
		return properties.values();
	}

	/* Prende una statistica */
	public Property getProperty(String name)
	{
		// Returns null for any name not registered in initProperties. Each checkUnlock relies on
		// its literal name matching exactly, or update would throw a NullPointerException when it
		// calls getValue.
		return properties.get(name);
	}

	/* Prende un obiettivo */
	public Achievement getAchievement(String name)
	{
		// Looks up by internal name; returns null for unknown names, including localized titles.
		return achievements.get(name);
	}

	/* Inizializza tutte le statistiche necessarie */
	private void initProperties()
	{
		/* Lista di tutte le statistiche */
		Property hatKills		= new Property("hatkills", 0, Property.GLOBAL);
		// Every counter starts at 0 under a lowercase literal name. That same name is used by the
		// checkUnlock methods and by the "prp_" save key, so renaming one here breaks both. The
		// third argument is the tag that resetProperties matches.
		addProperty(hatKills);
		Property noHatKills		= new Property("nohatkills", 0, Property.GLOBAL);
		addProperty(noHatKills);
		// matchkills, matchpoints and killstreak are the only counters tagged Property.MATCH.
		// resetProperties with that tag zeroes these three and leaves the GLOBAL ones.
		Property matchKills		= new Property("matchkills", 0, Property.MATCH);
		addProperty(matchKills);
		Property matchPoints	= new Property("matchpoints", 0, Property.MATCH);
		// matchpoints is what every Scorer tier compares, from 200 up to 25000.
		addProperty(matchPoints);
		Property logoClicks		= new Property("logoclicks", 0, Property.GLOBAL);
		addProperty(logoClicks);
		Property noticesRead	= new Property("noticesread", 0, Property.GLOBAL);
		addProperty(noticesRead);
		Property brokenSpheres	= new Property("brokenspheres", 0, Property.GLOBAL);
		addProperty(brokenSpheres);
		// killstreak is what every Combo Master tier compares, from 25 up to 500.
		Property killStreak		= new Property("killstreak", 0, Property.MATCH);
		addProperty(killStreak);
		Property matchesPlayed	= new Property("matchesplayed", 0, Property.GLOBAL);
		addProperty(matchesPlayed);
		// hatpayed is what every Spendthrift tier compares, up to 1800000, which still fits in an
		// int.
		Property hatPayed		= new Property("hatpayed", 0, Property.GLOBAL);
		addProperty(hatPayed);
		Property matchesStarted	= new Property("matchesstarted", 0, Property.GLOBAL);
		addProperty(matchesStarted);
		Property skinsOwned		= new Property("skinsowned", 0, Property.GLOBAL);
		addProperty(skinsOwned);
		Property maxMultiplier	= new Property("maxmultiplier", 0, Property.GLOBAL);
		// After this call the map holds exactly thirteen counters.
		addProperty(maxMultiplier);
	}

	/* Inizializza tutti gli obiettivi di gioco */
	private void initAchievements()
	{
		/* Scorer */
		Achievement scorerLv1 = new Achievement("Scorer lv.1", Languages.getString("SCORER")+"1", 0, 0, Languages.getString("SCORER_DESC_1")+"200"+Languages.getString("SCORER_DESC_2"))
		{
			// update calls this only while the achievement is locked. The test uses >=, so
			// reaching the value exactly is enough: matchpoints at 199 fails and at 200 passes.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 200); }
		}; addAchievement(scorerLv1);
		// Constructor arguments, in order: the internal map key; the localized title with the
		// level number appended; a number shared by the whole group (0 for Scorer up to 9 for
		// Spendthrift); a number counting 0 to 11 within the group; and the description. The
		// description joins a localized prefix, the threshold written as a literal string and a
		// localized suffix. That string is separate from the number in checkUnlock, so changing a
		// threshold means editing both.
		Achievement scorerLv2 = new Achievement("Scorer lv.2", Languages.getString("SCORER")+"2", 0, 1, Languages.getString("SCORER_DESC_1")+"500"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 500); }
		}; addAchievement(scorerLv2);
		Achievement scorerLv3 = new Achievement("Scorer lv.3", Languages.getString("SCORER")+"3", 0, 2, Languages.getString("SCORER_DESC_1")+"1000"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 1000); }
		}; addAchievement(scorerLv3);
		// Within every group the thresholds strictly increase, so a single jump can pass several
		// tiers at once. If matchpoints goes from 0 to 600, levels 1 and 2 (200 and 500) unlock in
		// the same update and two panels appear together.
		Achievement scorerLv4 = new Achievement("Scorer lv.4", Languages.getString("SCORER")+"4", 0, 3, Languages.getString("SCORER_DESC_1")+"2500"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 2500); }
		}; addAchievement(scorerLv4);
		Achievement scorerLv5 = new Achievement("Scorer lv.5", Languages.getString("SCORER")+"5", 0, 4, Languages.getString("SCORER_DESC_1")+"5000"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 5000); }
		}; addAchievement(scorerLv5);
		Achievement scorerLv6 = new Achievement("Scorer lv.6", Languages.getString("SCORER")+"6", 0, 5, Languages.getString("SCORER_DESC_1")+"7500"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 7500); }
		}; addAchievement(scorerLv6);
		Achievement scorerLv7 = new Achievement("Scorer lv.7", Languages.getString("SCORER")+"7", 0, 6, Languages.getString("SCORER_DESC_1")+"10000"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 10000); }
		}; addAchievement(scorerLv7);
		Achievement scorerLv8 = new Achievement("Scorer lv.8", Languages.getString("SCORER")+"8", 0, 7, Languages.getString("SCORER_DESC_1")+"12500"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 12500); }
		}; addAchievement(scorerLv8);
		Achievement scorerLv9 = new Achievement("Scorer lv.9", Languages.getString("SCORER")+"9", 0, 8, Languages.getString("SCORER_DESC_1")+"15000"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 15000); }
		}; addAchievement(scorerLv9);
		Achievement scorerLv10 = new Achievement("Scorer lv.10", Languages.getString("SCORER")+"10", 0, 9, Languages.getString("SCORER_DESC_1")+"17500"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 17500); }
		}; addAchievement(scorerLv10);
		Achievement scorerLv11 = new Achievement("Scorer lv.11", Languages.getString("SCORER")+"11", 0, 10, Languages.getString("SCORER_DESC_1")+"20000"+Languages.getString("SCORER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 20000); }
		}; addAchievement(scorerLv11);
		Achievement scorerLv12 = new Achievement("Scorer lv.12", Languages.getString("SCORER")+"12", 0, 11, Languages.getString("SCORER_DESC_1")+"25000"+Languages.getString("SCORER_DESC_2"))
		{
			// The highest Scorer threshold; any value of 25000 or more satisfies all twelve Scorer
			// checks.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchpoints").getValue() >= 25000); }
		}; addAchievement(scorerLv12);

		/* Hat Slayer */
		Achievement hatSlayerLv1 = new Achievement("Hat Slayer lv.1", Languages.getString("HAT_SLAYER")+"1", 1, 0, Languages.getString("HAT_SLAYER_DESC_1")+"25"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			// Hat Slayer tiers compare hatkills, a GLOBAL counter, from 25 up to 100000.
			// resetProperties with the MATCH tag never lowers it.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 25); }
		}; addAchievement(hatSlayerLv1);
		Achievement hatSlayerLv2 = new Achievement("Hat Slayer lv.2", Languages.getString("HAT_SLAYER")+"2", 1, 1, Languages.getString("HAT_SLAYER_DESC_1")+"100"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 100); }
		}; addAchievement(hatSlayerLv2);
		Achievement hatSlayerLv3 = new Achievement("Hat Slayer lv.3", Languages.getString("HAT_SLAYER")+"3", 1, 2, Languages.getString("HAT_SLAYER_DESC_1")+"250"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 250); }
		}; addAchievement(hatSlayerLv3);
		Achievement hatSlayerLv4 = new Achievement("Hat Slayer lv.4", Languages.getString("HAT_SLAYER")+"4", 1, 3, Languages.getString("HAT_SLAYER_DESC_1")+"500"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 500); }
		}; addAchievement(hatSlayerLv4);
		Achievement hatSlayerLv5 = new Achievement("Hat Slayer lv.5", Languages.getString("HAT_SLAYER")+"5", 1, 4, Languages.getString("HAT_SLAYER_DESC_1")+"1000"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 1000); }
		}; addAchievement(hatSlayerLv5);
		Achievement hatSlayerLv6 = new Achievement("Hat Slayer lv.6", Languages.getString("HAT_SLAYER")+"6", 1, 5, Languages.getString("HAT_SLAYER_DESC_1")+"2500"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 2500); }
		}; addAchievement(hatSlayerLv6);
		Achievement hatSlayerLv7 = new Achievement("Hat Slayer lv.7", Languages.getString("HAT_SLAYER")+"7", 1, 6, Languages.getString("HAT_SLAYER_DESC_1")+"5000"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 5000); }
		}; addAchievement(hatSlayerLv7);
		Achievement hatSlayerLv8 = new Achievement("Hat Slayer lv.8", Languages.getString("HAT_SLAYER")+"8", 1, 7, Languages.getString("HAT_SLAYER_DESC_1")+"10000"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 10000); }
		}; addAchievement(hatSlayerLv8);
		Achievement hatSlayerLv9 = new Achievement("Hat Slayer lv.9", Languages.getString("HAT_SLAYER")+"9", 1, 8, Languages.getString("HAT_SLAYER_DESC_1")+"25000"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 25000); }
		}; addAchievement(hatSlayerLv9);
		Achievement hatSlayerLv10 = new Achievement("Hat Slayer lv.10", Languages.getString("HAT_SLAYER")+"10", 1, 9, Languages.getString("HAT_SLAYER_DESC_1")+"50000"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 50000); }
		}; addAchievement(hatSlayerLv10);
		Achievement hatSlayerLv11 = new Achievement("Hat Slayer lv.11", Languages.getString("HAT_SLAYER")+"11", 1, 10, Languages.getString("HAT_SLAYER_DESC_1")+"75000"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 75000); }
		}; addAchievement(hatSlayerLv11);
		Achievement hatSlayerLv12 = new Achievement("Hat Slayer lv.12", Languages.getString("HAT_SLAYER")+"12", 1, 11, Languages.getString("HAT_SLAYER_DESC_1")+"100000"+Languages.getString("HAT_SLAYER_DESC_2"))
		{
			// The last Hat Slayer tier needs 100000 hatkills; the value 99999 still fails the >=
			// test.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatkills").getValue() >= 100000); }
		}; addAchievement(hatSlayerLv12);

		/* Dirty Slayer */
		Achievement dirtySlayerLv1 = new Achievement("Dirty Slayer lv.1", Languages.getString("DIRTY_SLAYER")+"1", 2, 0, Languages.getString("DIRTY_SLAYER_DESC_1")+"10"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			// Dirty Slayer tiers compare nohatkills. Above 100 they rise in even steps of 50, so a
			// counter of 175 has passed levels 1 to 5 (10, 25, 50, 100 and 150).
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 10); }
		}; addAchievement(dirtySlayerLv1);
		Achievement dirtySlayerLv2 = new Achievement("Dirty Slayer lv.2", Languages.getString("DIRTY_SLAYER")+"2", 2, 1, Languages.getString("DIRTY_SLAYER_DESC_1")+"25"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 25); }
		}; addAchievement(dirtySlayerLv2);
		Achievement dirtySlayerLv3 = new Achievement("Dirty Slayer lv.3", Languages.getString("DIRTY_SLAYER")+"3", 2, 2, Languages.getString("DIRTY_SLAYER_DESC_1")+"50"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 50); }
		}; addAchievement(dirtySlayerLv3);
		Achievement dirtySlayerLv4 = new Achievement("Dirty Slayer lv.4", Languages.getString("DIRTY_SLAYER")+"4", 2, 3, Languages.getString("DIRTY_SLAYER_DESC_1")+"100"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 100); }
		}; addAchievement(dirtySlayerLv4);
		Achievement dirtySlayerLv5 = new Achievement("Dirty Slayer lv.5", Languages.getString("DIRTY_SLAYER")+"5", 2, 4, Languages.getString("DIRTY_SLAYER_DESC_1")+"150"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 150); }
		}; addAchievement(dirtySlayerLv5);
		Achievement dirtySlayerLv6 = new Achievement("Dirty Slayer lv.6", Languages.getString("DIRTY_SLAYER")+"6", 2, 5, Languages.getString("DIRTY_SLAYER_DESC_1")+"200"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 200); }
		}; addAchievement(dirtySlayerLv6);
		Achievement dirtySlayerLv7 = new Achievement("Dirty Slayer lv.7", Languages.getString("DIRTY_SLAYER")+"7", 2, 6, Languages.getString("DIRTY_SLAYER_DESC_1")+"250"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 250); }
		}; addAchievement(dirtySlayerLv7);
		Achievement dirtySlayerLv8 = new Achievement("Dirty Slayer lv.8", Languages.getString("DIRTY_SLAYER")+"8", 2, 7, Languages.getString("DIRTY_SLAYER_DESC_1")+"300"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 300); }
		}; addAchievement(dirtySlayerLv8);
		Achievement dirtySlayerLv9 = new Achievement("Dirty Slayer lv.9", Languages.getString("DIRTY_SLAYER")+"9", 2, 8, Languages.getString("DIRTY_SLAYER_DESC_1")+"350"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 350); }
		}; addAchievement(dirtySlayerLv9);
		Achievement dirtySlayerLv10 = new Achievement("Dirty Slayer lv.10", Languages.getString("DIRTY_SLAYER")+"10", 2, 9, Languages.getString("DIRTY_SLAYER_DESC_1")+"400"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 400); }
		}; addAchievement(dirtySlayerLv10);
		Achievement dirtySlayerLv11 = new Achievement("Dirty Slayer lv.11", Languages.getString("DIRTY_SLAYER")+"11", 2, 10, Languages.getString("DIRTY_SLAYER_DESC_1")+"450"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 450); }
		}; addAchievement(dirtySlayerLv11);
		Achievement dirtySlayerLv12 = new Achievement("Dirty Slayer lv.12", Languages.getString("DIRTY_SLAYER")+"12", 2, 11, Languages.getString("DIRTY_SLAYER_DESC_1")+"500"+Languages.getString("DIRTY_SLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("nohatkills").getValue() >= 500); }
		}; addAchievement(dirtySlayerLv12);

		/* Match Player */
		Achievement matchPlayerLv1 = new Achievement("Match Player lv.1", Languages.getString("MATCH_PLAYER")+"1", 3, 0, Languages.getString("MATCH_PLAYER_DESC_1")+"25"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			// Match Player tiers compare matchkills, one of the three MATCH-tagged counters, from
			// 25 up to 1000.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 25); }
		}; addAchievement(matchPlayerLv1);
		Achievement matchPlayerLv2 = new Achievement("Match Player lv.2", Languages.getString("MATCH_PLAYER")+"2", 3, 1, Languages.getString("MATCH_PLAYER_DESC_1")+"75"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 75); }
		}; addAchievement(matchPlayerLv2);
		Achievement matchPlayerLv3 = new Achievement("Match Player lv.3", Languages.getString("MATCH_PLAYER")+"3", 3, 2, Languages.getString("MATCH_PLAYER_DESC_1")+"125"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 125); }
		}; addAchievement(matchPlayerLv3);
		Achievement matchPlayerLv4 = new Achievement("Match Player lv.4", Languages.getString("MATCH_PLAYER")+"4", 3, 3, Languages.getString("MATCH_PLAYER_DESC_1")+"200"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 200); }
		}; addAchievement(matchPlayerLv4);
		Achievement matchPlayerLv5 = new Achievement("Match Player lv.5", Languages.getString("MATCH_PLAYER")+"5", 3, 4, Languages.getString("MATCH_PLAYER_DESC_1")+"300"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 300); }
		}; addAchievement(matchPlayerLv5);
		Achievement matchPlayerLv6 = new Achievement("Match Player lv.6", Languages.getString("MATCH_PLAYER")+"6", 3, 5, Languages.getString("MATCH_PLAYER_DESC_1")+"400"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 400); }
		}; addAchievement(matchPlayerLv6);
		Achievement matchPlayerLv7 = new Achievement("Match Player lv.7", Languages.getString("MATCH_PLAYER")+"7", 3, 6, Languages.getString("MATCH_PLAYER_DESC_1")+"500"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 500); }
		}; addAchievement(matchPlayerLv7);
		Achievement matchPlayerLv8 = new Achievement("Match Player lv.8", Languages.getString("MATCH_PLAYER")+"8", 3, 7, Languages.getString("MATCH_PLAYER_DESC_1")+"600"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 600); }
		}; addAchievement(matchPlayerLv8);
		Achievement matchPlayerLv9 = new Achievement("Match Player lv.9", Languages.getString("MATCH_PLAYER")+"9", 3, 8, Languages.getString("MATCH_PLAYER_DESC_1")+"700"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 700); }
		}; addAchievement(matchPlayerLv9);
		Achievement matchPlayerLv10 = new Achievement("Match Player lv.10", Languages.getString("MATCH_PLAYER")+"10", 3, 9, Languages.getString("MATCH_PLAYER_DESC_1")+"800"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 800); }
		}; addAchievement(matchPlayerLv10);
		Achievement matchPlayerLv11 = new Achievement("Match Player lv.11", Languages.getString("MATCH_PLAYER")+"11", 3, 10, Languages.getString("MATCH_PLAYER_DESC_1")+"900"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 900); }
		}; addAchievement(matchPlayerLv11);
		// The description shows the threshold as the literal string "1.000", while checkUnlock
		// compares the integer 1000. Only the number here affects unlocking.
		Achievement matchPlayerLv12 = new Achievement("Match Player lv.12", Languages.getString("MATCH_PLAYER")+"12", 3, 11, Languages.getString("MATCH_PLAYER_DESC_1")+"1.000"+Languages.getString("MATCH_PLAYER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchkills").getValue() >= 1000); }
		}; addAchievement(matchPlayerLv12);

		/* Hateemo Lover */
		Achievement hateemoLoverLv1 = new Achievement("Hateemo Lover lv.1", Languages.getString("HATEEMO_LOVER")+"1", 4, 0, Languages.getString("HATEEMO_LOVER_DESC_1")+"10"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			// Hateemo Lover tiers compare logoclicks, from 10 up to 5000.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 10); }
		}; addAchievement(hateemoLoverLv1);
		Achievement hateemoLoverLv2 = new Achievement("Hateemo Lover lv.2", Languages.getString("HATEEMO_LOVER")+"2", 4, 1, Languages.getString("HATEEMO_LOVER_DESC_1")+"25"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 25); }
		}; addAchievement(hateemoLoverLv2);
		Achievement hateemoLoverLv3 = new Achievement("Hateemo Lover lv.3", Languages.getString("HATEEMO_LOVER")+"3", 4, 2, Languages.getString("HATEEMO_LOVER_DESC_1")+"50"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 50); }
		}; addAchievement(hateemoLoverLv3);
		Achievement hateemoLoverLv4 = new Achievement("Hateemo Lover lv.4", Languages.getString("HATEEMO_LOVER")+"4", 4, 3, Languages.getString("HATEEMO_LOVER_DESC_1")+"75"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 75); }
		}; addAchievement(hateemoLoverLv4);
		Achievement hateemoLoverLv5 = new Achievement("Hateemo Lover lv.5", Languages.getString("HATEEMO_LOVER")+"5", 4, 4, Languages.getString("HATEEMO_LOVER_DESC_1")+"100"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 100); }
		}; addAchievement(hateemoLoverLv5);
		Achievement hateemoLoverLv6 = new Achievement("Hateemo Lover lv.6", Languages.getString("HATEEMO_LOVER")+"6", 4, 5, Languages.getString("HATEEMO_LOVER_DESC_1")+"250"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 250); }
		}; addAchievement(hateemoLoverLv6);
		Achievement hateemoLoverLv7 = new Achievement("Hateemo Lover lv.7", Languages.getString("HATEEMO_LOVER")+"7", 4, 6, Languages.getString("HATEEMO_LOVER_DESC_1")+"500"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 500); }
		}; addAchievement(hateemoLoverLv7);
		// From this level on, the description strings write thousands with a dot ("1.000" to
		// "5.000"), while the checks use 1000 to 5000.
		Achievement hateemoLoverLv8 = new Achievement("Hateemo Lover lv.8", Languages.getString("HATEEMO_LOVER")+"8", 4, 7, Languages.getString("HATEEMO_LOVER_DESC_1")+"1.000"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 1000); }
		}; addAchievement(hateemoLoverLv8);
		Achievement hateemoLoverLv9 = new Achievement("Hateemo Lover lv.9", Languages.getString("HATEEMO_LOVER")+"9", 4, 8, Languages.getString("HATEEMO_LOVER_DESC_1")+"2.000"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 2000); }
		}; addAchievement(hateemoLoverLv9);
		Achievement hateemoLoverLv10 = new Achievement("Hateemo Lover lv.10", Languages.getString("HATEEMO_LOVER")+"10", 4, 9, Languages.getString("HATEEMO_LOVER_DESC_1")+"3.000"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 3000); }
		}; addAchievement(hateemoLoverLv10);
		Achievement hateemoLoverLv11 = new Achievement("Hateemo Lover lv.11", Languages.getString("HATEEMO_LOVER")+"11", 4, 10, Languages.getString("HATEEMO_LOVER_DESC_1")+"4.000"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 4000); }
		}; addAchievement(hateemoLoverLv11);
		Achievement hateemoLoverLv12 = new Achievement("Hateemo Lover lv.12", Languages.getString("HATEEMO_LOVER")+"12", 4, 11, Languages.getString("HATEEMO_LOVER_DESC_1")+"5.000"+Languages.getString("HATEEMO_LOVER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("logoclicks").getValue() >= 5000); }
		}; addAchievement(hateemoLoverLv12);

		/* Notices Reader */
		Achievement noticesReaderLv1 = new Achievement("Notices Reader lv.1", Languages.getString("NOTICE_READER")+"1", 5, 0, Languages.getString("NOTICE_READER_DESC_1")+"5"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			// Notices Reader tiers compare noticesread, from 5 up to 1000. The internal names use
			// "Notices Reader" and the language keys use NOTICE_READER, so the two kinds of name
			// must be edited separately.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 5); }
		}; addAchievement(noticesReaderLv1);
		Achievement noticesReaderLv2 = new Achievement("Notices Reader lv.2", Languages.getString("NOTICE_READER")+"2", 5, 1, Languages.getString("NOTICE_READER_DESC_1")+"15"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 15); }
		}; addAchievement(noticesReaderLv2);
		Achievement noticesReaderLv3 = new Achievement("Notices Reader lv.3", Languages.getString("NOTICE_READER")+"3", 5, 2, Languages.getString("NOTICE_READER_DESC_1")+"30"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 30); }
		}; addAchievement(noticesReaderLv3);
		Achievement noticesReaderLv4 = new Achievement("Notices Reader lv.4", Languages.getString("NOTICE_READER")+"4", 5, 3, Languages.getString("NOTICE_READER_DESC_1")+"50"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 50); }
		}; addAchievement(noticesReaderLv4);
		Achievement noticesReaderLv5 = new Achievement("Notices Reader lv.5", Languages.getString("NOTICE_READER")+"5", 5, 4, Languages.getString("NOTICE_READER_DESC_1")+"100"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 100); }
		}; addAchievement(noticesReaderLv5);
		Achievement noticesReaderLv6 = new Achievement("Notices Reader lv.6", Languages.getString("NOTICE_READER")+"6", 5, 5, Languages.getString("NOTICE_READER_DESC_1")+"150"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 150); }
		}; addAchievement(noticesReaderLv6);
		Achievement noticesReaderLv7 = new Achievement("Notices Reader lv.7", Languages.getString("NOTICE_READER")+"7", 5, 6, Languages.getString("NOTICE_READER_DESC_1")+"250"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 250); }
		}; addAchievement(noticesReaderLv7);
		Achievement noticesReaderLv8 = new Achievement("Notices Reader lv.8", Languages.getString("NOTICE_READER")+"8", 5, 7, Languages.getString("NOTICE_READER_DESC_1")+"350"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 350); }
		}; addAchievement(noticesReaderLv8);
		Achievement noticesReaderLv9 = new Achievement("Notices Reader lv.9", Languages.getString("NOTICE_READER")+"9", 5, 8, Languages.getString("NOTICE_READER_DESC_1")+"500"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 500); }
		}; addAchievement(noticesReaderLv9);
		Achievement noticesReaderLv10 = new Achievement("Notices Reader lv.10", Languages.getString("NOTICE_READER")+"10", 5, 9, Languages.getString("NOTICE_READER_DESC_1")+"650"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 650); }
		}; addAchievement(noticesReaderLv10);
		Achievement noticesReaderLv11 = new Achievement("Notices Reader lv.11", Languages.getString("NOTICE_READER")+"11", 5, 10, Languages.getString("NOTICE_READER_DESC_1")+"800"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 800); }
		}; addAchievement(noticesReaderLv11);
		// Same dotted "1.000" display string; the check is noticesread >= 1000.
		Achievement noticesReaderLv12 = new Achievement("Notices Reader lv.12", Languages.getString("NOTICE_READER")+"12", 5, 11, Languages.getString("NOTICE_READER_DESC_1")+"1.000"+Languages.getString("NOTICE_READER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("noticesread").getValue() >= 1000); }
		}; addAchievement(noticesReaderLv12);

		/* Sphere Breaker */
		Achievement sphereBreakerLv1 = new Achievement("Sphere Breaker lv.1", Languages.getString("SPHERE_BREAKER")+"1", 6, 0, Languages.getString("SPHERE_BREAKER_DESC_1")+"2"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			// Sphere Breaker tiers compare brokenspheres and start at 2, the lowest threshold in
			// any group. A counter of 12 has passed levels 1 to 3 (2, 5 and 10).
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 2); }
		}; addAchievement(sphereBreakerLv1);
		Achievement sphereBreakerLv2 = new Achievement("Sphere Breaker lv.2", Languages.getString("SPHERE_BREAKER")+"2", 6, 1, Languages.getString("SPHERE_BREAKER_DESC_1")+"5"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 5); }
		}; addAchievement(sphereBreakerLv2);
		Achievement sphereBreakerLv3 = new Achievement("Sphere Breaker lv.3", Languages.getString("SPHERE_BREAKER")+"3", 6, 2, Languages.getString("SPHERE_BREAKER_DESC_1")+"10"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 10); }
		}; addAchievement(sphereBreakerLv3);
		Achievement sphereBreakerLv4 = new Achievement("Sphere Breaker lv.4", Languages.getString("SPHERE_BREAKER")+"4", 6, 3, Languages.getString("SPHERE_BREAKER_DESC_1")+"15"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 15); }
		}; addAchievement(sphereBreakerLv4);
		Achievement sphereBreakerLv5 = new Achievement("Sphere Breaker lv.5", Languages.getString("SPHERE_BREAKER")+"5", 6, 4, Languages.getString("SPHERE_BREAKER_DESC_1")+"25"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 25); }
		}; addAchievement(sphereBreakerLv5);
		Achievement sphereBreakerLv6 = new Achievement("Sphere Breaker lv.6", Languages.getString("SPHERE_BREAKER")+"6", 6, 5, Languages.getString("SPHERE_BREAKER_DESC_1")+"35"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 35); }
		}; addAchievement(sphereBreakerLv6);
		Achievement sphereBreakerLv7 = new Achievement("Sphere Breaker lv.7", Languages.getString("SPHERE_BREAKER")+"7", 6, 6, Languages.getString("SPHERE_BREAKER_DESC_1")+"50"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 50); }
		}; addAchievement(sphereBreakerLv7);
		Achievement sphereBreakerLv8 = new Achievement("Sphere Breaker lv.8", Languages.getString("SPHERE_BREAKER")+"8", 6, 7, Languages.getString("SPHERE_BREAKER_DESC_1")+"65"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 65); }
		}; addAchievement(sphereBreakerLv8);
		Achievement sphereBreakerLv9 = new Achievement("Sphere Breaker lv.9", Languages.getString("SPHERE_BREAKER")+"9", 6, 8, Languages.getString("SPHERE_BREAKER_DESC_1")+"80"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 80); }
		}; addAchievement(sphereBreakerLv9);
		Achievement sphereBreakerLv10 = new Achievement("Sphere Breaker lv.10", Languages.getString("SPHERE_BREAKER")+"10", 6, 9, Languages.getString("SPHERE_BREAKER_DESC_1")+"100"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 100); }
		}; addAchievement(sphereBreakerLv10);
		Achievement sphereBreakerLv11 = new Achievement("Sphere Breaker lv.11", Languages.getString("SPHERE_BREAKER")+"11", 6, 10, Languages.getString("SPHERE_BREAKER_DESC_1")+"125"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 125); }
		}; addAchievement(sphereBreakerLv11);
		Achievement sphereBreakerLv12 = new Achievement("Sphere Breaker lv.12", Languages.getString("SPHERE_BREAKER")+"12", 6, 11, Languages.getString("SPHERE_BREAKER_DESC_1")+"150"+Languages.getString("SPHERE_BREAKER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("brokenspheres").getValue() >= 150); }
		}; addAchievement(sphereBreakerLv12);

		/* Combo Master */
		Achievement comboMasterLv1 = new Achievement("Combo Master lv.1", Languages.getString("COMBO_MASTER")+"1", 7, 0, Languages.getString("COMBO_MASTER_DESC_1")+"25"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			// Combo Master tiers compare killstreak, a MATCH-tagged counter, so a reset of that
			// tag lowers the value they read but cannot relock tiers already earned.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 25); }
		}; addAchievement(comboMasterLv1);
		Achievement comboMasterLv2 = new Achievement("Combo Master lv.2", Languages.getString("COMBO_MASTER")+"2", 7, 1, Languages.getString("COMBO_MASTER_DESC_1")+"50"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 50); }
		}; addAchievement(comboMasterLv2);
		Achievement comboMasterLv3 = new Achievement("Combo Master lv.3", Languages.getString("COMBO_MASTER")+"3", 7, 2, Languages.getString("COMBO_MASTER_DESC_1")+"75"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 75); }
		}; addAchievement(comboMasterLv3);
		Achievement comboMasterLv4 = new Achievement("Combo Master lv.4", Languages.getString("COMBO_MASTER")+"4", 7, 3, Languages.getString("COMBO_MASTER_DESC_1")+"100"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 100); }
		}; addAchievement(comboMasterLv4);
		Achievement comboMasterLv5 = new Achievement("Combo Master lv.5", Languages.getString("COMBO_MASTER")+"5", 7, 4, Languages.getString("COMBO_MASTER_DESC_1")+"150"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 150); }
		}; addAchievement(comboMasterLv5);
		Achievement comboMasterLv6 = new Achievement("Combo Master lv.6", Languages.getString("COMBO_MASTER")+"6", 7, 5, Languages.getString("COMBO_MASTER_DESC_1")+"200"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 200); }
		}; addAchievement(comboMasterLv6);
		Achievement comboMasterLv7 = new Achievement("Combo Master lv.7", Languages.getString("COMBO_MASTER")+"7", 7, 6, Languages.getString("COMBO_MASTER_DESC_1")+"250"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 250); }
		}; addAchievement(comboMasterLv7);
		Achievement comboMasterLv8 = new Achievement("Combo Master lv.8", Languages.getString("COMBO_MASTER")+"8", 7, 7, Languages.getString("COMBO_MASTER_DESC_1")+"300"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 300); }
		}; addAchievement(comboMasterLv8);
		Achievement comboMasterLv9 = new Achievement("Combo Master lv.9", Languages.getString("COMBO_MASTER")+"9", 7, 8, Languages.getString("COMBO_MASTER_DESC_1")+"350"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 350); }
		}; addAchievement(comboMasterLv9);
		Achievement comboMasterLv10 = new Achievement("Combo Master lv.10", Languages.getString("COMBO_MASTER")+"10", 7, 9, Languages.getString("COMBO_MASTER_DESC_1")+"400"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 400); }
		}; addAchievement(comboMasterLv10);
		Achievement comboMasterLv11 = new Achievement("Combo Master lv.11", Languages.getString("COMBO_MASTER")+"11", 7, 10, Languages.getString("COMBO_MASTER_DESC_1")+"450"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 450); }
		}; addAchievement(comboMasterLv11);
		Achievement comboMasterLv12 = new Achievement("Combo Master lv.12", Languages.getString("COMBO_MASTER")+"12", 7, 11, Languages.getString("COMBO_MASTER_DESC_1")+"500"+Languages.getString("COMBO_MASTER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("killstreak").getValue() >= 500); }
		}; addAchievement(comboMasterLv12);

		/* Conventioner */
		Achievement conventionerLv1 = new Achievement("Conventioner lv.1", Languages.getString("CONVENTIONER")+"1", 8, 0, Languages.getString("CONVENTIONER_DESC_1")+"5"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			// Conventioner tiers compare matchesplayed, from 5 up to 500.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 5); }
		}; addAchievement(conventionerLv1);
		Achievement conventionerLv2 = new Achievement("Conventioner lv.2", Languages.getString("CONVENTIONER")+"2", 8, 1, Languages.getString("CONVENTIONER_DESC_1")+"10"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 10); }
		}; addAchievement(conventionerLv2);
		Achievement conventionerLv3 = new Achievement("Conventioner lv.3", Languages.getString("CONVENTIONER")+"3", 8, 2, Languages.getString("CONVENTIONER_DESC_1")+"20"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 20); }
		}; addAchievement(conventionerLv3);
		Achievement conventionerLv4 = new Achievement("Conventioner lv.4", Languages.getString("CONVENTIONER")+"4", 8, 3, Languages.getString("CONVENTIONER_DESC_1")+"40"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 40); }
		}; addAchievement(conventionerLv4);
		Achievement conventionerLv5 = new Achievement("Conventioner lv.5", Languages.getString("CONVENTIONER")+"5", 8, 4, Languages.getString("CONVENTIONER_DESC_1")+"70"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 70); }
		}; addAchievement(conventionerLv5);
		Achievement conventionerLv6 = new Achievement("Conventioner lv.6", Languages.getString("CONVENTIONER")+"6", 8, 5, Languages.getString("CONVENTIONER_DESC_1")+"100"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 100); }
		}; addAchievement(conventionerLv6);
		Achievement conventionerLv7 = new Achievement("Conventioner lv.7", Languages.getString("CONVENTIONER")+"7", 8, 6, Languages.getString("CONVENTIONER_DESC_1")+"150"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 150); }
		}; addAchievement(conventionerLv7);
		Achievement conventionerLv8 = new Achievement("Conventioner lv.8", Languages.getString("CONVENTIONER")+"8", 8, 7, Languages.getString("CONVENTIONER_DESC_1")+"200"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 200); }
		}; addAchievement(conventionerLv8);
		Achievement conventionerLv9 = new Achievement("Conventioner lv.9", Languages.getString("CONVENTIONER")+"9", 8, 8, Languages.getString("CONVENTIONER_DESC_1")+"250"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 250); }
		}; addAchievement(conventionerLv9);
		Achievement conventionerLv10 = new Achievement("Conventioner lv.10", Languages.getString("CONVENTIONER")+"10", 8, 9, Languages.getString("CONVENTIONER_DESC_1")+"300"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 300); }
		}; addAchievement(conventionerLv10);
		Achievement conventionerLv11 = new Achievement("Conventioner lv.11", Languages.getString("CONVENTIONER")+"11", 8, 10, Languages.getString("CONVENTIONER_DESC_1")+"400"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 400); }
		}; addAchievement(conventionerLv11);
		Achievement conventionerLv12 = new Achievement("Conventioner lv.12", Languages.getString("CONVENTIONER")+"12", 8, 11, Languages.getString("CONVENTIONER_DESC_1")+"500"+Languages.getString("CONVENTIONER_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("matchesplayed").getValue() >= 500); }
		}; addAchievement(conventionerLv12);

		/* Spendthrift */
		Achievement spendthriftLv1 = new Achievement("Spendthrift lv.1", Languages.getString("SPEND")+"1", 9, 0, Languages.getString("SPEND_DESC_1")+"2000"+Languages.getString("SPEND_DESC_2"))
		{
			// Spendthrift tiers compare hatpayed, from 2000 up to 1800000, the largest thresholds
			// in this method.
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 2000); }
		}; addAchievement(spendthriftLv1);
		Achievement spendthriftLv2 = new Achievement("Spendthrift lv.2", Languages.getString("SPEND")+"2", 9, 1, Languages.getString("SPEND_DESC_1")+"5000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 5000); }
		}; addAchievement(spendthriftLv2);
		Achievement spendthriftLv3 = new Achievement("Spendthrift lv.3", Languages.getString("SPEND")+"3", 9, 2, Languages.getString("SPEND_DESC_1")+"10000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 10000); }
		}; addAchievement(spendthriftLv3);
		Achievement spendthriftLv4 = new Achievement("Spendthrift lv.4", Languages.getString("SPEND")+"4", 9, 3, Languages.getString("SPEND_DESC_1")+"20000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 20000); }
		}; addAchievement(spendthriftLv4);
		Achievement spendthriftLv5 = new Achievement("Spendthrift lv.5", Languages.getString("SPEND")+"5", 9, 4, Languages.getString("SPEND_DESC_1")+"50000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 50000); }
		}; addAchievement(spendthriftLv5);
		Achievement spendthriftLv6 = new Achievement("Spendthrift lv.6", Languages.getString("SPEND")+"6", 9, 5, Languages.getString("SPEND_DESC_1")+"100000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 100000); }
		}; addAchievement(spendthriftLv6);
		Achievement spendthriftLv7 = new Achievement("Spendthrift lv.7", Languages.getString("SPEND")+"7", 9, 6, Languages.getString("SPEND_DESC_1")+"200000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 200000); }
		}; addAchievement(spendthriftLv7);
		Achievement spendthriftLv8 = new Achievement("Spendthrift lv.8", Languages.getString("SPEND")+"8", 9, 7, Languages.getString("SPEND_DESC_1")+"300000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 300000); }
		}; addAchievement(spendthriftLv8);
		Achievement spendthriftLv9 = new Achievement("Spendthrift lv.9", Languages.getString("SPEND")+"9", 9, 8, Languages.getString("SPEND_DESC_1")+"500000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 500000); }
		}; addAchievement(spendthriftLv9);
		Achievement spendthriftLv10 = new Achievement("Spendthrift lv.10", Languages.getString("SPEND")+"10", 9, 9, Languages.getString("SPEND_DESC_1")+"800000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 800000); }
		}; addAchievement(spendthriftLv10);
		Achievement spendthriftLv11 = new Achievement("Spendthrift lv.11", Languages.getString("SPEND")+"11", 9, 10, Languages.getString("SPEND_DESC_1")+"1200000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 1200000); }
		}; addAchievement(spendthriftLv11);
		// The last entry; after it the achievements map holds exactly 120 entries, twelve for each
		// of the ten groups.
		Achievement spendthriftLv12 = new Achievement("Spendthrift lv.12", Languages.getString("SPEND")+"12", 9, 11, Languages.getString("SPEND_DESC_1")+"1800000"+Languages.getString("SPEND_DESC_2"))
		{
			@Override
			public boolean checkUnlock()
			{ return (getProperty("hatpayed").getValue() >= 1800000); }
		}; addAchievement(spendthriftLv12);
	}
}
