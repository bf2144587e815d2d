/*
 * Runs one match of the game: the constructor resets the static match state, builds the scenery
 * and HUD entities, and registers named timers that spawn clouds, birds and NPCs, speed the match
 * up, and periodically announce a random effect from the effects map. NPCs come from newNPC, which
 * picks a weighted random unlocked class, builds it by reflection and wires its touch action and
 * multiplier check. Each frame, preUpdate turns empty touches into dust, removes darts and NPCs
 * that fell off screen, and starts the end-of-match panel once lives reach zero. stopPlay toggles
 * the shared pause flag, which gates preUpdate, lateUpdate and NPC hits.
 */
package it.belsadex.hateemo.scenes;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.ActionTime;
import it.belsadex.hateemo.Animation;
import it.belsadex.hateemo.Check;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Languages;
import it.belsadex.hateemo.Scene;
import it.belsadex.hateemo.Sprite;
import it.belsadex.hateemo.Timer;
import it.belsadex.hateemo.Utils;
import it.belsadex.hateemo.achieve.Property;
import it.belsadex.hateemo.gui.Button;
import it.belsadex.hateemo.gui.Component;
import it.belsadex.hateemo.gui.EndMatch;
import it.belsadex.hateemo.gui.Label;
import it.belsadex.hateemo.input.Input;
import it.belsadex.hateemo.input.TouchEvent;
import it.belsadex.hateemo.match.Convention;
import it.belsadex.hateemo.match.Dart;
import it.belsadex.hateemo.match.Dust;
import it.belsadex.hateemo.match.Effect;
import it.belsadex.hateemo.match.HatsViewer;
import it.belsadex.hateemo.match.Heart;
import it.belsadex.hateemo.match.LifesViewer;
import it.belsadex.hateemo.match.Multiplier;
import it.belsadex.hateemo.match.Notice;
import it.belsadex.hateemo.match.SmashOut;
import it.belsadex.hateemo.match.Sphere;
import it.belsadex.hateemo.npcs.BaseBoy;
import it.belsadex.hateemo.npcs.BaseGirl;
import it.belsadex.hateemo.npcs.Edward;
import it.belsadex.hateemo.npcs.Eva01;
import it.belsadex.hateemo.npcs.FatBoy;
import it.belsadex.hateemo.npcs.Link;
import it.belsadex.hateemo.npcs.NPC;
import it.belsadex.hateemo.npcs.NinjaBoy;
import it.belsadex.hateemo.npcs.NurseGirl;
import it.belsadex.hateemo.npcs.TeemoBoy;
import it.belsadex.hateemo.npcs.TeemoGirl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameScene extends Scene {

	/**
	 * Background drawn directly in preRender, before the scene's entities, rather than being added
	 * as an entity.
	 */
	private Sprite backgr = null;
	
	private Label pauseLabel = null;
	private Button pauseB = null;
	private Button back = null;
	
	
	private Entity bottom = null;
	/**
	 * Static so the static NPC touch actions can check it; stopPlay toggles it, and preUpdate sets
	 * it when lives reach zero.
	 */
	private static boolean pause = false;
	
	/**
	 * Hats, lives, the multiplier, the convention and the NPC tables are static so the static
	 * methods can use them without an instance; the constructor resets them, so each new GameScene
	 * starts a fresh match.
	 */
	private static int hats = 0;
	private static int lifes = 1;
	
	private Notice notice = null;
	
	private static Multiplier multiplier = null;
	private static Convention convention = null;
	
	private Map<String, Effect> effects = null;
	
	/**
	 * Spawn weight per NPC class; only classes also listed in npcs can be picked by newNPC.
	 */
	private static Map<Class<?>, Float> allNpcs = null;
	private static ArrayList<Class<?>> npcs = null;
	/**
	 * Grows by 2% every 10 seconds through the "npcspeed" timer; newNPC multiplies each new NPC's
	 * speed by it, so NPCs already on screen keep their speed.
	 */
	private static float speedRate = 1;
	/**
	 * Starts at 1 and gains each unlocked class's getHatsIncrease value; newNPC turns it into the
	 * hats won and lost per NPC.
	 */
	private static int hatsIncrease = 1;
	
	/**
	 * Holds every named timer; it is added as an entity, so stopPlay freezes it along with the
	 * rest of the scene.
	 */
	private Timer timer = null;
	
	/**
	 * The effects below look up the "npcs" timer only when they start, so that timer, registered
	 * further down, exists before the first announcement can fire 30 to 60 seconds in.
	 */
	public GameScene() {
		super();
		// Analytics
		Hateemo.getAnalytics().track("Started Matches");
		Hateemo.getStatistics().getProperty("matchesstarted").addValue(1);
		// Values
		hats = 0;
		
		speedRate = 1;
		hatsIncrease = 1;
		pause = false;
		setLifes(GameData.getIntegerValue("lifes"));
		// Timer
		timer = new Timer();
		// Convention
		convention = new Convention();
		convention.setZ(-3);
		effects = new HashMap<String, Effect>();
		// Adds 0.5 to the speed of NPCs that have a hat when it applies, and removes it again from
		// NPCs that have a hat at removal time.
		effects.put("speedup", new Effect(0, Languages.getString("SPEEDUP")) {
			@Override
			public void startEffect() {
				
			}
			@Override
			public void applyEffect() {
				ArrayList<NPC> npcs = getNPCs();
				for (int i = 0; i < npcs.size(); i++) {
					if (npcs.get(i).hasHat()) {
						npcs.get(i).setSpeed(npcs.get(i).getSpeed() + 0.5f);
					}
				}
			}
			@Override
			public void removeEffect() {
				ArrayList<NPC> npcs = getNPCs();
				for (int i = 0; i < npcs.size(); i++) {
					if (npcs.get(i).hasHat()) {
						npcs.get(i).setSpeed(npcs.get(i).getSpeed() - 0.5f);
					}
				}
			}
			@Override
			public void endEffect() {
				
			}
		});
		effects.put("spherebonus", new Effect(1, Languages.getString("SPHEREBONUS")) {
			// Assigned in startEffect, so endEffect relies on startEffect having run first.
			private Sphere s = null;
			@Override
			public void startEffect() {
				// Starts below the bottom edge, at y -126, before it is sent to a destination.
				s = new Sphere(Hateemo.GAME_WIDTH / 2, -126, true);
				s.setZ(-0.9f);
				s.newDestination(false);
				addEntity(s);	
			}
			@Override
			public void applyEffect() {
				
			}
			@Override
			public void removeEffect() {
			
			}
			@Override
			public void endEffect() {
				s.exit();
			}
		});
		effects.put("titans", new Effect(2, Languages.getString("TITANS")) {
			@Override
			public void startEffect() {
				// Spawns double-size NPCs with one extra lives level and doubled hat gains and
				// losses, at six times the current NPC spawn delays.
				timer.addTimer("titans", true, true, timer.getTimer("npcs").getMinDelay() * 6, timer.getTimer("npcs").getMaxDelay() * 6, new Action() {
					@Override
					public void actionPerformed() {
						NPC n = newNPC(0.7f);
						addEntity(n);
						n.setTargetScale(n.getTargetScale() * 2);
						n.setLifesLevel(n.getLifesLevel() + 1);
						n.setMinusHats(n.getMinusHats() * 2);
						n.setPlusHats(n.getPlusHats() * 2);
						n.start();
					}
				});
				// Normal spawning slows by a factor of 1.33 while the effect lasts; endEffect
				// divides the current delays by the same factor, so speedups made by "npcdelay" in
				// the meantime are kept.
				timer.getTimer("npcs").setDelay(timer.getTimer("npcs").getMinDelay() * 1.33f, timer.getTimer("npcs").getMaxDelay() * 1.33f);
			}
			@Override
			public void applyEffect() {
				
			}
			@Override
			public void removeEffect() {
			
			}
			@Override
			public void endEffect() {
				timer.getTimer("npcs").setDelay(timer.getTimer("npcs").getMinDelay() / 1.33f, timer.getTimer("npcs").getMaxDelay() / 1.33f);
				timer.delTimer("titans");
			}
		});
		effects.put("clouds", new Effect(3, Languages.getString("CLOUDS")) {
			@Override
			public void startEffect() {
				
				// Big clouds
				timer.addTimer("bigclouds", true, true, 2, 4, new Action() {
					@Override
					public void actionPerformed() {
						// New big cloud
						int y = (int) (Hateemo.GAME_HEIGHT / 2 + Math.random() * 600 - 300);
						int x;
						if (Math.random() > 0.5) {
							x = -140;
						} else {
							x = Hateemo.GAME_WIDTH + 140;
						}
						final Entity cloud = new Entity(x, y);
						cloud.getSprite().setImage(Hateemo.bigcloud);
						cloud.getSprite().setScale(Hateemo.GAME_SCALE);
						cloud.setZ(-0.9f);
						cloud.getSprite().setAlpha(0.9f);
						addEntity(cloud);
						// Targets the mirrored position: from -140 it moves to GAME_WIDTH + 140,
						// from the right edge to -140. The tween lasts 8 to 23 seconds, and its
						// callback deletes the cloud at the end.
						Tween.to(cloud, 2, (float) (8 + Math.random() * 15)).target(Hateemo.GAME_WIDTH - x)
								.ease(Linear.INOUT).setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										delEntity(cloud);
									}
								}).start(cloud.getTweens());
					}
				});
			}
			@Override
			public void applyEffect() {
				
			}
			@Override
			public void removeEffect() {
			
			}
			@Override
			public void endEffect() {
				timer.delTimer("bigclouds");
			}
		});
		effects.put("morenpcs", new Effect(4, Languages.getString("MORENPCS")) {
			@Override
			public void startEffect() {
				ActionTime at = timer.getTimer("npcs");
				// Dividing by 1.5 shortens the delays: a 0.6 s maximum becomes 0.4 s. endEffect
				// multiplies the current values back by 1.5.
				at.setDelay(at.getMinDelay() / 1.5f, at.getMaxDelay() / 1.5f);
			}
			@Override
			public void applyEffect() {
				
			}
			@Override
			public void removeEffect() {
			
			}
			@Override
			public void endEffect() {
				ActionTime at = timer.getTimer("npcs");
				at.setDelay(at.getMinDelay() * 1.5f, at.getMaxDelay() * 1.5f);
			}
		});
		
		// Announcements
		timer.addTimer("notices", true, false, 30, 60, new Action() {
			@Override
			public void actionPerformed() {
				ArrayList<String> s = new ArrayList<String>(effects.keySet());
				// Picks a random key from the effects map and runs its effect for 20 to 30
				// seconds.
				addAnnouncement((int) (20 + Math.random() * 10), effects.get(s.get((int) (Math.random() * s.size()))));
			}
		});
		
		// Adding Entities
		addEntity(convention);
		
		multiplier = new Multiplier();
		multiplier.addGeneralCheck(new Check() {
			@Override
			public Boolean isSatisfied() {
				// Null means this check gives no verdict; false when a touch landed on no entity.
				Boolean satisfied = null;
				if (getTouchedEntities().size() == 0 &&
						Input.isTouched()) {
					satisfied = false;
				}
				return satisfied;
			}
		});
		// Registers four multiplier values: ×2 at 20, ×3 at 30, ×4 at 40 and ×5 at 50.
		multiplier.addMultiplierValue(2, 20);
		multiplier.addMultiplierValue(3, 30);
		multiplier.addMultiplierValue(4, 40);
		multiplier.addMultiplierValue(5, 50);
		
		bottom = new Entity(Hateemo.GAME_WIDTH / 2, 45);
		bottom.setZ(-1);
		bottom.getSprite().setImage(Hateemo.bottom_0);
		bottom.getSprite().setScale(Hateemo.GAME_SCALE);
		addEntity(bottom);
		
		backgr = new Sprite(Hateemo.background_0);
		backgr.setScale(Hateemo.GAME_SCALE);
		backgr.setPosition(Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT / 2);
		
		HatsViewer hv = new HatsViewer(29, Hateemo.GAME_HEIGHT - 21);
		addEntity(hv);
		LifesViewer lv = new LifesViewer(Hateemo.GAME_WIDTH - 27, Hateemo.GAME_HEIGHT - 21);
		addEntity(lv);
		
		// Every weight is 1 except NurseGirl's starting 0.25, which is replaced below.
		allNpcs = new HashMap<Class<?>, Float>();
		allNpcs.put(BaseBoy.class, 1f);
		allNpcs.put(BaseGirl.class, 1f);
		allNpcs.put(FatBoy.class, 1f);
		allNpcs.put(NinjaBoy.class, 1f);
		allNpcs.put(TeemoBoy.class, 1f);
		allNpcs.put(TeemoGirl.class, 1f);
		allNpcs.put(NurseGirl.class, 0.25f);
		allNpcs.put(Edward.class, 1f);
		allNpcs.put(Eva01.class, 1f);
		allNpcs.put(Link.class, 1f);
		npcs = new ArrayList<Class<?>>();
		Iterator<Class<?>> i = allNpcs.keySet().iterator();
		while (i.hasNext()) {
			Class<?> c = i.next();
			// Unlock flags are stored under the Class's toString text, defaulting to locked.
			if (GameData.getBooleanValue(c.toString(), false)) {
				npcs.add(c);
				try {
					// Each NPC class needs a public static getHatsIncrease returning an Integer.
					// If the call fails, the trace is printed and the class stays unlocked without
					// adding to hatsIncrease.
					Method d = c.getMethod("getHatsIncrease");
					hatsIncrease += (Integer) d.invoke(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
		// Sums the weights of the unlocked classes, including NurseGirl's 0.25 if she is unlocked.
		float total = 0;
		for (int j = 0; j < npcs.size(); j++) {
			total += allNpcs.get(npcs.get(j));
		}
		// NurseGirl's weight becomes 2% of that total: four unlocked classes at 1 give 4, so she
		// gets 0.08.
		allNpcs.put(NurseGirl.class, (total / 100) * 2);
		
		// Resets the match-scoped statistic properties, so this match's counts start from zero.
		Hateemo.getStatistics().resetProperties(Property.MATCH);
		
		Entity mountains = new Entity(0, 0);
		mountains.getSprite().setImage(Hateemo.overMountain);
		mountains.getSprite().setScale(Hateemo.GAME_SCALE);
		// Sets the mountains flush with the top edge by moving them down half their scaled height.
		mountains.setPosition(Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT - mountains.getSprite().getHeight() / 2 * Hateemo.GAME_SCALE);
		mountains.setZ(2);
		addEntity(mountains);
		
		// Timer
		addEntity(timer);
		
		// Clouds
		timer.addTimer("clouds", true, true, 4, 7, new Action() {
			@Override
			public void actionPerformed() {
				
				// New Cloud
				int y = (int) (Math.random() * 40 + 740);
				int x;
				if (Math.random() > 0.5) {
					x = -40;
				} else {
					x = Hateemo.GAME_WIDTH + 40;
				}
				final Entity cloud = new Entity(x, y);
				cloud.getSprite().setImage(Hateemo.cloud);
				cloud.getSprite().setScale(Hateemo.GAME_SCALE);
				cloud.setZ(3);
				cloud.getSprite().setAlpha(0.85f);
				addEntity(cloud);
				Tween.to(cloud, 2, (float) (8 + Math.random() * 15)).target(Hateemo.GAME_WIDTH - x)
						.ease(Linear.INOUT).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								delEntity(cloud);
							}
						}).start(cloud.getTweens());
			}
		});
		
		// Birds
		timer.addTimer("birds", true, true, 1, 3, new Action() {
			@Override
			public void actionPerformed() {

				// New Bird
				int color = (int) (Math.random() * 4) * 11;
				TextureRegion[] regions = Utils.createSheet(Hateemo.bird, 4, 0, color, 1, 4, 11, 11);
				final Animation a = new Animation(0.1f, regions);
				int y = (int) (Math.random() * 740 + 40);
				int x;
				float xscale = Hateemo.GAME_SCALE;
				if (Math.random() > 0.5) {
					x = -40;
				} else {
					x = Hateemo.GAME_WIDTH + 40;
					// Birds entering from the right get a negative x scale, so they are mirrored
					// and face the way they fly.
					xscale = -Hateemo.GAME_SCALE;
				}
				final Entity bird = new Entity(x, y);
				bird.getSprite().setImage(a.getKeyFrame());
				bird.setAnimation(a, true);
				bird.getSprite().setScale(Hateemo.GAME_SCALE);
				bird.getSprite().setScaleX(xscale);
				bird.setZ(0);
				addEntity(bird);
				// Crosses to the mirrored x position while drifting up to 400 units up or down,
				// over 3 to 5 seconds, then deletes itself.
				Tween.to(bird, 1, (float) (3 + Math.random() * 2)).target(Hateemo.GAME_WIDTH - x,
						bird.getY() + (float) Math.random() * 800 - 400).ease(Linear.INOUT).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								delEntity(bird);
							}
				}).start(bird.getTweens());
			}
		});
		
		// NPCs
		timer.addTimer("npcs", true, true, 0.3f, 0.6f, new Action() {
			@Override
			public void actionPerformed() {
				NPC n = newNPC(0.7f);
				n.start();
				addEntity(n);
			}
		});
		
		timer.addTimer("npcdelay", true, false, 10, new Action() {
			@Override
			public void actionPerformed() {
				ActionTime at = timer.getTimer("npcs");
				// Every 10 seconds the spawn delays shrink by a factor of 1.033, so a 0.6 s
				// maximum drops to about 0.58 s.
				at.setDelay(at.getMinDelay() / 1.033f, at.getMaxDelay() / 1.033f);
			}
		});
		
		timer.addTimer("npcspeed", true, false, 10, new Action() {
			@Override
			public void actionPerformed() {
				speedRate *= 1.02f;	
			}
		});
		
		pauseLabel = new Label("", Hateemo.font_0, Label.Align.CENTER, Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT / 2, -2);
		addEntity(pauseLabel);
		
		// Paused and resumed through stopPlay; stopPlay slides it sideways to make room for the
		// back button.
		pauseB = new Button("||", new Color(0.3f, 1, 0.6f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT - 31 - 29, 54, 54);
		pauseB.setZ(-2);
		pauseB.addAction("released", Action.RELEASED, new Action() {
			@Override
			public void actionPerformed() {
				stopPlay();
			}
		});
		addEntity(pauseB);
		
	}
	
	
	/**
	 * Weighted pick: rand is drawn uniformly below the summed weights, then weights are subtracted
	 * in list order until it is no longer positive. With weights 1, 1, 0.25 and a draw of 1.5, the
	 * first subtraction leaves 0.5 and the second -0.5, so index 1 is chosen.
	 */
	public static NPC newNPC(float hatRate) {
		// Weighted random pick among the unlocked NPC classes
		float rand = 0;
		for (int i = 0; i < npcs.size(); i++) {
			rand += allNpcs.get(npcs.get(i));
		}
		rand = (float) (Math.random() * rand);
		int i = -1;
		while (rand > 0) {
			i++;
			rand -= allNpcs.get(npcs.get(i));
		}
		// A hat is given when the random draw is at most hatRate, so 0.7 gives a hat about 70% of
		// the time.
		return newNPC(npcs.get(i), !(Math.random() > hatRate));
	}
	
	private static NPC newNPC(Class cl, boolean hat) {
		// Spawn x is kept 11 scaled units from each side edge; every NPC starts 112 below the top
		// of the screen.
		float x = 11 * Hateemo.GAME_SCALE + (float) (Math.random() * (Hateemo.GAME_WIDTH - 22 * Hateemo.GAME_SCALE));
		NPC n = null;
		try {
			// Every NPC class must have a public (boolean, float, float) constructor, taking the
			// hat flag and x, y.
			Constructor c = cl.getConstructor(boolean.class, float.class, float.class);
			n = (NPC) c.newInstance(hat, x, Hateemo.GAME_HEIGHT - 112);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// With hatsIncrease at 3, the NPC gets plusHats 3 and minusHats -30.
		n.setMinusHats(-hatsIncrease * 10);
		n.setPlusHats(hatsIncrease);
		
		final NPC p = n;
		
		// Touches hit the NPC with the saved "power" value, but only when it isn't already in the
		// "hit" state and the match isn't paused.
		n.addAction("hit", Action.TOUCHED, new Action() {
			@Override
			public void actionPerformed() {
				if (!p.getState().equals("hit") &&
						!pause) {
					Hateemo.soundM.play(Hateemo.click);
					p.hit(GameData.getIntegerValue("power"));

				}
			}
		});
		
		multiplier.addEntityCheck(n, new Check() {
			@Override
			public Boolean isSatisfied() {
				// Touched and not yet hit: true when it has a hat or is a NurseGirl, otherwise
				// false. Touched while already hit: false without a hat, no verdict with one.
				// Untouched: no verdict.
				Boolean satisfied = null;
				if (p.isTouched()) {
					
					if (!p.getState().equals("hit")) {
						if (p.hasHat() ||
								p instanceof NurseGirl) {
							satisfied = true;
						} else {
							satisfied = false;
						}
					} else {
						if (!p.hasHat()) {
							satisfied = false;
						}
					}
					
				}
				return satisfied;
			}
		});
		
		n.setSpeed(n.getSpeed() * speedRate);
		
		return n;
	}
	
	/**
	 * Returns the shared list itself, not a copy.
	 */
	public static ArrayList<Class<?>> getUnlockedNPCs() {
		return npcs;
	}
	
	/**
	 * Passes the effect and its duration to the convention, then shows its notice just above the
	 * bottom of the screen, replacing any notice still on display.
	 */
	public void addAnnouncement(float time, Effect e) {
		convention.addEffect(time, e);
		final Notice n = new Notice(e.getNotice(), Hateemo.GAME_WIDTH / 2, 0, -2);
		n.setY(75 + n.getHeight() / 2f);
		addEntity(n);
		Hateemo.soundM.play(Hateemo.notification);
		if (notice != null) {
			delEntity(notice);
		}
		notice = n;
		// Bounces the notice up 16 units in 0.6 s, holds it for 2.4 s, then fades it out over 0.4
		// s, about 3.4 s in total.
		Timeline.createSequence()
				.push(Tween.to(n, 3, 0.6f).targetRelative(16).ease(Elastic.OUT))
				.pushPause(2.4f)
				.push(Tween.to(n.getSprite(), 4, 0.4f).target(0))
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						delEntity(n);
						// A newer announcement may have taken the slot already; only clearing it
						// when it still holds this notice keeps the newer one tracked.
						if (notice == n) {
							notice = null;
						}
						
					}
				}).start(n.getTweens());
		Hateemo.getStatistics().getProperty("noticesread").addValue(1);
		
	}
	
	/**
	 * Builds a new list on each call by filtering the entities by type.
	 */
	public ArrayList<NPC> getNPCs() {
		ArrayList<NPC> npcs = new ArrayList<NPC>();
		for (int i = 0; i < entities.size(); i++) {
			if (entities.get(i) instanceof NPC) {
				npcs.add((NPC) entities.get(i));
			}
		}
		return npcs;
	}
	
	public static int getHats() {
		return hats;
	}

	/**
	 * Clamps to between 0 and 9999999: setHats(-5) stores 0.
	 */
	public static void setHats(int hats) {
		GameScene.hats = hats;
		if (hats > 9999999) {
			GameScene.hats = 9999999;
		}
		if (hats < 0) {
			GameScene.hats = 0;
		}
	}
	
	public static void addHats(int hats) {
		setHats(getHats() + hats);
	}
	
	public static Multiplier getMultiplier() {
		return multiplier;
	}
	
	public static int getLifes() {
		return lifes;
	}

	/**
	 * Clamps to between 0 and the saved "lifes" maximum, so addLifes can never go beyond the
	 * starting count.
	 */
	public static void setLifes(int lifes) {
		GameScene.lifes = lifes;
		if (GameScene.lifes < 0) {
			GameScene.lifes = 0;
		}
		if (GameScene.lifes > GameData.getIntegerValue("lifes")) {
			GameScene.lifes = GameData.getIntegerValue("lifes");
		}
	}
	
	public static void addLifes(int lifes) {
		setLifes(getLifes() + lifes);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		Hateemo.soundtrack_00.play();
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		// stopPlay toggles, so calling it only when not already paused keeps the app's pause from
		// resuming a paused match.
		if (!pause) {
			stopPlay();
		}
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void preUpdate(float delta) {
		if (!pause) {
			
			convention.preUpdate(delta);
			
			multiplier.update(delta);
			
			{
				// Touches on no entity below y 660 raise dust and a sound; those between 660 and
				// 720 only play the sound.
				if (Input.isTouched()) {
					ArrayList<TouchEvent> touched = Input.getTouched();
					for (int i = 0; i < touched.size(); i++) {
						TouchEvent t = touched.get(i);
						if (t.getEntities().size() == 0 &&
								t.getY() < 660) {
							Dust dust = new Dust(t.getX(), t.getY(), false);
							addEntity(dust);	
							Hateemo.soundM.play(Hateemo.touchSound);
						} else if (t.getEntities().size() == 0 &&
								t.getY() < 720) {
							Hateemo.soundM.play(Hateemo.touchSound);
						}
					}
				}
				for (int i = 0; i < getEntitiesAmount(); i++) {
					Entity e = getEntity(i);
					if (e instanceof Dart) {
						Dart d = (Dart) e;
						// A dart that drops below y -50 is replaced by a Heart carrying its
						// negated power, plus a smash effect at the bottom.
						if (d.getY() < -50) {
	
							Heart h = new Heart(d.getX(), d.getY() + 32, - d.getPower());
							addEntity(h);
	
							delEntity(d);
							
							SmashOut s = new SmashOut(d.getX(), 20);
							s.setZ(-0.9f);
							addEntity(s);
						}
					} else if (e instanceof NPC) {
						NPC n = (NPC) e;
						if (n.getY() < -50) {
							// Only NPCs that still have a hat leave a Heart of -1 and a smash;
							// hatless ones simply disappear.
							if (n.hasHat()) {
								Heart h = new Heart(n.getX(), n.getY() + 32, -1);
								addEntity(h);
								
								SmashOut s = new SmashOut(n.getX(), 20);
								s.setZ(-0.9f);
								addEntity(s);
							}
							delEntity(getEntity(i));
						}
					}
				}
				if (getLifes() == 0) {
					// Setting pause stops this block from running again, so the end panel is
					// created only once per match.
					pause = true;
					Hateemo.getStatistics().getProperty("matchesplayed").addValue(1);
					for (int i = 0; i < getEntitiesAmount(); i++) {
						getEntity(i).setUpdating(false);
					}
					// Created after the loop freezes every entity, so the panel still updates. It
					// drops from 244 above the screen top to the middle, then start runs after
					// half a second more.
					final EndMatch end = new EndMatch(this, Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT + 244, -3);
					Timeline.createSequence()
							.pushPause(0.5f)
							.push(Tween.to(end, 3, 1).target(Hateemo.GAME_HEIGHT / 2).ease(Quart.OUT))
							.pushPause(0.5f)
							.setCallback(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									end.start();	
								}
							}).start(end.getTweens());
				}
			}
		}
	}
	
	

	@Override
	public void lateUpdate(float delta) {
		// While paused, the convention gets neither its pre-update nor its late update.
		if (!pause) {
			
			convention.lateUpdate(delta);
				
		}
	}
	
	

	@Override
	public void preRender(SpriteBatch batch) {
		backgr.draw(batch);
	}

	@Override
	public void lateRender(SpriteBatch batch) {
		
	}

	/**
	 * Toggles pause. Pausing freezes every entity and every entity still waiting to be added, then
	 * keeps only the pause button updating so it can be pressed and animated.
	 */
	private void stopPlay() {
		if (!pause) {
			pause = true;
			Hateemo.soundM.pauseSounds();
			for (int i = 0; i < getEntitiesAmount(); i++) {
				getEntity(i).setUpdating(false);
			}
			for (int i = 0; i < adding.size(); i++) {
				adding.get(i).setUpdating(false);
			}
			pauseLabel.setTitle(Languages.getString("PAUSE"));
			pauseB.setUpdating(true);
			pauseB.setTitle(">");
			// The button stays inactive while it slides, and the timeline callback re-enables it,
			// so a second press can't start during the animation.
			pauseB.setActive(false);
			// Grows from scale 0 beside the pause button; releasing it stops all music and sounds
			// and opens the menu.
			back = new Button("<", new Color(0.3f, 1, 0.6f, 1), Component.Shape.ROUND,
					Hateemo.GAME_WIDTH / 2 - 29, pauseB.getY(), 54, 54);
			back.getSprite().setScale(0);
			back.addAction("released", Action.RELEASED, new Action() {
				@Override
				public void actionPerformed() {
					Hateemo.soundtrack_00.stop();
					Hateemo.soundtrack_01.stop();
					Hateemo.soundM.stopSounds();
					Hateemo.setScene(new MenuScene());
				}
			});
			back.setZ(-1.9f);
			addEntity(back);
			// Clears any running slide first, so the two timelines don't drive the button at once.
			pauseB.getTweens().killAll();
			final Button bb = back;
			Timeline.createSequence()
					.beginParallel()
						.push(Tween.to(pauseB, 2, 0.4f).target(Hateemo.GAME_WIDTH / 2 + 29))
						.push(Tween.to(bb.getSprite(), 2, 0.4f).target(1))
					.end()
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							pauseB.setActive(true);
						}
			}).start(pauseB.getTweens());
		} else {
			pause = false;
			Hateemo.soundM.resumeSounds();
			for (int i = 0; i < getEntitiesAmount(); i++) {
				getEntity(i).setUpdating(true);
			}
			pauseLabel.setTitle("");
			pauseB.setTitle("||");
			pauseB.setActive(false);
			pauseB.getTweens().killAll();
			// The back button shrinks back to 0 alongside the pause button, and the callback
			// deletes it once the slide ends.
			final Button bb = back;
			Timeline.createSequence()
					.beginParallel()
						.push(Tween.to(pauseB, 2, 0.4f).target(Hateemo.GAME_WIDTH / 2))
						.push(Tween.to(bb.getSprite(), 2, 0.4f).target(0))
					.end()
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							pauseB.setActive(true);
							delEntity(bb);
						}
			}).start(pauseB.getTweens());
		}
	}
	

}
