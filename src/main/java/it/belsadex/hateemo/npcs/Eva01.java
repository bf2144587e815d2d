/*
 * Defines an NPC that advances by decreasing y and repeatedly leaps sideways and forward. The run
 * state starts, on its first entry, a self-rescheduling timer that switches to "jump"; the jump
 * state picks a target x, tweens the NPC there and 128 units further along y, then returns to
 * "run". hold() freezes the NPC's own tweens while a field entity pulses, then restores the
 * earlier state. die() runs a 1 s timeline on the sprite before removing the entity.
 */
package it.belsadex.hateemo.npcs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.State;
import it.belsadex.hateemo.match.Dust;

public class Eva01 extends NPC {
	
	public Eva01(boolean hat, float x, float y){
		super(
		Hateemo.npc_8,	//texture
		hat,						//hat?
		50,							//hat level
		-100,						//offset under level 1
		x,y
		);
		
		setLifesLevel(6);
		
		State runState = new State(){
		
			private float time = 0;
			// Created once rather than per setState, so the pending jump call survives the jump
			// state; since it advances only in run's update, the delay counts time spent running
			// only.
			private TweenManager t = new TweenManager();
			
			private boolean shot = false;
		
			public void setState(){
							
				if(hasHat())
					setAnimation(runHatAnim,false);
				else		
					setAnimation(runAnim,false);
				
				final TweenCallback cb = new TweenCallback(){
								
								public void onEvent(int arg0, BaseTween<?> arg1){
							
									Eva01.this.setState("jump",true);
									
									// Reschedules itself 0.5 to 2.0 s ahead on the same manager,
									// giving repeated jumps.
									Tween.call(this)
										.delay(0.5f+(float)(1.5*Math.random()))
										.start(t);
								}
				};
				
				//at the beginning wait a bit
				if(!shot){
				
					// The shot flag starts only one chain however often run is re-entered; without
					// it each return from jump would add another chain.
					Tween.call(cb)
						.delay(((float)Math.random())*1f)
						.start(t);
						
					shot=true;
				}
				
				}
		
			public void update(final float dt){		
				
				sprite.setRotation(5f*(float)Math.sin(2.5*(count)*Math.PI - Math.PI/4f));
			
				setY(getY() - getSpeed());
			
				count += dt;
				time += dt;
			
				//dust
				if(time>0.4f){
					time-=0.4f;
					Dust dust=new Dust(
																Eva01.this.getX(),
																Eva01.this.getY()-14f,
																false
																);
															
						dust.getSprite().setAlpha(0.7f);
				
					Hateemo.getScene().addEntity(dust);
				}
			
			
			
				t.update(dt);
			}
		
			};
		
		addState("run",runState);
			
		
		
		State jumpState = new State(){
		
			TweenManager t = null;
		
			public void setState(){
			
				t = new TweenManager();
				
				// Random target up to 200 units to either side.
				float x=getX()+((float)Math.random())*400f-200f;
				
				// Rewinds the animation, advances it 0.2 s and freezes it, so one fixed frame is
				// shown during the leap.
				getAnimation().reset(); getAnimation().update(0.2f); getAnimation().setPaused(true);
						
				// Targets closer than 100 are pushed to exactly 100 away; at x=300 a roll of 340
				// becomes 400.
				if(Math.abs(getX()-x)<100f){
					
					if(x<getX())
						x = getX()-100f;
					else
						x = getX()+100f;
						
				}
					
				// An out-of-range target is mirrored around the current x (x becomes 2*getX()-x);
				// at x=100 a target of 10 becomes 190.
				if(x<32 || x>Hateemo.GAME_WIDTH-32){
				
					x+=(getX()-x)*2;
					
				}
					
				final float y = getY()-128f;
				
				// Sound after 0.4 s, a 0.6 s Quad.OUT tween of the NPC itself to (x, y), then a
				// 0.3 s pause, about 1.3 s in all.
				Timeline.createSequence()
					
					.push(Tween.call(new TweenCallback(){
						public void onEvent(int arg0, BaseTween<?> arg1){
							Hateemo.soundM.play(Hateemo.evasprint);
						}
					}).delay(0.4f))
					
					.push(
					Tween.to(Eva01.this,1,0.6f)
					.target(
					x
					,
					y
					)
					
					.ease(Quad.OUT)
					)
					.pushPause(0.3f)
					.setCallback(new TweenCallback(){
						
						public void onEvent(int arg0, BaseTween<?> arg1){
							
							// Resumes only if still jumping, since hold or death may have changed
							// the state.
							if(getState().equals("jump")){
								getAnimation().setPaused(false);
								Eva01.this.setState("run",true);
							}
						
						}
					
					})
					
					.start(t);
			}
		
			public void update(float dt){
			t.update(dt);
			}
		
			};
		
		addState("jump",jumpState);
	
	}
	
	public void hold(){
		
		//stops calls (so NO update or tween)
	
		for(BaseTween<?> i: getTweens().getObjects()){
		
			i.pause();
		}
		
		// The pause loop runs before the field tween is started on the same manager, so that tween
		// keeps running; the callback's loop resumes everything.
		getAnimation().setPaused(true);
		
		if(!hasHat())
			hats(getMinusHats(),false);
		
		// The field entity copies the sprite's scale and starts at alpha 0.
		final Entity at = new Entity(getX(),getY());
		at.getSprite().setScale(getSprite().getScaleX());
		at.getSprite().setImage(Hateemo.atfield);
		at.getSprite().setAlpha(0);
		
		Hateemo.getScene().addEntity(at);
		
		Hateemo.soundM.play(Hateemo.ATfield);
		
		// 0.3 s up to 0.8 and one yoyo back, 0.6 s in all, before restoring the state.
		Tween.to(at.getSprite(),4,0.3f)
				.target(0.8f)
				.repeatYoyo(1,0.0f)
				
				.setCallback(new TweenCallback(){
					
					public void onEvent(int arg0, BaseTween<?> arg1){
						//reset!
						getAnimation().setPaused(false);
						
						// If hold interrupted getin, getin is set again with false and the run
						// animation reapplied; otherwise run is entered anew.
						if(getPreviousState()=="getin"){
							setState("getin",false);
							if(hasHat())
								setAnimation(runHatAnim,false);
							else		
								setAnimation(runAnim,false);
						}
						else
							setState("run",true);
						
						
						for(BaseTween<?> i: getTweens().getObjects()){
		
							i.resume();
						}
					 }
				})
				
				.start(getTweens());
	}
	
	public void die(){
		super.die();
		
		//fall
		getSprite().setRotation(0f);
		// Kills the entity's own tweens, including a pending hold restore, so none of them can
		// change the state during the fall.
		getTweens().killAll();
		
		// Two parallel parts both ending at 1 s: a 1 s type-1 tween to (0, 64), and a 0.7 s pause
		// followed by a 0.3 s type-4 tween to 0; the entity is removed once both finish.
		Timeline.createSequence()
		.beginParallel()
		.push(Tween.to(getSprite(),1,1f).target(0,64f))
		//smooth
		.push(Timeline.createSequence()
		.pushPause(0.7f)
		.push(Tween.to(getSprite(),4,0.3f).target(0f))
		)
		.end()
		.setCallback(new TweenCallback(){
					
			public void onEvent(int arg0, BaseTween<?> arg1){
				
				Hateemo.getScene().delEntity(Eva01.this);
									
			}
		})
		.start(tweens);
	}
	
	public void update(float dt){
	
		super.update(dt);
		
		//die!
		if(getState().equals("hit")){
			// A hit that leaves no lifes drops z to 0.
			if(getLifes()<=0)
				setZ(0);
		}
	}
	
	//the additionnal hat level
	public static int getHatsIncrease(){ return 6; }
	

}
