package it.belsadex.hateemo;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import it.belsadex.hateemo.achieve.Statistics;
import it.belsadex.hateemo.input.Input;
import it.belsadex.hateemo.links.AdsHandler;
import it.belsadex.hateemo.links.Analytics;
import it.belsadex.hateemo.links.AppRater;
import it.belsadex.hateemo.links.FacebookSharer;
import it.belsadex.hateemo.links.GamesServices;
import it.belsadex.hateemo.links.Giftiz;
import it.belsadex.hateemo.links.Purchaser;
import it.belsadex.hateemo.scenes.SplashScene;
import it.belsadex.hateemo.store.Store;
import it.belsadex.hateemo.tween.EntityTween;
import it.belsadex.hateemo.tween.FontTween;
import it.belsadex.hateemo.tween.FrameTween;
import it.belsadex.hateemo.tween.NumberTween;
import it.belsadex.hateemo.tween.SpriteTween;

import java.util.ArrayList;

/**
 * Application entry point. Assets, services and game state live in static fields so any class can
 * reach them. A scene set with setScene becomes current only at the start of the next render.
 */
public class Hateemo implements ApplicationListener {

	/* Assets */

	public static Texture background_0 = null;// bottoms of pages
	public static Texture bottom_0 = null;// mask used for create bottom images
	public static Texture npc_0 = null;// forever alone
	public static Texture npc_1 = null;// forever alone + head hole
	public static Texture npc_2 = null;// somebody alive
	public static Texture npc_3 = null;// new friend
	public static Texture npc_4 = null;// dead
	public static Texture npc_5 = null;// dead male
	public static Texture npc_6 = null;// booping cat
	public static Texture npc_7 = null;// booping hologram
	public static Texture npc_8 = null;// booping guardian
	public static Texture npc_9 = null;// booping bear
	public static Texture atfield = null;// at field sprite
	public static Texture alchemy = null;// alchemy symbols (circle)
	public static Texture objects = null;// all little images
	public static Texture medals = null;// medals medals medals!
	public static Texture splash = null;
	public static Texture background_menu = null;// main background
	public static Texture white = null;
	public static Texture logo = null;
	public static Texture overMountain = null;
	public static Texture cloud = null;// animated background di nuvole
	public static Texture bird = null;// animated background di volatili
	public static Texture boomray = null;// animated background di raggi
	public static Texture merchandise = null;// weapons and so on, products bought
	public static Texture categories = null;// big page backgrounds and hats
	public static Texture sphere = null;// full moon and so on
	public static Texture gear = null;// swirl things
	public static Texture onoff = null;// on/off buttons animated
	public static Texture save = null;// save buttons animated
	public static Texture noteon = null;// note o/off images
	public static Texture noteoff = null;
	public static Texture leader = null;// leader logo
	public static Texture achievement = null;// achievements logo
	public static Texture delete = null;// delete button
	public static Texture touchdust = null;// touchtan dust
	public static Texture whitedust = null;// white dust
	public static Texture icons = null;// static icons for arms, hats etc
	public static Texture bigcloud = null;// sarcophagus
	public static Texture info_0 = null;
	public static Texture new_record = null;
	public static Texture facebook = null;// fb icon
	public static Texture giftiz_normal = null;// giftiz buttons
	public static Texture giftiz_badge = null;
	public static Texture giftiz_warning = null;

	// assets for fonts

	public static BitmapFont font_0 = null;// dark font
	public static BitmapFont font_1 = null;// light font
	public static BitmapFont font_2 = null;// test font

	// assets for panel backgrounds
	public static FileHandle panel = null;// most used panel
	public static FileHandle frame = null;// like 'panel' but with a frame
	public static FileHandle button_round = null;// round button
	public static FileHandle button_square = null;// square button

	// assets for sounds
	public static Sound laugh = null;// moan and laughs
	public static Sound laugh2 = null;
	public static Sound laugh3 = null;
	public static Sound click = null;// click button
	public static Sound ding = null;// new item unlocked
	public static Sound glass = null;// deal dragged
	public static Sound glassBreak = null;// deal released wrong
	public static Sound purchased = null;// market selled
	public static Sound boomSound = null;// boomerang launched
	public static Sound touchSound = null;// touchtan touched
	public static Sound notification = null;
	public static Sound wrong = null;
	public static Sound vanish = null;
	public static Sound mushroom = null;
	public static Sound arrow = null;
	public static Sound unlock = null;
	public static Sound alchemic = null;
	public static Sound ATfield = null;
	public static Sound shield = null;
	public static Sound evasprint = null;
	public static Sound drop = null;
	public static Sound plusheart = null;
	public static Sound linkclick = null;
	public static Sound swordSpin = null;
	public static Sound swordUp = null;
	public static Sound tin = null;

	// assets for musics
	public static Music soundtrack_00 = null;
	public static Music soundtrack_01 = null;
	public static Music soundtrack_menu = null;

	/* Data */

	public static int GAME_WIDTH = 450;// pixel width of the game area
	public static int GAME_HEIGHT = 800;// pixel height of the game area
	public static float GAME_SCALE = 3;// the scale of the pixel size
	private static Scene scene = null;
	private static Scene entryScene = null;
	public static SaveData saveLoader = null;// used for save and load data for the game
	public static Statistics statistics = null;// display a scoreboard
	public static Store store = null;// init and render the store
	private static Input input = null;// the input processor
	private static boolean debug = false;// show debug things
	private static ArrayList<Action> actions = null;// actions to perform
	public static SoundManager soundM = null;// sound manager for musics and sounds

	// services for working with android

	private static AppRater rater = null;
	private static FacebookSharer sharer = null;
	private static AdsHandler ads = null;
	private static Purchaser purchaser = null;
	private static Analytics analytics = null;
	private static GamesServices games = null;
	private static Giftiz giftiz = null;

	/* Batch */

	private SpriteBatch batch = null;
	private ShapeRenderer shapes = null;
	private OrthographicCamera cam = null;

	/* create Hateemo with services */

	public Hateemo(AppRater rater, FacebookSharer sharer, AdsHandler ads, Purchaser purchaser,
			Analytics analytics, GamesServices games, Giftiz giftiz) {
		// Services are kept in static fields so the static getters below can return them. They
		// must not be null, because create, render and SaveData call analytics and games services
		// without checks.
		Hateemo.rater = rater;
		Hateemo.sharer = sharer;
		Hateemo.ads = ads;
		Hateemo.purchaser = purchaser;
		Hateemo.analytics = analytics;
		Hateemo.games = games;
		Hateemo.giftiz = giftiz;

		// The action queue is created here rather than in create(), so actions can be queued as
		// soon as an instance exists. runInAppThread throws NullPointerException if no Hateemo has
		// been constructed yet.
		Hateemo.actions = new ArrayList<Action>();
	}

	/**
	 * Order matters here. Statistics and Store must exist before SaveData.load, because load calls
	 * their load methods. Languages are initialized before any scene is set.
	 */
	@Override
	public void create() {
		// tracking app launches
		getAnalytics().track("App Launches");

		// register accessors for tweens

		Tween.registerAccessor(Panel.class, new FrameTween());
		Tween.registerAccessor(Entity.class, new EntityTween());
		Tween.registerAccessor(Sprite.class, new SpriteTween());
		Tween.registerAccessor(Font.class, new FontTween());
		Tween.registerAccessor(Number.class, new NumberTween());
		// Tweens in this game are limited to one waypoint each.
		Tween.setWaypointsLimit(1);// just one waypoint

		// Initialize languages

		Languages.initalize();

		// Initialize input

		Hateemo.input = new Input();// to obtain input
		Gdx.input.setInputProcessor(Hateemo.input);// the input is taken care by te engine

		// initialize sprite batch and shape renderer

		this.batch = new SpriteBatch();
		this.shapes = new ShapeRenderer();

		// The camera always covers 450x800 game units, whatever the window size. With
		// setToOrtho(false) the y axis points up and (0,0) is the bottom-left corner.
		this.cam = new OrthographicCamera(GAME_WIDTH, GAME_HEIGHT);
		this.cam.setToOrtho(false, GAME_WIDTH, GAME_HEIGHT);
		this.cam.update();

		// intialize statistics

		Hateemo.statistics = new Statistics();

		// initialize store

		Hateemo.store = new Store();

		// initialize all data

		GameData.initialize();
		SaveData.load();// loading saved values

		// The splash scene is shown right away but only becomes current at the first render.
		setScene(new SplashScene());// first scene launched
	}

	public static AppRater getAppRater() {// retrieve the app rater
		return rater;
	}

	public static FacebookSharer getFacebookSharer() {// retrieve the facebook sharer
		return sharer;
	}

	public static AdsHandler getAdsHandler() {// retrieve the ads handler
		return ads;
	}

	public static Purchaser getPurchaser() {// retrieve the purchaser
		return purchaser;
	}

	public static Analytics getAnalytics() {// retrieve analytics
		return analytics;
	}

	public static GamesServices getGamesServices() {// retrieve the games services
		return games;
	}

	public static Giftiz getGiftiz() {// retrieved giftiz
		return giftiz;
	}

	public static Statistics getStatistics() {// retrieve statistics
		return statistics;
	}

	public static Store getStore() {// retrieve store
		return Hateemo.store;
	}

	public static void setDebug(boolean debug) {// set in debug mode
		Hateemo.debug = debug;
	}

	public static boolean isDebug() {// return if is in debug mode
		return Hateemo.debug;
	}

	/**
	 * Queued actions run in order on the render thread during the next frame. They only run while
	 * a scene is current, because the queue is drained inside the scene check in render.
	 */
	public static void runInAppThread(Action action) {// execute an action in the libgdx thread
		synchronized (actions) {
			actions.add(action);
		}
	}

	@Override
	public void dispose() {
		if (Hateemo.scene != null)
			Hateemo.scene.hide();// hide current scene
		this.batch.dispose();// dispose the sprite batch
	}

	@Override
	public void pause() {
		if (Hateemo.scene != null)
			Hateemo.scene.pause();// pause current scene
	}

	@Override
	public void resume() {
		if (Hateemo.scene != null)
			Hateemo.scene.resume();// resume current scene
	}

	// core of the game loop, Libgdx stuff
	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);// refresh the screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// A scene set during the previous frame is swapped in here, so that frame finished on the
		// old scene.
		if (Hateemo.entryScene != null) {// enter into a scene
			Hateemo.scene = Hateemo.entryScene;
			Hateemo.entryScene = null;
		}

		// Update, actions and drawing only happen while a scene is current. Input is updated after
		// this block on every frame, even when no scene is set.
		if (Hateemo.scene != null) {// update and renders the current scene
			this.batch.setProjectionMatrix(this.cam.combined);// sync the matrix to the camera

			/* Updating */

			float dt = (1.0f / 60.0f);// delta time of 60 Hz

			Hateemo.scene.update(dt);// update current scene
			Hateemo.statistics.update(dt);// update statistics

			games.checkAchievements();// check achievements

			// make actions
			synchronized (actions) {
				// The count is read before the loop. An action queued from inside another action
				// on this thread is not run this frame, and the clear below then discards it.
				for (int i = 0, amount = actions.size(); i < amount; i++) {
					actions.get(i).actionPerformed();
				}
				actions.clear();
			}

			/* Rendering */

			this.batch.begin();

			Hateemo.scene.render(this.batch);// render current scene
			Hateemo.statistics.render(this.batch);// render the statistics info

			this.batch.end();

			/* Showing debug info */

			if (Hateemo.isDebug()) {
				// Draws a red outline around each entity's bounds. Bounds are centred on the
				// global position, so an entity 40 wide at x=100 gets a rectangle starting at
				// x=80.
				this.shapes.setProjectionMatrix(this.cam.combined);
				this.shapes.setColor(1, 0, 0, 1);
				this.shapes.begin(ShapeType.Line);

				for (int i = 0; i < scene.getEntitiesAmount(); i++) {
					Bounds b = scene.getEntity(i).getBounds();
					this.shapes.rect(b.getGlobalX() - b.getWidth() / 2,
							b.getGlobalY() - b.getHeight() / 2, b.getWidth(), b.getHeight());
				}

				this.shapes.end();
			}
		}

		/* Update Input */

		input.update();
	}

	@Override
	public void resize(int width, int height) {
		// The scene receives the real window size here, but setScene gives it the game size.
		if (Hateemo.scene != null)
			Hateemo.scene.resize(width, height);// when the window is resized
	}

	/**
	 * The old scene is hidden at once, and the new one is shown and resized at once, but it
	 * becomes current only at the next render. If this is called twice before a frame, the first
	 * pending scene gets show() but never hide(). Passing null hides the current scene but leaves
	 * it current, because render only swaps in a non-null scene.
	 */
	public static void setScene(Scene scene) {
		if (Hateemo.scene != null)
			Hateemo.scene.hide();// hide the old scene
		Hateemo.entryScene = scene;// set the new scene
		if (Hateemo.entryScene != null) {
			Hateemo.entryScene.show();
			Hateemo.entryScene.resize(GAME_WIDTH, GAME_HEIGHT);
		}
	}

	public static Scene getScene() {
		return Hateemo.scene;
	}

}
