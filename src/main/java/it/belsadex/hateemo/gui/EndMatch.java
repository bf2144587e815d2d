/*
 * Builds the end-of-match results panel. The constructor reads the match's hat count, updates the
 * stored record and hat total, reports the score, builds the buttons and labels and picks a medal.
 * start() then runs the count down of the match's hats to zero while the total counts up to the
 * new stored total, and update() copies both counters into their labels each frame. The retry and
 * exit buttons save and switch scene. The more-hats button opens a panel of ad offers whose
 * rewards add hats. Each child is added to the frame and also registered with the scene on its
 * own.
 */
package it.belsadex.hateemo.gui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.equations.Quint;
import aurelienribon.tweenengine.primitives.MutableInteger;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Languages;
import it.belsadex.hateemo.SaveData;
import it.belsadex.hateemo.Scene;
import it.belsadex.hateemo.Sprite;
import it.belsadex.hateemo.achieve.Achievement;
import it.belsadex.hateemo.achieve.Medal;
import it.belsadex.hateemo.links.GamesServices;
import it.belsadex.hateemo.scenes.GameScene;
import it.belsadex.hateemo.scenes.MenuScene;

import java.util.ArrayList;

public class EndMatch extends Frame {
	private Button retry = null, exit = null;
	private Label hats = null;
	/**
	 * Cell from the medal sheet, drawn at the medal slot every frame, under the medal when one was
	 * unlocked.
	 */
	private Sprite noMedal = new Sprite(Hateemo.medals, 275, 0, 25, 25);
	private Medal medal = null;
	private Scene scene = null;
	private Label totalhats = null;
	private Label recordLabel = null, recordValue = null;
	private boolean isRecord = false;
	private Entity newRecord = null;
	/**
	 * current starts at this match's hats, total at the stored hats before this match, and record
	 * at the stored record after any update.
	 */
	private MutableInteger current = new MutableInteger(0), total = new MutableInteger(0), record = new MutableInteger(0);
	
	public EndMatch(Scene s, float x, float y, float z){
		super("Results", Shape.ROUND, x, y, z, 432, 220);
		
		scene = s;
		
		current.setValue(GameScene.getHats());
		Hateemo.getAnalytics().track("Finished Matches");
		Hateemo.getAnalytics().trackMetric("Hats Collected", 1, GameScene.getHats());
		
		// The record is updated before it is read back below, so a new record appears as the
		// record value straight away.
		if(current.intValue() > GameData.getIntegerValue("record")){
			GameData.setValue("record", current.intValue());
			isRecord = true;
		}
		//GAMES SERVICES SCORE
		Hateemo.getGamesServices().submitScore(GamesServices.LEADERBOARD_ID, GameScene.getHats());
		
		if(GameScene.getHats() >= 200) {
			Hateemo.getGiftiz().missionComplete();
		}
		// total takes the stored count before this match's hats are added, so start() can tween it
		// up to the new value.
		record.setValue(GameData.getIntegerValue("record"));
		total.setValue(GameData.getIntegerValue("hats"));
		GameData.addValue("hats", current.intValue());
		// Caps the stored total, so 9999990 plus 25 is stored as 9999999.
		if(GameData.getIntegerValue("hats") > 9999999)GameData.setValue("hats", 9999999);
		initComponents();
		
		// matchpoints holds this match's hats only while the achievements from getAchievements(0)
		// are checked, and is then restored. When several return true from checkUnlock, the last
		// one in list order becomes the medal.
		ArrayList<Achievement> achievements = Hateemo.getStatistics().getAchievements(0);
		int temp = Hateemo.getStatistics().getProperty("matchpoints").getValue();
		Hateemo.getStatistics().getProperty("matchpoints").setValue(current.intValue());
		for(int i = 0; i < achievements.size(); i++) if(achievements.get(i).checkUnlock()) medal = new Medal(achievements.get(i), getX()-163, getY()+54);
		Hateemo.getStatistics().getProperty("matchpoints").setValue(temp);
		noMedal.setScale(Hateemo.GAME_SCALE);
		noMedal.setAlpha(0.7f);
	}
	
	public void start(){
		// Unlike the constructor, this leaves matchpoints set to this match's hats.
		Hateemo.getStatistics().getProperty("matchpoints").setValue(current.intValue());
		Hateemo.soundM.play(Hateemo.tin, true);
		// The duration grows with the count but stays below 2 seconds: 10 hats give 2*10/20 = 1 s,
		// 90 hats give 180/100 = 1.8 s, and 0 hats give 0.
		float t = current.intValue();
		t = 2*t/(10+t);
		// The two tweens run in parallel over the same time. current drains to 0 while total
		// climbs to the stored total, which already includes this match. When both end, the data
		// is saved and the tin sound stops.
		Timeline.createSequence().
				beginParallel().
				push(Tween.to(current, 1, t).target(0).ease(Quint.OUT)).
				push(Tween.to(total, 1, t).target(GameData.getIntegerValue("hats")).ease(TweenEquations.easeOutCirc))
				.end().setCallback(new TweenCallback(){public void onEvent(int type, BaseTween<?> source) {SaveData.save();Hateemo.tin.stop();}})
				.start(this.getTweens());
	}
	
	private void initComponents(){
		// Retry and exit both save and stop the tin sound and both soundtracks before they replace
		// the scene.
		retry = new Button(Languages.getString("RETRY"), new Color(0.3f, 0.92f, 0.55f, 1), Shape.ROUND, -118, -70, 174, 48);
		retry.addAction("released", Action.RELEASED, new Action(){public void actionPerformed() {
			SaveData.save();
			Hateemo.tin.stop();
			Hateemo.soundtrack_00.stop();Hateemo.soundtrack_01.stop();
			Hateemo.setScene(new GameScene());
		}});
		retry.setZ(-4);
		exit = new Button(Languages.getString("EXIT"), new Color(1, 0.4f, 0.4f, 1), Shape.ROUND, 118, -70, 174, 48);
		exit.addAction("released", Action.RELEASED, new Action(){public void actionPerformed() {
			SaveData.save();
			Hateemo.tin.stop();
			Hateemo.soundtrack_00.stop();Hateemo.soundtrack_01.stop();
			Hateemo.setScene(new MenuScene());
		}});
		exit.setZ(-4);
		// Shows the leaderboard when games services are connected, and otherwise starts a sign-in.
		Button leader = new Button("", new Color(1, 0.7f, 0.2f, 1), Shape.ROUND, 0, -70, 52, 48);
		leader.getImage().setImage(Hateemo.leader);
		leader.addAction("leader", Action.TOUCHED, new Action(){public void actionPerformed() {
			if(Hateemo.getGamesServices().isConnected()) Hateemo.getGamesServices().showLeaderboard(GamesServices.LEADERBOARD_ID);
			else Hateemo.getGamesServices().signIn(null);
		}});
		leader.setZ(-4);
		// On its first touch the button turns off its own ad action, so the offer panel opens only
		// once. A reward later replaces its title with the hats gained.
		final Button more = new Button(Languages.getString("MOREHATS"), new Color(1, 1, 0.4f, 1), Shape.ROUND, 0, -142, 432, 48);
		more.addAction("ad", Action.TOUCHED, new Action(){public void actionPerformed() {
			more.getActions().get("ad").setActive(false);
			// Empty container for the offer buttons, so that one tween moves them together.
			final Component cont = new Component("", 0, 0, -2, 0, 0);
			Button sug = new Button(Languages.getString("SUGGESTED_1") + " \n" + Languages.getString("SUGGESTED_2") + " ", new Color(1, 1, 0.4f, 1), Shape.ROUND, 0, -74, 408, 52);
			sug.setFont(Hateemo.font_1);
			sug.setZ(-2.5f);
			Button info1 = new Button(Languages.getString("MOREHATS_1") + " \n" + Languages.getString("MOREHATS_2") + " \n" + Languages.getString("MOREHATS_3") + " ", new Color(1, 1, 0.4f, 1), Shape.ROUND, -104, 0, 200, 80);
			// Stays inactive until the slide-in tween ends and its callback turns it on.
			info1.setActive(false);
			info1.setFont(Hateemo.font_1);
			info1.addAction("ad", Action.RELEASED, new Action(){public void actionPerformed() {
				Hateemo.getAdsHandler().showFullScreenAd(new Action(){public void actionPerformed() {
					Hateemo.getAnalytics().track("Full Screen Ads Clicked");
					// The full-screen ad reward is half the match's hats, rounded up: 15 hats give
					// ceil(7.5) = 8.
					int add = (int)Math.ceil(GameScene.getHats()/2f);
					GameData.addValue("hats", add);
					// Children are removed from the last index down, so a deletion never shifts an
					// index still to visit. After that the container leaves the frame.
					for(int i = cont.getChildrenAmount() - 1; i >= 0; i--){
						scene.delEntity(cont.getChild(i));
						cont.delChild(cont.getChild(i));
					}
					delChild(cont);
					more.setTitle("+"+add);
				}});
			}});
			info1.setZ(-2.5f);
			Button info2;
			// The video offer is built only if a video ad is available when the panel opens.
			// Otherwise the panel holds just the full-screen offer and the suggestion.
			if(Hateemo.getAdsHandler().isVideoAdAvailable()){
				info2 = new Button(Languages.getString("MOREHATS_4") + " \n" + Languages.getString("MOREHATS_5") + " \n" + Languages.getString("MOREHATS_6") + " ", new Color(1, 1, 0.4f, 1), Shape.ROUND, 104, 0, 200, 80);
				info2.setActive(false);
				info2.setFont(Hateemo.font_1);
				info2.addAction("ad", Action.RELEASED, new Action(){public void actionPerformed() {
					Hateemo.getAdsHandler().showVideoAd(new Action(){public void actionPerformed() {
						Hateemo.getAnalytics().track("Video Ads Watched");
						// The video reward is 80% of the match's hats, rounded up: 7 hats give
						// ceil(5.6) = 6.
						int add = (int)Math.ceil((GameScene.getHats()/100f)*80);
						GameData.addValue("hats", add);
						for(int i = cont.getChildrenAmount() - 1; i >= 0; i--){
							scene.delEntity(cont.getChild(i));
							cont.delChild(cont.getChild(i));
						}
						delChild(cont);
						more.setTitle("+"+add);
					}});
				}});
				info2.setZ(-2.5f);
				cont.addChild(info2);
				scene.addEntity(info2);
			}
			// Slides the container on tween type 3 to 186 over 0.5 s. The offer buttons become
			// active only when the slide ends, so none can be pressed while they move.
			Tween.to(cont, 3, 0.5f).target(186).setCallback(new TweenCallback(){public void onEvent(int type, BaseTween<?> source) {
				for(int i = 0; i < cont.getChildrenAmount(); i++) cont.getChild(i).setActive(true);
			}}).start(cont.getTweens());
			cont.addChild(info1);
			cont.addChild(sug);
			addChild(cont);
			scene.addEntity(cont);
			scene.addEntity(info1);
			scene.addEntity(sug);
		}});
		more.setZ(-4);
		// The labels start from the counters' first values, and update() keeps them in step with
		// the tweens.
		hats = new Label(current.intValue()+ "", Hateemo.font_2, Label.Align.RIGHT, 209, 81, -4);
		totalhats = new Label(total.intValue()+ "", Hateemo.font_2, Label.Align.RIGHT, 209, 34, -4);
		recordLabel = new Label(Languages.getString("RECORD")+":", Hateemo.font_0, Label.Align.LEFT, -197, -23, -4);
		recordValue = new Label("" + record.intValue(), Hateemo.font_0, Label.Align.RIGHT, 206, -23, -4);
		newRecord = new Entity(0, 0);
		// Without a new record, the entity keeps its default sprite image.
		if(isRecord) newRecord.getSprite().setImage(Hateemo.new_record);
		addChild(hats);
		addChild(totalhats);
		addChild(recordLabel);
		addChild(recordValue);
		addChild(retry);
		addChild(exit);
		addChild(leader);
		addChild(more);
		scene.addEntity(this);
		scene.addEntity(hats);
		scene.addEntity(totalhats);
		scene.addEntity(recordLabel);
		scene.addEntity(recordValue);
		scene.addEntity(retry);
		scene.addEntity(exit);
		scene.addEntity(leader);
		scene.addEntity(more);
	}
	
	public void update(float dt){
		super.update(dt);
		// The placeholder, the medal and the record badge follow the frame's position at fixed
		// offsets from getX() and getY().
		noMedal.setPosition(getX()-163, getY()+54);
		if (medal != null) {
			medal.update(dt);
			medal.setPosition(getX()-163, getY()+54);
		}
		newRecord.setPosition(getX()-53, getY()-1);
		// Copying the tweened counters into the labels is what makes the count visible on screen.
		hats.setTitle(current.intValue()+"");
		totalhats.setTitle(total.intValue()+"");
	}

	public void render(SpriteBatch batch) {
		super.render(batch);
		// The placeholder is drawn first, so an unlocked medal covers it.
		noMedal.draw(batch);
		if(medal != null) medal.render(batch);
		newRecord.render(batch);
	}
}
