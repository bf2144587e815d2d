/*
 * A hatted NPC that may stop once to fire a dart. On its first entry only, the run state has a 33%
 * chance to switch to a shot state within 1 s. The shot state fires a Dart after 0.3 s, hops the
 * sprite, and returns to run 0.6 s later. Each of those steps first checks that the state is still
 * shot.
 */
package it.belsadex.hateemo.npcs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quint;

import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.State;
import it.belsadex.hateemo.match.Dart;
import it.belsadex.hateemo.match.Dust;

public class TeemoGirl extends NPC {

	public TeemoGirl(boolean hat, float x, float y) {
		
		// Always hatted with the same counts and life level as TeemoBoy, whatever hat argument is
		// passed.
		super(Hateemo.npc_3, true, 10, -15, x, y);
		
		this.setLifesLevel(4);
		
		State runState = new State() {
			
			private float time = 0f;
			private TweenManager t = null;
			private boolean shot = false;
			
			@Override
			public void setState() {
					
				// A fresh manager on each entry drops any shot callback still pending from an
				// earlier entry.
				t = new TweenManager();
				
				if(hasHat())
					setAnimation(runHatAnim, false);
				else
					setAnimation(runAnim, false);
				
				TweenCallback cb = new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {

						TeemoGirl.this.setState("shot", true);
						
					}
				};
				
				// only the first time in this state gets a chance to shoot
				if(!shot) {
					if(Math.random() < .33) {
						// The delay falls in [0, 1) seconds.
						Tween.call(cb).delay((float)Math.random() * 1f).start(t);
					}
					shot = true;
				}
			}
			
			@Override
			public void update(float dt) {

				sprite.setRotation(5 * (float)Math.sin(2.5 * count * Math.PI - 0.25 * Math.PI));
				setY(getY() - getSpeed());
				count += dt;

				time += dt;
				if(time > 0.4f) {

					time -= 0.4f;
					Dust dust = new Dust(getX(), getY() - 14, false);
					dust.getSprite().setAlpha(0.7f);
					Hateemo.getScene().addEntity(dust);
				}
				
				// Advances only this entry's manager, so a scheduled shot counts down only while
				// the NPC is running.
				t.update(dt);
				
			}
		};
		addState("run", runState);
		
		State shotState = new State() {

			// Created once and advanced only while in shot, so the sequence waits while any other
			// state is active.
			TweenManager tweens = new TweenManager();
			
			@Override
			public void setState() {
				
				// A call after 0.3 s, then a 0.6 s tween through waypoint (0, 24) back to (0, 0),
				// whose end callback returns to run.
				Timeline.createSequence()
						.push(Tween.call(new TweenCallback() {
							
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								
								// The check skips the dart if a hit or death moved the NPC out of
								// shot during the 0.3 s delay.
								if(getState().equals("shot")) {
									
									Dart d = new Dart(getX(), getY(), 1);
									d.setState("forward", true);
									Hateemo.getScene().addEntity(d);
									Hateemo.soundM.play(Hateemo.arrow);
								}
								
							}
						}).delay(.3f))
						.push(Tween.to(getSprite(), 1, 0.6f).waypoint(0f, 24f).target(0f, 0f).ease(Quint.OUT)
									.setCallback(new TweenCallback() {
										
										@Override
										public void onEvent(int type, BaseTween<?> source) {
											
											if(getState().equals("shot")) {
												
												TeemoGirl.this.setState("run", true);

											}
											
										}
										
									}))
						.start(tweens);

			}
			
			@Override
			public void update(float dt) {
				
				tweens.update(dt);

			}
		};
		
		addState("shot", shotState);
		
	}
	
	public static int getHatsIncrease() {
		return 2;
	}

	
}
