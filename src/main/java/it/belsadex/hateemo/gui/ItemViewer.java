/*
 * Shows one store item in a frame with its icon, name, description and price. Its button buys the
 * item with hats, passes money items to the in-app purchaser, or equips the skin level for a
 * settable item that is already owned. A hat purchase that succeeds takes the hats, updates
 * statistics and analytics, marks the item in the store, plays a sound, shows a fading "purchased"
 * banner and saves. After each press the current scene, which must be a StoreScene, is told to
 * remove, update its categories and reload. create and remove register and unregister the frame
 * and its button together.
 */
package it.belsadex.hateemo.gui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Languages;
import it.belsadex.hateemo.SaveData;
import it.belsadex.hateemo.Scene;
import it.belsadex.hateemo.Sprite;
import it.belsadex.hateemo.scenes.StoreScene;
import it.belsadex.hateemo.store.Item;

public class ItemViewer extends Frame {

	private Item item = null;
	private Font font = new Font(Hateemo.font_1);
	private Sprite icon = null;
	private Button purchase = null;
	private boolean settable = false;
	
	public ItemViewer(Item item, boolean settable, float x, float y, int width, int height) {
		super("item", Shape.ROUND, x, y, -2, width, height);
		this.item = item;
		this.settable = settable;
		// The icon comes from a grid of 25-pixel cells, with the column set by level and the row
		// by ID, so level 2, ID 1 reads x 50, y 25.
		icon = new Sprite(new TextureRegion(Hateemo.merchandise, this.item.getLevel()*25, this.item.getID()*25, 25, 25));
		icon.setScale(Hateemo.GAME_SCALE);
		icon.setX(-162);
		font.setColor(0, 0, 0, 1);
		purchase = new Button("Buy", new Color(0, 1, 0.5f, 1), Shape.ROUND, 151, -12, 100, 48);
		purchase.addAction("released", Action.RELEASED, new Action(){public void actionPerformed() {
			System.out.println("ITEM VIEWER: item bought");
			// In both modes, money items go to the external purchaser. The store and save are
			// updated only when its callback runs.
			if(!settable){
				if(!item.getTag().equals("money")){
					if(GameData.getIntegerValue("hats") >= item.getPrice()){
						GameData.addValue("hats", -item.getPrice());
						Hateemo.getStatistics().getProperty("hatpayed").addValue(item.getPrice());			
						
						//ANALYTICS
						Hateemo.getAnalytics().track("Items Purchased");
						Hateemo.getAnalytics().trackDimension("Hats Spent", 1, ""+Hateemo.getStatistics().getProperty("hatpayed").getValue());
						if(item.getTag().equals("powerup")) Hateemo.getAnalytics().track("Powerup Purchased");
						else if(item.getTag().equals("content")) Hateemo.getAnalytics().track("Contents Purchased");
						
						Hateemo.getStore().purchase(item);
						// Stopping before playing restarts the sound if it is still playing.
						Hateemo.purchased.stop();
						Hateemo.soundM.play(Hateemo.purchased);
						// Each render copies the frame sprite's alpha into the text colour, so the
						// text fades with the banner.
						final Font p = new Font(Hateemo.font_0);
						final Frame f = new Frame("purchased", Shape.ROUND, Hateemo.GAME_WIDTH/2, getY(), -4, 300, 48){
							public void render(SpriteBatch batch){
								p.setColor(p.getColor().r, p.getColor().g, p.getColor().b, getSprite().getAlpha());
								super.render(batch);
								p.drawMultiline(batch, Languages.getString("PURCHASED"), getX()+4, getY()+5);
							}
						};
						f.getSprite().setColor(0.2f, 0.8f, 0.5f, 1);
						Hateemo.getScene().addEntity(f);
						// The banner rises 64 units with an elastic ease, waits 0.3 s, fades its
						// sprite to alpha 0 over 0.4 s, and then removes itself from the scene.
						Timeline.createSequence().
								push(Tween.to(f, 3, 0.6f).targetRelative(64).ease(Elastic.OUT)).
								pushPause(0.3f).
								push(Tween.to(f.getSprite(), 4, 0.4f).target(0)).
								setCallback(new TweenCallback(){public void onEvent(int type, BaseTween<?> source) {Hateemo.getScene().delEntity(f);}})
								.start(f.getTweens());
						SaveData.save();
					}
					else {Hateemo.wrong.stop();Hateemo.soundM.play(Hateemo.wrong);}
				}else Hateemo.getPurchaser().purchase(item.getSKU(), new Action(){public void actionPerformed() {
					Hateemo.getStore().purchase(item);
					SaveData.save();
					
					//ANALYTICS
					Hateemo.getAnalytics().track("In-App Items Purchased");
				}});
			}else {
				if(!item.getTag().equals("money")){
					// An owned settable item is equipped by storing its level as hat_skin. No hats
					// are charged.
					if(item.isPurchased()){
						GameData.setValue("hat_skin", item.getLevel());
						Hateemo.purchased.stop();
						Hateemo.soundM.play(Hateemo.purchased);
						SaveData.save();
					}
					else{
						if(GameData.getIntegerValue("hats") >= item.getPrice()){
							GameData.addValue("hats", -item.getPrice());
							if(item.getTag().equals("skins")){
								//ANALYTICS
								Hateemo.getAnalytics().track("Skins Purchased");
								Hateemo.getStatistics().getProperty("skinsowned").addValue(1);
							}
							Hateemo.getStatistics().getProperty("hatpayed").addValue(item.getPrice());
							Hateemo.getStore().purchase(item);
							Hateemo.purchased.stop();
							Hateemo.soundM.play(Hateemo.purchased);
							final Font p = new Font(Hateemo.font_0);
							final Frame f = new Frame("purchased", Shape.ROUND, Hateemo.GAME_WIDTH/2, getY(), -4, 300, 48){
								public void render(SpriteBatch batch){
									p.setColor(p.getColor().r, p.getColor().g, p.getColor().b, getSprite().getAlpha());
									super.render(batch);
									p.drawMultiline(batch, "Purchased", getX()+4, getY()+5);
								}
							};
							f.getSprite().setColor(0.2f, 0.8f, 0.5f, 1);
							Hateemo.getScene().addEntity(f);
							Timeline.createSequence().
									push(Tween.to(f, 3, 0.6f).targetRelative(64).ease(Elastic.OUT)).
									pushPause(0.3f).
									push(Tween.to(f.getSprite(), 4, 0.4f).target(0)).
									setCallback(new TweenCallback(){public void onEvent(int type, BaseTween<?> source) {Hateemo.getScene().delEntity(f);}})
									.start(f.getTweens());
							SaveData.save();
						}else {Hateemo.wrong.stop();Hateemo.soundM.play(Hateemo.wrong);}
					}
				}else Hateemo.getPurchaser().purchase(item.getSKU(), new Action(){public void actionPerformed() {
					Hateemo.getStore().purchase(item);
					SaveData.save();
				}});
			}((StoreScene)Hateemo.getScene()).remove();
			((StoreScene)Hateemo.getScene()).updateCategories();
			((StoreScene)Hateemo.getScene()).reload();
		}});
		purchase.setZ(-3);
		addChild(purchase);
	}
	
	public boolean isSettable(){return settable;}
	
	public Button getPurchaseButton(){return purchase;}
	
	/**
	 * The button is a child of the frame but must also be registered with the scene, so callers
	 * pair create with remove.
	 */
	public void create(Scene scene){
		scene.addEntity(this);
		scene.addEntity(purchase);
	}
	
	public void remove(Scene scene){
		scene.delEntity(purchase);
		scene.delEntity(this);
	}
	
	public void update(float dt) {
		super.update(dt);
		// For an owned settable item the button reads X when this level is the equipped hat_skin,
		// and Set otherwise.
		if(settable && item.isPurchased()){
			if(GameData.getIntegerValue("hat_skin") == item.getLevel())purchase.setTitle("X");
			else purchase.setTitle("Set");
		}
	}
	
	public void render(SpriteBatch batch){
		super.render(batch);
		font.setColor(0.7f, 0.2f, 0, 1);
		// The name is centred, using the font's measured width, on a point 14 units left of
		// getX().
		font.draw(batch, item.getUserName(), getX()-font.getBounds(item.getUserName()).width/2-14, getY()+46);
		font.setColor(0, 0, 0, 1);
		font.drawMultiline(batch, item.getDescription(), getX()-16, getY()-3, 220);
		// The price shows only while the item can still be bought, and never for money items. A
		// price of 1 uses the singular string.
		if(!settable || !item.isPurchased()) {
			if(!item.getTag().equals("money"))
				font.drawMultiline(batch, item.getPrice()+(item.getPrice()==1?Languages.getString("HAT"):Languages.getString("HATS_S")), 150+getX(), 30+getY(), 96);
		}icon.draw(batch, this);
	}
}
