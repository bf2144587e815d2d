/*
 * Defines an NPC that advances by decreasing y, leaps sideways and forward and, after half of its
 * landings, spins a sword that changes how hits are handled. Hat and plain images for shield and
 * sword are cut at construction; the run, jump and sword states hand control to each other through
 * tween callbacks, and each moves on only if the state has not changed meanwhile. hold() pauses
 * the NPC's tweens, shows the shield and restores the earlier state after 1 s. hit() checks the
 * image on screen to decide which path a hit takes.
 */
package it.belsadex.hateemo.npcs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Quint;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.State;
import it.belsadex.hateemo.match.Dust;

/***
 *
 * Base NPC: Link
 *
 ***/
public class Link extends NPC {
	
	//textures
	
	protected TextureRegion shield 		= null;
	protected TextureRegion swordup 	= null;
	protected TextureRegion sword 			= null;
	
	/**
	 * Hat variants come from columns shifted by hat_skin*84, so each skin has its own 84-pixel
	 * band.
	 */
	protected TextureRegion hatShield 	= null;
	protected TextureRegion hatSwordup 	= null;
	protected TextureRegion hatSword 		= null;
	
	public Link(boolean hat, float x, float y){
		super(
		Hateemo.npc_9,	//texture
		hat,						//hat?
		100,							//hat level
		-200,						//offset under level 1
		x,y
		);
		
		setLifesLevel(7);
		// Run subtracts getSpeed() from y on each update, so this sets that per-update step.
		setSpeed(1.6f);
		
		// With hat_skin 0 the hat shield sits at x=126 and the hat sword at (126,125), while the
		// plain ones are at (42,100) and (42,125).
		hatShield 		= new TextureRegion(Hateemo.npc_9,GameData.getIntegerValue("hat_skin")*84+126,100,21,25);
		hatSwordup 	= new TextureRegion(Hateemo.npc_9,GameData.getIntegerValue("hat_skin")*84+84,125,42,50);
		hatSword 		= new TextureRegion(Hateemo.npc_9,GameData.getIntegerValue("hat_skin")*84+126,125,42,50);
		shield 				= new TextureRegion(Hateemo.npc_9,42,100,21,25);
		swordup 			= new TextureRegion(Hateemo.npc_9,0,125,42,50);
		sword 				= new TextureRegion(Hateemo.npc_9,42,125,42,50);
						
		State runState = new State(){
		
			private float time = 0;
			// Created once and advanced only in run's update, so the self-rescheduling jump timer
			// counts only time spent running.
			private TweenManager t = new TweenManager();
			
			private boolean shot = false;
		
			public void setState(){
							
				if(hasHat())
					setAnimation(runHatAnim,false);
				else		
					setAnimation(runAnim,false);
				
				final TweenCallback cb = new TweenCallback(){
								
								public void onEvent(int arg0, BaseTween<?> arg1){
							
									Link.this.setState("jump",true);
									
									// Reschedules itself 0.5 to 2.0 s ahead, giving repeated
									// jumps.
									Tween.call(this)
										.delay(0.5f+(float)(1.5*Math.random()))
										.start(t);
								}
				};
				
				//at the beginning wait a bit
				if(!shot){
				
					// The shot flag starts only one timer chain, however often run is re-entered.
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
																Link.this.getX(),
																Link.this.getY()-14f,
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
				
				// Random target up to 150 units to either side.
				float x=getX()+((float)Math.random())*300f-150f;
				
				getAnimation().reset(); getAnimation().update(0.2f); getAnimation().setPaused(true);
						
				// Targets closer than 70 are pushed to exactly 70 away; at x=200 a roll of 230
				// becomes 270.
				if(Math.abs(getX()-x)<70f){
					
					if(x<getX())
						x = getX()-70f;
					else
						x = getX()+70f;
						
				}
					
				// An out-of-range target is mirrored around the current x; at x=50 a target of 10
				// becomes 90.
				if(x<32 || x>Hateemo.GAME_WIDTH-32){
				
					x+=(getX()-x)*2;
					
				}
					
				final float y = getY()-100f;
				
				// Sound after 0.4 s, a 0.4 s Quad.OUT tween to (x, getY()-100), then a 0.3 s
				// pause, about 1.1 s in all.
				Timeline.createSequence()
					
					.push(Tween.call(new TweenCallback(){
						public void onEvent(int arg0, BaseTween<?> arg1){
							Hateemo.soundM.play(Hateemo.evasprint);
						}
					}).delay(0.4f))
					
					.push(
					Tween.to(Link.this,1,0.4f)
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
							
							if(getState().equals("jump")){
								getAnimation().setPaused(false);
								// Half of the landings go back to run, the other half into sword.
								if(Math.random()>0.5)
									Link.this.setState("run",true);
								else
									Link.this.setState("sword",true);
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
		
//sword state
		State swordState = new State(){
		
			TweenManager t = null;
					
			public void setState(){
			
				Hateemo.soundM.play(Hateemo.swordUp);
				
				t = new TweenManager();
				
				// With the animation set to null, the state shows single images: swordup first,
				// then sword after 0.6 s.
				setAnimation(null,true);
				
				getSprite().setImage(hasHat()?hatSwordup:swordup);
				
				getSprite().setRotation(0f);
				
				// After 0.6 s the image switches and the spin sound plays, then a 1 s Quad.OUT
				// type-3 tween to 720 and a 0.3 s pause, about 1.9 s in all; hit() treats Link
				// differently only from the image switch onward.
				Timeline.createSequence()
				
				//alert
					.push(Tween.call(new TweenCallback(){
						public void onEvent(int arg0, BaseTween<?> arg1){
							getSprite().setImage(hasHat()?hatSword:sword);
							Hateemo.soundM.play(Hateemo.swordSpin);
						}
					}).delay(0.6f))

					.push(
					Tween.to(getSprite(),3,1f)
					.target(
					720
					)
					.ease(Quad.OUT)
					)
					.pushPause(0.3f)
					.setCallback(new TweenCallback(){
						
						public void onEvent(int arg0, BaseTween<?> arg1){
							
							// Returns to run only if nothing else changed the state during the
							// spin.
							if(getState().equals("sword"))
								Link.this.setState("run",true);
						
						}
					
					})
					
					.start(t);
			}
		
			public void update(float dt){
			t.update(dt);
			}
		
			};
		
		addState("sword",swordState);
	}
	
	public void hold(){
	
		//stops calls (so NO update or tween)
	
		for(BaseTween<?> i: getTweens().getObjects()){
		
			// Pausing before the shield timeline is started keeps that timeline running.
			i.pause();
		}
		
		if(!hasHat())
			hats(getMinusHats(),false);
		
		setAnimation(null,true);
		getSprite().setImage(hasHat()?hatShield:shield);
		getSprite().setRotation(0f);
		Hateemo.soundM.play(Hateemo.shield);
		
		// A 1 s Quint.OUT type-1 tween through waypoint (0, 20) back to (0, 0), started after the
		// pause loop so it is not paused.
		Timeline.createSequence()
		.beginParallel()
		.push(Tween.to(getSprite(),1,1f).target(0,0).waypoint(0,20f).ease(Quint.OUT))
		.end()
		.setCallback(new TweenCallback(){
			
			public void onEvent(int arg0, BaseTween<?> arg1){
					
				//reset!
				if(getPreviousState()=="getin"){
							// If hold interrupted getin, getin is set again with false and the run
							// animation reapplied.
							setState("getin",false);
							if(hasHat())
								setAnimation(runHatAnim,false);
							else		
								setAnimation(runAnim,false);
				}
				else
					setState("run",true);

				//resume the paused tweens
				for(BaseTween<?> i: getTweens().getObjects()){
		
					// Resumes every tween paused at the start of hold.
					i.resume();
		
				}
			
			}
		})
		.start(tweens);
	}
	
	public void hit(int damage){
	TextureRegion image = getSprite().getImage();
	// Only the two sword images count, not swordup or the shield; while one is shown, damage is
	// ignored and lifes(-1) runs with a click sound in place of super.hit.
	if(isShown(image, sword) || isShown(image, hatSword)){
		Hateemo.soundM.play(Hateemo.linkclick);
		
		lifes(-1);
	}	
	else super.hit(damage);	
	}
	
	// getImage() gives a new region on each call, so regions are compared by their area
	private static boolean isShown(TextureRegion image, TextureRegion region){
	// Matches texture and the full rectangle; for example the plain sword is (42,125,42,50) and,
	// at hat_skin 0, the hat sword is (126,125,42,50).
	return image.getTexture()==region.getTexture() && image.getRegionX()==region.getRegionX() && image.getRegionY()==region.getRegionY()
		&& image.getRegionWidth()==region.getRegionWidth() && image.getRegionHeight()==region.getRegionHeight();
	}
	
	//the additionnal hat level
	public static int getHatsIncrease(){ return 8; }
	

}
