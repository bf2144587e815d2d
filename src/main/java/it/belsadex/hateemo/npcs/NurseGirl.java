/*
 * A hatless NPC whose death gives a heart instead of hats. hats() is emptied, so NPC.die() drops
 * nothing. die() also swaps the base death timeline for a shorter one before spawning a Heart.
 */
package it.belsadex.hateemo.npcs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Sine;

import it.belsadex.hateemo.Hateemo;

public class NurseGirl extends NPC {

	private int lifes = 1;
	
	public NurseGirl(boolean hat, float x, float y) {
		
		// Always hatless with zero hat counts, whatever hat argument is passed.
		super(Hateemo.npc_6, false, 0, 0, x, y);

	}

	@Override
	public void hold() {
	
		super.hold();

		// Clears the sway angle the interrupted run or getin state left on the sprite.
		getSprite().setRotation(0);
		
	}
	
	@Override
	public void die() {
		
		super.die();

		getSprite().setRotation(0);

		// Kills the timeline super.die() just started, so only the timeline below removes the
		// entity.
		getTweens().killAll();
		
		Timeline dying = 
				Timeline.createSequence().
					beginParallel()
						.push(Tween
							 .to(getSprite(), 1, .7f)
							 .target(0, 0)
							 .waypoint(0, 20)
							 .ease(Sine.INOUT))
				.end()
						.push(Tween
							 .to(sprite, 4, .4f)
							 .target(0)
							 .ease(Linear.INOUT))
				.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						Hateemo.getScene().delEntity(NurseGirl.this);
						
					}
				});
		
		dying.start(tweens);

		Hateemo.soundM.play(Hateemo.plusheart);

		// The heart's value comes from this class's own lifes field, which is 1.
		lifes(this.lifes);
		
	}

	public static int getHatsIncrease() {
		return 0;
	}
	
	@Override
	public void hats(int hats, boolean multiplier) {
		
	}
	
}
