/*
 * A tougher NPC that teleports instead of taking the base impact when a hit does not kill it. It
 * spawns dust and a bouncing temporary entity at its old spot, tweens its sprite to 0 and jumps
 * 200 units sideways. It then tweens back to 1, restores its previous state and resumes its paused
 * tweens. It uses hat counts 5 and −10 and life level 3.
 */
package it.belsadex.hateemo.npcs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.equations.Quint;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.match.Dust;

public class NinjaBoy extends NPC {

	public NinjaBoy(boolean hat, float x, float y) {
		
		super(Hateemo.npc_5, hat, 5, -10, x, y);
		// Level 3 replaces the level 1 set by NPC's constructor.
		this.setLifesLevel(3);
	}

	public static int getHatsIncrease() {
		return 1;
	}

	@Override
	public void hold() {

		Hateemo.soundM.play(Hateemo.vanish);
		
		for(BaseTween<?> tween : this.getTweens().getObjects()) {
			
			tween.pause();
			
		}

		// A hatless ninja drops minusHats on every hit it survives, not only on death.
		if(!this.hasHat())
			hats(this.getMinusHats(), false);
		
		Dust d = new Dust(getX(), getY(), true);
		d.getSprite().setScale(getSprite().getScaleX());
		
		Hateemo.getScene().addEntity(d);
		
		// A temporary entity with its own tween manager; its timeline's callback deletes it from
		// the scene at the end.
		final Entity tree = new Entity(getX(), getY());
		tree.setZ(getY() / Hateemo.GAME_HEIGHT);
		tree.getSprite().setScale(getSprite().getScaleX());
		tree.getSprite().setImage(new TextureRegion(Hateemo.objects, 0, 13, 8, 15));
		
		Timeline jump = 
				Timeline
					.createSequence()
					.beginParallel()
					.push(Tween
							.to(tree.getSprite(), 3, 1f)
							.target(60)
							.ease(TweenEquations.easeOutBounce))
					.push(Tween.to(tree, 3, 1f).waypoint(getY() + 20).target(tree.getY()).ease(Quint.OUT))
					.end().push(Tween.to(tree.getSprite(), 4, .5f)
							.target(0f))
					.setCallback(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							
							Hateemo.getScene().delEntity(tree);
							
						}
					});

		
		jump.start(tree.getTweens());
	
		Hateemo.getScene().addEntity(tree);
		
		Timeline vanish = 
				Timeline
					.createSequence()
					.push(Tween
							.to(getSprite(), 4, .2f)
							.target(0f)
							.setCallback(new TweenCallback() {
								
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									
									// Moves 200 left if the result stays above 32, else 200 right:
									// x = 250 gives 50, and x = 150 gives 350.
									setX(getX() - 200f > 32f ? getX() - 200f : getX() + 200f);
									
									Dust d = new Dust(getX(), getY(), true);
									d.getSprite().setScale(getSprite().getScaleX());
									
									Hateemo.getScene().addEntity(d);

								}
							}))
					.push(Tween
							.to(getSprite(), 4, .3f)
							.target(1f))
					.push(Tween
							.call(new TweenCallback() {
								
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									
									
									// Only run and getin are restored; from any other previous
									// state the current state is left as it is.
									if(getPreviousState() == "run") {
										
										setState("run", true);
										
									} else if(getPreviousState() == "getin") {
										
										setState("getin", false);
										
										if(hasHat()) 
											setAnimation(runHatAnim, false);
										else
											setAnimation(runAnim, false);
										
									}
									
									// Resumes the tweens paused at the start of hold().
									for(BaseTween<?> tween : NinjaBoy.this.getTweens().getObjects()) {
										
										tween.resume();
										
									}
									
								}
							})
							.delay(.2f));
		
		vanish.start(getTweens());
		
	}
	
}
