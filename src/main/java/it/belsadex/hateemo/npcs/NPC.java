/*
 * Base behaviour for a walking enemy. The constructor cuts run and hit animations, with and
 * without a hat, from one texture and registers four named states that share the fields below:
 * idle, getin, run and hit. start() moves from idle to getin, whose timeline grows the sprite and
 * then switches to run. hit() lowers lifes and enters hit, which calls die() at zero or below and
 * hold() otherwise. Both drive tweens in the entity's own manager, and update() keeps depth,
 * bounds and the shadow in step with the sprite's scale each frame.
 */
package it.belsadex.hateemo.npcs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quint;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Animation;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Sprite;
import it.belsadex.hateemo.State;
import it.belsadex.hateemo.Utils;
import it.belsadex.hateemo.match.Dust;
import it.belsadex.hateemo.match.Hat;
import it.belsadex.hateemo.match.Heart;

import java.util.Arrays;

public abstract class NPC extends Entity {



	protected Animation runAnim = null;
	protected Animation hitAnim = null;

	protected Animation runHatAnim = null;
	protected Animation hitHatAnim = null;

	protected Sprite shadow = null; 
	
	private float targetScale = Hateemo.GAME_SCALE;
	private float speed = 2f;
	
	/**
	 * Remaining hits; setLifesLevel derives it from power and level, and hit() lowers it.
	 */
	private int lifes = 1;
	private int lifesLevel = 1;
	
	
	/**
	 * Hat counts given to the Hat dropped on death: plusHats when the NPC wears a hat, minusHats
	 * otherwise.
	 */
	private int plusHats 	= 1;
	private int minusHats 	= -1;

	private boolean hat 	= false;
	
	/**
	 * Seconds of sway time shared by the getin and run states, so the sway phase carries over from
	 * one to the other.
	 */
	protected float count = 0f;
	
	public NPC(Texture texture, boolean hat, int plusHats, int minusHats, float x, float y) {
		
		
		super(x, y);
		
		// Uses level 1 here; subclasses call setLifesLevel again once this constructor returns.
		this.setLifesLevel(1);
		
		this.plusHats  = plusHats;
		this.minusHats = minusHats;
		this.hat 	   = hat;
		
		this.getBounds().setBounds(0, 0, 56, 56);
		
		TextureRegion[] tmp    = Utils.createSheet(texture, 18, 0, 0, 5, 4, 21, 25);
		// The hat sheet's third argument is 84 × (hat_skin + 1), so skin 0 gives 84 and skin 1
		// gives 168.
		TextureRegion[] tmpHat = Utils.createSheet(texture, 18, 84 * (GameData.getIntegerValue("hat_skin") + 1), 0, 5, 4, 21, 25);
		
		// Frames 12 to 15 form the four-frame run cycle and frames 16 to 17 the two-frame hit
		// cycle, at the same indices in both sheets.
		TextureRegion[] run 	 = Arrays.copyOfRange(tmp, 12, 16);
		TextureRegion[] hit 	 = Arrays.copyOfRange(tmp, 16, 18);
		TextureRegion[] hatRun 	 = Arrays.copyOfRange(tmpHat, 12, 16);
		TextureRegion[] hatHit 	 = Arrays.copyOfRange(tmpHat, 16, 18);
		
		runAnim 	= new Animation(0.2f, run);
		hitAnim 	= new Animation(0.2f, hit);
		runHatAnim 	= new Animation(0.2f, hatRun);
		hitHatAnim  = new Animation(0.2f, hatHit);
		
		// Starts on the first run frame at full target scale; getin later drops the scale to 0 and
		// grows it back.
		sprite = new Sprite(hat ? runHatAnim.getKeyFrame() : runAnim.getKeyFrame());
		sprite.setScale(targetScale);
		
		shadow = new Sprite(new TextureRegion(Hateemo.objects, 0, 28, 15, 6));
		
		State idle = new State() {
			
			@Override
			public void setState() {
				
				setAnimation(null, true);
				sprite.setImage(hasHat() ? runHatAnim.getKeyFrame() : runAnim.getKeyFrame());
			}
			
			@Override
			public void update(float dt) {
				
			}
		};
		addState("idle", idle);
		
		State getIn = new State() {
			
			@Override
			public void setState() {

				if(NPC.this.hat)
					setAnimation(runHatAnim, true);
				else
					setAnimation(runAnim, true);

				sprite.setScale(0f);
				
				// Both tweens take 1.5 s in the entity's manager while update() also lowers y by
				// speed each frame; when they end, the callback switches to run.
				Timeline
					.createSequence()
					.beginParallel()
					.push(Tween.to(NPC.this, 3, 1.5f).targetRelative(-32).ease(Expo.IN))
					.push(Tween.to(sprite, 2, 1.5f).target(targetScale).ease(Linear.INOUT))
					.end().setCallback(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {

							NPC.this.setState("run", true);
							
						}
					})
					.start(getTweens());
				
			}
			
			@Override
			public void update(float dt) {

				// Sway of amplitude 5 with a period of 0.8 s (2π / 2.5π); at count 0 the angle is
				// 5·sin(−π/4) ≈ −3.5.
				sprite.setRotation(5 * (float)Math.sin(2.5 * count * Math.PI - 0.25 * Math.PI));
				setY(getY() - speed);
				count += dt;
				
			}
		};
		addState("getin", getIn);
		
		State runState = new State() {
			
			private float time = 0f;
			
			@Override
			public void setState() {
								
				if(NPC.this.hat)
					setAnimation(runHatAnim, false);
				else
					setAnimation(runAnim, false);
				
			}
			
			@Override
			public void update(float dt) {

				sprite.setRotation(5 * (float)Math.sin(2.5 * count * Math.PI - 0.25 * Math.PI));
				setY(getY() - speed);
				count += dt;

				time += dt;
				// One dust puff per 0.4 s; subtracting rather than resetting keeps the leftover
				// time, so the average rate does not depend on frame length.
				if(time > 0.4f) {

					time -= 0.4f;
					Dust dust = new Dust(getX(), getY() - 14, false);
					dust.getSprite().setAlpha(0.7f);
					Hateemo.getScene().addEntity(dust);
				}
				
			}
		};
		addState("run", runState);
		
		State hitState = new State() {
			
			@Override
			public void setState() {
				
				// Runs after hit() has already subtracted the damage, so a count of zero or less
				// means this was the killing blow.
				if(lifes <= 0)
					die();
				else
					hold();
			}
			
			@Override
			public void update(float dt) {
				
			}
		};
		addState("hit", hitState);

		setState("idle", true);
		
	}

	public void start() {
		
		setState("getin", true);
		
	}
	
	/**
	 * No lower bound is applied, so lifes can go negative; any value at or below zero still kills.
	 */
	public void hit(int damage) {
		
		this.setLifes(this.getLifes() - damage);
		setState("hit", true);
		
	}
	
	public void hold() {
		
		// Pauses every tween already in the manager, such as an unfinished getin timeline, so it
		// can continue from the same point once the impact ends.
		for(BaseTween<?> tween : this.getTweens().getObjects()) {
			
			tween.pause();
			
		}
		
		// The impact is added after the pause loop, so it keeps running: it tweens the sprite
		// through waypoint (0, 20) to (0, 0) over 1 s.
		Timeline impact = 
				Timeline.createSequence().
				
					beginParallel()
						.push(Tween
							 .to(getSprite(), 1, 1.f)
							 .target(0, 0)
							 .waypoint(0, 20)
							 .ease(Quint.OUT))
				.end()
				.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						// Once the impact ends, the previous state is restored and the run
						// animation, which the hit animation replaced, is set again.
						if(getPreviousState() == "getin") {
							
							setState("getin", false);
							if(hat) 
								setAnimation(runHatAnim, false);
							else
								setAnimation(runAnim, false);
							
						} else {
							
							setState("run", true);
						}
						
						// Resumes everything in the manager, including the tweens paused at the
						// top of hold().
						for(BaseTween<?> tween : getTweens().getObjects()) {
							
							tween.resume();
							
						}
						
					}
				});
		
		impact.start(this.tweens);
		
		// The hit animation shows while the impact runs.
		if(hat)
			setAnimation(hitHatAnim, true);
		else
			setAnimation(hitAnim, true);
	}
	
	public void die() {
		
		// Removes all tweens, including a paused getin timeline or an unfinished impact, so their
		// callbacks cannot change state after death.
		getTweens().killAll();

		// ±270 plus a uniform offset in [−90, 90) puts the target in [180, 360) or [−360, −180);
		// for example, 270 with an offset of −30 gives 240.
		float direction = Math.random() >= .5 ? -270f : 270f;
		direction += (Math.random() * 180 - 90f); 
		
		// The parallel tracks last 0.7 s, 0.7 s and a 0.5 s pause plus 0.5 s; when the longest
		// ends at 1 s, the callback removes the NPC from the scene.
		Timeline dying = 
				Timeline.createSequence().
					beginParallel()
						.push(Tween
							 .to(getSprite(), 1, .7f)
							 .target(0, 0)
							 .waypoint(0, 20)
							 .ease(Sine.INOUT))
						.push(Tween
							 .to(sprite, 3, .7f)
							 .target(direction)
							 .ease(Cubic.OUT))
						.push(Timeline
								.createSequence()
								.pushPause(.5f)
								.push(Tween
										.to(sprite, 4, 0.5f)
										.target(0)
										.ease(Linear.INOUT)))
				.end()
				.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						Hateemo.getScene().delEntity(NPC.this);
						
					}
				});
		
		dying.start(tweens);

		// Hatted NPCs drop plusHats with the multiplier flag; hatless ones drop minusHats without
		// it.
		if(hat)
			hats(plusHats, true);
		else
			hats(minusHats, false);
		
		// The hatless hit animation is used here whatever hasHat() returns.
		setAnimation(hitAnim, true);
		
		// Hatted kills add to hatkills and killstreak, others add to nohatkills, and every death
		// adds to matchkills.
		if(hat) {
			Hateemo.getStatistics().getProperty("hatkills").addValue(1);
			Hateemo.getStatistics().getProperty("killstreak").addValue(1);
		} else {
			Hateemo.getStatistics().getProperty("nohatkills").addValue(1);
		}
		Hateemo.getStatistics().getProperty("matchkills").addValue(1);

	}
	
	public void setTargetScale(float scale) {
		
		this.targetScale = scale;
		
	}
	
	public float getTargetScale() {
		
		return this.targetScale;
		
	}
	
	public void hats(int hats, boolean multiplier) {
						
		// Spawns the hat 8 units above the NPC; a subclass can override this method to drop
		// nothing.
		Hat h = new Hat(getX(), getY() + 8, hats, multiplier);
		Hateemo.getScene().addEntity(h);
		
	}
	
	public void lifes(int lifes) {
		
		Heart h = new Heart(getX(), getY() + 8, lifes);
		Hateemo.getScene().addEntity(h);
		
	}
	
	public void setPlusHats(int hats) {
		
		this.plusHats = hats;
		
	}
	
	public int getPlusHats() {
		return this.plusHats;
	}
	
	public void setMinusHats(int hats) {
		
		this.minusHats = hats;
		
	}
	
	public int getMinusHats() {
		return this.minusHats;
	}

	public boolean hasHat() {
		
		return this.hat;
		
	}
	
	public void setSpeed(float speed) {
		
		this.speed = speed;
		
	}
	
	public float getSpeed() {
		
		return this.speed;
		
	}

	public void setLifes(int lifes) {

		this.lifes = lifes;
		
	}
	
	/**
	 * Example: with power 2 and level 4, l = 3 and lifes = 6; with power 3 and level 1, l = −1 is
	 * raised to 1, so lifes = 3.
	 */
	public void setLifesLevel(int level) {

		this.lifesLevel = level;
		int l = level - GameData.getIntegerValue("power") + 1;
		
		if(l <= 0)
			l =  1;
		
		this.lifes = GameData.getIntegerValue("power") * l;
		
	}
	
	public int getLifesLevel() {
		
		return this.lifesLevel;
		
	}
	
	public int getLifes() {
		
		return this.lifes;
		
	}
	
	/**
	 * Static, so each subclass declares its own version and callers must name the class; the base
	 * value is 0.
	 */
	public static int getHatsIncrease() {
		return 0;
	}
	
	
	@Override
	public void render(SpriteBatch batch) {
		
		// The shadow is drawn first so that the body covers it.
		shadow.draw(batch, this);
		super.render(batch);
		
	}
	
	@Override
	public void update(float dt) {

		// Depth comes from the foot point: y minus 11 × scaleY, divided by the game height.
		this.setZ((getY() - 11f * sprite.getScaleY()) / Hateemo.GAME_HEIGHT);
		
		super.update(dt);
		
		// Bounds scale with the sprite relative to GAME_SCALE: 56 by 56 at GAME_SCALE, 28 by 28 at
		// half of it, and empty at the 0 scale getin starts from.
		setBoundsSize(sprite.getScaleX() * 56 / Hateemo.GAME_SCALE, sprite.getScaleY() * 56 / Hateemo.GAME_SCALE);
		
		// The shadow copies the sprite's scale and alpha and sits 9.5 × scaleY below the origin,
		// so it grows in with getin.
		shadow.setPosition(0f, 0f - getSprite().getScaleY() * 9.5f);
		shadow.setScaleX(sprite.getScaleX());
		shadow.setScaleY(sprite.getScaleY());
		shadow.setAlpha(sprite.getAlpha());
		
	}
	
}
