/*
 * Defines an NPC that advances by decreasing y and may stop once to run an alchemy that summons
 * two other NPCs beside it. The constructor cuts the alchemy animations and effect regions, then
 * registers a "run" state and an "alchemy" state; each State's setState prepares a tween manager
 * and its update advances it. On the first entry into run, a 50% roll schedules a switch to
 * alchemy within one second. The alchemy state waits 0.5 s, spawns NPCs 63 units to each side,
 * pulses a circle entity and then returns to run. hold() also calls hats(getMinusHats(), false)
 * when hasHat() is false.
 */
package it.belsadex.hateemo.npcs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Animation;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.State;
import it.belsadex.hateemo.Utils;
import it.belsadex.hateemo.match.Dust;
import it.belsadex.hateemo.scenes.GameScene;

import java.util.ArrayList;

/***
 *
 * Base NPC: Edward
 *
 ***/
public class Edward extends NPC {
	
	protected Animation alchemy = null;
	protected Animation hatAlchemy = null;
	
	protected TextureRegion hands = null;
	protected TextureRegion circle = null;
	protected TextureRegion sparks = null;
	
	public Edward(boolean hat, float x, float y){
		super(
		Hateemo.npc_7,	//texture
		hat,						//hat?
		30,							//hat level
		-60,						//offset under level 1
		x,y
		);
		
		
		setLifesLevel(5);
		
		// The hat frames start at an x chosen by the saved hat_skin value, 84 pixels per skin; for
		// skin 1 the sheet starts at 1*84+126 = 210, while the plain frames start at 42.
		TextureRegion[] hatAlchemyRegions 	= 	Utils.createSheet(Hateemo.npc_7,2, GameData.getIntegerValue("hat_skin")*84+126,100,1,2, 21, 25);
		TextureRegion[] alchemyRegions 		= 	Utils.createSheet(Hateemo.npc_7,2, 42,100,1,2, 21, 25);
		
		alchemy = new Animation(0.5f, 	alchemyRegions);
		hatAlchemy = new Animation(0.5f,hatAlchemyRegions);
		
		// Hands, circle and sparks are cut from one alchemy texture in stacked rows: y 0–5, 5–27
		// and 27–43.
		hands = new TextureRegion(Hateemo.alchemy,0,0,3,5);
		circle = new TextureRegion(Hateemo.alchemy,0,5,35,22);
		sparks = new TextureRegion(Hateemo.alchemy,0,27,27,16);
		
		
		State runState = new State(){
			
			private float time = 0;
			private TweenManager t = null;
		
			private boolean done = false;
		
			public void setState(){
			
				// A new manager on every entry drops any call still pending from an earlier entry
				// into this state.
				t = new TweenManager();
				
				if(hasHat())
					setAnimation(runHatAnim,false);
				else		
					setAnimation(runAnim,false);	
				
				
				//try to shot
				final TweenCallback cb = new TweenCallback(){
								
								public void onEvent(int arg0, BaseTween<?> arg1){
									Edward.this.setState("alchemy",true);
								}
				};
				
				//at the beginning wait a bit
				if(!done){
				
					// done stays true for the life of this state object, so the 50% roll happens
					// on the first entry only; coming back to run after alchemy never schedules
					// another alchemy.
					if(Math.random()<0.5f){
				
						Tween.call(cb)
						.delay(((float)Math.random())*1f)
						.start(t);
					}
				
					done = true;
				}
		
		}
		
		public void update(final float dt){
		
			// Wobbles the sprite by up to 5 degrees; 2.5*count*PI gives one full swing every 0.8 s
			// of count.
			sprite.setRotation(5f*(float)Math.sin(2.5*(count)*Math.PI - Math.PI/4f));
		
			// Moves by getSpeed() on each update call, independent of dt.
			setY(getY() - getSpeed());
		
			count += dt;
			time += dt;
		
			//dust
			if(time>0.4f){
					// Subtracting 0.4 instead of zeroing keeps the remainder, so dust keeps a
					// steady rhythm; for example time 0.43 leaves 0.03.
					time-=0.4f;
					Dust dust=new Dust(
																Edward.this.getX(),
																Edward.this.getY()-14f,
																false
																);
															
						dust.getSprite().setAlpha(0.7f);

					Hateemo.getScene().addEntity(dust);
				}
			
			
			
				// The manager only advances here, so the scheduled alchemy call fires from inside
				// this update.
				t.update(dt);
		}
		
	};
	
	addState("run",runState);
	
	
	//alchemy
		
		State alchemyState = new State(){
		
			TweenManager tweens = null;
		
		//alchemy circle
		
			Entity c = null;
				
			public void setState(){
			
				tweens = new TweenManager();
			
				setAnimation(hasHat()?hatAlchemy:alchemy,true);
			
				// The circle is built 24 units below Edward at alpha 0 and z 1, but it is added to
				// the scene only when the delayed callback runs.
				c = new Entity(
												getX(),
												getY()-24
												);
												
				c.getSprite().setScale(Hateemo.GAME_SCALE);
				c.getSprite().setImage(circle);
				c.getSprite().setAlpha(0);
				c.setZ(1);							
																		
				
				//don't rotate
				sprite.setRotation(0.0f);
						
				Timeline.createSequence()
					.push(Tween.call(new TweenCallback(){
						
						public void onEvent(int arg0, BaseTween<?> arg1){
						
							final float f=0.2f;
							
												
							// Checked because 0.5 s pass before this runs; if the state changed
							// meanwhile (for example through hold), no NPCs are spawned, though
							// the circle timeline below still starts.
							if(getState().equals("alchemy")){
							
								Hateemo.soundM.play(Hateemo.alchemic);
								
								Hateemo.getScene().addEntity(c);
							
								getAnimation().setPaused(true);
								
								
								// Works on a copy so removing Edward leaves the shared list
								// intact; size()>0 then means at least one other NPC type is
								// unlocked.
								ArrayList<Class> classes = (ArrayList<Class>)GameScene.getUnlockedNPCs().clone();
								
								//remove itself
								classes.remove(Edward.class);
				
								if(classes.size()>0){
							
									boolean contains = false;
								
									// Edward is taken out of the real unlocked list before both
									// newNPC calls and put back right after the second one, so it
									// is absent from the list while both NPCs are created.
									if(GameScene.getUnlockedNPCs().contains(Edward.class)){
										contains=true;
										GameScene.getUnlockedNPCs().remove(Edward.class);
									}
									
									// Passes 0.8 when Edward has a hat, otherwise f, which is 0.2.
									final NPC n1 = GameScene.newNPC(hasHat()?0.8f:f);
							
									n1.setPosition(
															Edward.this.getX()-63,
															Edward.this.getY()
															);
						
									// Each summoned NPC is added only if its x stays at least 32
									// units from the screen edge; Edward at x=80 puts n1 at 17,
									// which is not added.
									if(n1.getX()>=32)
										Hateemo.getScene().addEntity(n1);
								
								
									n1.getSprite().setAlpha(0);
										
									final NPC n2 = GameScene.newNPC(hasHat()?0.8f:f);
							
									if(contains)
										GameScene.getUnlockedNPCs().add(Edward.class);

									n2.setPosition(
																Edward.this.getX()+63,
																Edward.this.getY()
																);
				
									if(n2.getX()<=Hateemo.GAME_WIDTH-32)
										Hateemo.getScene().addEntity(n2);	  	
							
							

									n2.getSprite().setAlpha(0);
							
									//fade
									Tween.to(n1.getSprite(),4,0.6f)
										.target(1.0f)
										.setCallback(new TweenCallback(){
										
											public void onEvent(int arg0, BaseTween<?> arg1){
												n1.setState("run",true);
											}
										})
										.start(n1.getTweens());
									
									Tween.to(n2.getSprite(),4,0.6f)
										.target(1.0f)
										.setCallback(new TweenCallback(){
										
											public void onEvent(int arg0, BaseTween<?> arg1){
												n2.setState("run",true);
											}
										})
										.start(n2.getTweens());
									
							}
							
							
							// The circle pulses: 0.1 s to 0.3, then a 0.3 s yoyo to 0.8 played
							// four times (one play plus 3 repeats), then 0.1 s to 0, about 1.4 s
							// in all before removal.
							Timeline.createSequence()
									.push(Tween.to(c.getSprite(),4,0.1f).target(0.3f))
									.push(Tween.to(c.getSprite(),4,0.3f).target(0.8f).repeatYoyo(3,0.f))
									.push(Tween.to(c.getSprite(),4,0.1f).target(0.f).setCallback(new TweenCallback(){
										
										public void onEvent(int arg0, BaseTween<?> arg1){
						
											
											Hateemo.getScene().delEntity(c);
										
											// Returns to run only if nothing else changed the
											// state during the pulse.
											if(Edward.this.getState().equals("alchemy"))
												Edward.this.setState("run",true);
										
										
										}
										
										}
										))
									.start(c.getTweens());
									
						}
					
					
						}
					}).delay(0.5f))
					
					.start(tweens);
				
							
			}
		
		
			public void update(float dt){
	
				// Nothing moves Edward while in alchemy; only the delayed sequence advances.
				tweens.update(dt);
			
			}
	
	};
	
	addState("alchemy",alchemyState);
		
	}
	
	public void hold(){
	
		super.hold();
		
		if(!hasHat())
			hats(getMinusHats(),false);
		
	}
	
	//the additionnal hat level
	public static int getHatsIncrease(){ return 4; }
	

}
