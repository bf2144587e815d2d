/*
 * Shows a centred splash image, then loads every shared texture, font, sound and music track into
 * static fields of Hateemo, and finally hands over to the menu. The render, preUpdate and
 * constructor calls work through four fields. startTime is taken at construction. render raises
 * drawn after the first frame and runs load on the second, setting loaded afterwards. preUpdate
 * waits for both 1.6 seconds and loaded before it starts a single games-services sign-in. The
 * sign-in callback disposes the splash texture and switches to MenuScene on the app thread.
 */
package it.belsadex.hateemo.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Scene;
import it.belsadex.hateemo.SoundManager;

public class SplashScene extends Scene {
	
	/**
	 * Read only by preUpdate, so the 1.6 second minimum counts from construction, not from the
	 * first drawn frame.
	 */
	private long startTime = 0;
	private boolean loaded = false;
	private boolean drawn = false;
	/**
	 * preUpdate runs every frame while the sign-in callback is pending, so this flag keeps signIn
	 * from being requested more than once.
	 */
	private boolean launched = false;
	private Sprite splash;
	
	public SplashScene() {
		super();
		// Kept in the shared Hateemo field so dispose can release it. It is created here rather
		// than in load so the very first frame already has something to draw.
		Hateemo.splash = new Texture("splash.png");
		this.splash = new Sprite(Hateemo.splash);
		this.splash.setScale(1.0f);
		this.splash.setCenter(Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT / 2);
		this.startTime = TimeUtils.millis(); // set up the timer;
	}
	
	@Override
	public void resize(int width , int height) {}
	
	@Override
	public void show() {}
	
	@Override
	public void hide() {}
	
	@Override
	public void pause() {}
	
	@Override
	public void resume() {}
	
	@Override
	public void dispose() {
		// Only the splash texture is released; everything created by load stays in Hateemo for the
		// scenes that follow.
		Hateemo.splash.dispose();
	}
	
	@Override
	public void preUpdate(float delta) {
		// 1600 ms = 1.6 seconds
		if (TimeUtils.millis() > this.startTime + 1600 && this.loaded && !this.launched) {
			// Set before calling signIn, so frames that run before the callback fires skip this
			// block.
			this.launched = true;
			Hateemo.getGamesServices().signIn(new Action() {
				@Override
				public void actionPerformed() {
					// Texture disposal and scene changes touch GL state, which libGDX expects on
					// its render thread. runInAppThread routes them there from the sign-in
					// callback instead of running them inline.
					Hateemo.runInAppThread(new Action() {
						@Override
						public void actionPerformed() {
							// Frees the splash texture before the scene is replaced, since nothing
							// else in this scene disposes it.
							SplashScene.this.dispose();
							Hateemo.setScene(new MenuScene());
						}
					});
				}
			});
		}
	}
	
	@Override
	public void lateUpdate(float delta) {}
	
	@Override
	public void preRender(SpriteBatch batch) {
		this.splash.draw(batch);
	}
	
	@Override
	public void lateRender(SpriteBatch batch) {}
	
	@Override
	public void render(SpriteBatch batch) {
		super.render(batch);
		// ensuring that at least a frame is rendered
		if (!this.loaded && this.drawn) {
			// load() blocks until every asset is created. Running it on the second frame lets the
			// first, with the splash, be shown before that wait. Setting loaded only afterwards
			// keeps preUpdate from leaving early.
			this.load();
			this.loaded = true;
		}
		// Set after the check, so the first call never loads; from the second call on it is
		// already true, and loaded then stops load from running a second time.
		this.drawn = true;
	}
	
	/**
	 * Called once from render. Sound effects and music are created before SoundManager, which is
	 * constructed last.
	 */
	private void load() {
		// Load game/interface textures
		Hateemo.background_0 = new Texture("background_0.png");
		Hateemo.bottom_0 = new Texture("bottom_0.png");
		Hateemo.npc_0 = new Texture("npc_0.png");
		Hateemo.npc_1 = new Texture("npc_1.png");
		Hateemo.npc_2 = new Texture("npc_2.png");
		Hateemo.npc_3 = new Texture("npc_3.png");
		Hateemo.npc_4 = new Texture("npc_4.png");
		Hateemo.npc_5 = new Texture("npc_5.png");
		Hateemo.npc_6 = new Texture("npc_6.png");
		Hateemo.npc_7 = new Texture("npc_7.png");
		Hateemo.npc_8 = new Texture("npc_8.png");
		Hateemo.npc_9 = new Texture("npc_9.png");
		Hateemo.atfield = new Texture("atfield.png");
		Hateemo.alchemy = new Texture("alchemy.png");
		Hateemo.objects = new Texture("objects.png");
		Hateemo.medals = new Texture("medals.png");
		Hateemo.background_menu = new Texture("background_menu.png");
		Hateemo.white = new Texture("white.png");
		Hateemo.logo = new Texture("logoT6.png");
		Hateemo.overMountain = new Texture("overmountain.png");
		Hateemo.boomray = new Texture("boomray3.png");
		Hateemo.merchandise = new Texture("merchandise.png");
		Hateemo.categories = new Texture("categories.png");
		Hateemo.sphere = new Texture("sphere.png");
		Hateemo.gear = new Texture("gear.png");
		Hateemo.onoff = new Texture("switch.png");
		Hateemo.save = new Texture("save.png");
		Hateemo.noteon = new Texture("noteon.png");
		Hateemo.noteoff = new Texture("noteoff.png");
		Hateemo.leader = new Texture("leaderboard.png");
		Hateemo.achievement = new Texture("achievement.png");
		Hateemo.delete = new Texture("delete.png");
		Hateemo.touchdust = new Texture("touchdust.png");
		Hateemo.whitedust = new Texture("whitedust.png");
		Hateemo.cloud = new Texture("cloud.png");
		Hateemo.bird = new Texture("birds.png");
		Hateemo.icons = new Texture("icons.png");
		Hateemo.bigcloud = new Texture("bigcloud2.png");
		Hateemo.info_0 = new Texture("info_0.png");
		Hateemo.new_record = new Texture("new.png");
		Hateemo.facebook = new Texture("facebook.png");
		Hateemo.giftiz_normal = new Texture("giftiz/giftiz_logo.png");
		Hateemo.giftiz_badge = new Texture("giftiz/giftiz_logo_badge.png");
		Hateemo.giftiz_warning = new Texture("giftiz/giftiz_logo_warning.png");
		// These four store only file handles, not loaded textures; whatever code uses them reads
		// the files later.
		Hateemo.panel = Gdx.files.internal("notice.png");
		Hateemo.frame = Gdx.files.internal("frame.png");
		Hateemo.button_round = Gdx.files.internal("button_round.png");
		Hateemo.button_square = Gdx.files.internal("button_square.png");
		Hateemo.font_0 = new BitmapFont(Gdx.files.internal("fonts/font_3.fnt"));
		Hateemo.font_1 = new BitmapFont(Gdx.files.internal("fonts/font_1.fnt"));
		Hateemo.font_2 = new BitmapFont(Gdx.files.internal("fonts/font_2.fnt"));
		Hateemo.laugh = Gdx.audio.newSound(Gdx.files.internal("sounds/laugh.mp3"));
		Hateemo.laugh2 = Gdx.audio.newSound(Gdx.files.internal("sounds/laugh2.mp3"));
		Hateemo.laugh3 = Gdx.audio.newSound(Gdx.files.internal("sounds/laugh3.mp3"));
		Hateemo.click = Gdx.audio.newSound(Gdx.files.internal("sounds/click.mp3"));
		Hateemo.ding = Gdx.audio.newSound(Gdx.files.internal("sounds/ding.mp3"));
		Hateemo.glass = Gdx.audio.newSound(Gdx.files.internal("sounds/glass2.mp3"));
		Hateemo.glassBreak = Gdx.audio.newSound(Gdx.files.internal("sounds/glassBreak.mp3"));
		Hateemo.purchased = Gdx.audio.newSound(Gdx.files.internal("sounds/purchased.mp3"));
		Hateemo.boomSound = Gdx.audio.newSound(Gdx.files.internal("sounds/boomray.mp3"));
		Hateemo.touchSound = Gdx.audio.newSound(Gdx.files.internal("sounds/touch.mp3"));
		Hateemo.notification = Gdx.audio.newSound(Gdx.files.internal("sounds/notification.mp3"));
		Hateemo.wrong = Gdx.audio.newSound(Gdx.files.internal("sounds/wrong.mp3"));
		Hateemo.vanish = Gdx.audio.newSound(Gdx.files.internal("sounds/vanish.mp3"));
		Hateemo.mushroom = Gdx.audio.newSound(Gdx.files.internal("sounds/mushroom.mp3"));
		Hateemo.arrow = Gdx.audio.newSound(Gdx.files.internal("sounds/arrow.mp3"));
		Hateemo.unlock = Gdx.audio.newSound(Gdx.files.internal("sounds/unlock.mp3"));
		Hateemo.shield = Gdx.audio.newSound(Gdx.files.internal("sounds/shield.mp3"));
		Hateemo.ATfield = Gdx.audio.newSound(Gdx.files.internal("sounds/atfield.mp3"));
		Hateemo.evasprint = Gdx.audio.newSound(Gdx.files.internal("sounds/evasprint.mp3"));
		Hateemo.drop = Gdx.audio.newSound(Gdx.files.internal("sounds/drop.mp3"));
		Hateemo.plusheart = Gdx.audio.newSound(Gdx.files.internal("sounds/plusheart.mp3"));
		Hateemo.linkclick = Gdx.audio.newSound(Gdx.files.internal("sounds/Linkclick.mp3"));
		Hateemo.alchemic = Gdx.audio.newSound(Gdx.files.internal("sounds/alchemic3.mp3"));
		Hateemo.swordSpin = Gdx.audio.newSound(Gdx.files.internal("sounds/swordspin.wav"));
		Hateemo.swordUp = Gdx.audio.newSound(Gdx.files.internal("sounds/swordup3.mp3"));
		Hateemo.tin = Gdx.audio.newSound(Gdx.files.internal("sounds/tin.mp3"));
		Hateemo.soundtrack_00 = Gdx.audio.newMusic(Gdx.files.internal("sounds/soundtrack_00.mp3"));
		// The listener names soundtrack_01 before it is assigned below. This works because it only
		// runs when soundtrack_00 finishes playing, long after load has returned. The first track
		// then hands over to the second, which loops.
		Hateemo.soundtrack_00.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				music.stop();
				Hateemo.soundtrack_01.play();
				Hateemo.soundtrack_01.setLooping(true);
			}
		});
		Hateemo.soundtrack_01 = Gdx.audio.newMusic(Gdx.files.internal("sounds/soundtrack_01.mp3"));
		Hateemo.soundtrack_01.setLooping(true);
		Hateemo.soundtrack_menu = Gdx.audio.newMusic(Gdx.files.internal("sounds/menu_00.mp3"));
		Hateemo.soundtrack_menu.setLooping(true);
		// All three music tracks play at half volume.
		Hateemo.soundtrack_00.setVolume(0.5f);
		Hateemo.soundtrack_01.setVolume(0.5f);
		Hateemo.soundtrack_menu.setVolume(0.5f);
		Hateemo.soundM = new SoundManager();
	}
	
}
