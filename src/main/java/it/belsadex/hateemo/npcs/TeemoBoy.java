/*
 * A hatted NPC whose run state also drops mushrooms at random. Entering run schedules a callback
 * tween outside any manager, and update() advances it by hand. Each firing has a 20% chance to add
 * a Mushroom and then schedules the next firing.
 */
package it.belsadex.hateemo.npcs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.State;
import it.belsadex.hateemo.match.Dust;
import it.belsadex.hateemo.match.Mushroom;

public class TeemoBoy extends NPC {

	public TeemoBoy(boolean hat, float x, float y) {
		// Always hatted, with counts 10 and −15, whatever hat argument is passed.
		super(Hateemo.npc_4, true, 10, -15, x, y);
		
		this.setLifesLevel(4);
		
		State runState = new State() {
			
			private float time = 0f;
			private Tween t = null;
			
			@Override
			public void setState() {
					
				
				if(hasHat())
					setAnimation(runHatAnim, false);
				else
					setAnimation(runAnim, false);
				
				// drops a mushroom now and then, rescheduling itself each time
				TweenCallback cb = new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {

						if(Math.random() < .2) {
							
							Mushroom m = new Mushroom(TeemoBoy.this, getX(), getY());
							Hateemo.getScene().addEntity(m);
							
							Hateemo.soundM.play(Hateemo.drop);
						}
						
						// Here this is the callback itself, so the next try comes 2 to 4 s later.
						t = Tween.call(this).delay((float)Math.random() * 2f + 2f).start();
						
					}
				};
				
				// The first entry waits up to 3.5 s; entering run again after a hit keeps a
				// pending tween rather than starting a second one.
				if(t == null) {
					t = Tween.call(cb).delay((float)Math.random() * 3.5f).start();
				} else if(t.isFinished()) {
					t = Tween.call(cb).delay((float)Math.random() * 2f + 2f).start();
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
				
				// setState assigns t before the first update, so the drop timer only advances
				// while the NPC is in run.
				t.update(dt);
				
			}
		};
		addState("run", runState);
	}
		
	public static int getHatsIncrease() {
		return 2;
	}
	
}
