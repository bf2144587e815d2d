/*
 * Builds a static how-to-play screen entirely in its constructor. It sets up the shared background
 * and a back button to the menu. It adds a touchable running character and a container holding
 * four tinted frames of localized text, with icons cut from one texture. It also adds a bobbing
 * notice over a wandering sphere, a button that plays the purchase sound, and a title bar. After
 * construction only touches and tween timelines change anything, since every lifecycle hook is
 * empty.
 */
package it.belsadex.hateemo.scenes;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Languages;
import it.belsadex.hateemo.Scene;
import it.belsadex.hateemo.gui.Button;
import it.belsadex.hateemo.gui.Component;
import it.belsadex.hateemo.gui.Frame;
import it.belsadex.hateemo.gui.Label;
import it.belsadex.hateemo.match.Notice;
import it.belsadex.hateemo.match.Sphere;
import it.belsadex.hateemo.npcs.BaseBoy;

public class InfoScene extends Scene {

	/**
	 * Background entity received from the previous scene and handed on to the MenuScene built by
	 * the back button.
	 */
	private Entity background = null;

	public InfoScene(final Entity background) {
		super();

		this.background = background;
		// Added before anything else, so it is the first entity registered in this scene.
		addEntity(this.background);

		initButtons();
		
		// Placed at 64*5+61 = 381, 64*10+4 = 644, and given speed 0 while its run state plays.
		final BaseBoy boy = new BaseBoy(true, 64 * 5 + 61, 64 * 10 + 4);
		boy.setSpeed(0);
		boy.setState("run", true);
		boy.addAction("hit", Action.TOUCHED, new Action() {

			@Override
			public void actionPerformed() {
				// The guard makes touches during the hit state do nothing, so the click sound and
				// state change happen once per hit rather than on every touch.
				if(!boy.getState().equals("hit")) {
					Hateemo.soundM.play(Hateemo.click);
					boy.setState("hit", true);
				}
			}

		});
		addEntity(boy);

		// Container for the four text frames; each frame is also added to the scene itself, as
		// each label is to its frame.
		Component main = new Component("Contenitore", 225, 400, 0.1f, 420, 661);
		main.setZ(1);
		addEntity(main);

		Frame f0 = new Frame("l0", Component.Shape.ROUND, -45, 120 + 51 + 32 + 36, 1f, 310, 162);
		f0.getSprite().setColor(0.3f, 1f, 0.6f, 1f);
		main.addChild(f0);
		addEntity(f0);
		// Each label's width cap is narrower than its frame, here 290 against 310.
		Label l0 = new Label(Languages.getString("INFO_1"), Hateemo.font_1, Label.Align.CENTER, 0, 4, -2);
		l0.setMaxWidth(290);
		f0.addChild(l0);
		addEntity(l0);

		Frame f1 = new Frame("l1", Component.Shape.ROUND, 58, 58, 1f, 284, 162);
		f1.getSprite().setColor(0.3f, 1f, 0.6f, 1f);
		main.addChild(f1);
		addEntity(f1);
		Label l1 = new Label(Languages.getString("INFO_2"), Hateemo.font_1, Label.Align.CENTER, 0, 4, -2);
		l1.setMaxWidth(268);
		f1.addChild(l1);
		addEntity(l1);

		Entity icon = new Entity(59 + 23, 455);
		// Both icons come from the one info_0 texture: this one from the 107 by 87 region at its
		// left edge, the second from the 69 by 58 region starting at x 107.
		icon.getSprite().setImage(new TextureRegion(Hateemo.info_0, 0, 0, 107, 87));
		addEntity(icon);
		
		
		Frame f2 = new Frame("l2", Component.Shape.ROUND, -58, -110, 1f, 284, 136);
		f2.getSprite().setColor(0.3f, 1f, 0.6f, 1f);
		main.addChild(f2);
		addEntity(f2);
		Label l2 = new Label(Languages.getString("INFO_3"), Hateemo.font_1, Label.Align.CENTER, 0, 4, -2);
		l2.setMaxWidth(264);
		f2.addChild(l2);
		addEntity(l2);
		
		final Notice notice = new Notice("Notice!", 368, 305, -2);
		addEntity(notice);
		// The notice moves by a relative 26 on tween type 3 over 0.6 with an elastic ease, then
		// repeats forever with a 2.4 pause; the timeline runs in the notice's own tween manager.
		Timeline.createSequence().push(Tween.to(notice, 3, 0.6f)
				.targetRelative(26).ease(Elastic.OUT)).repeat(Tween.INFINITY, 2.4f).start(notice.getTweens());
		
		final Sphere sphere = new Sphere(368, 279, false);
		sphere.addAction("touched", Action.TOUCHED, new Action() {
			@Override
			public void actionPerformed() {
			}
		});
		addEntity(sphere);
		// Read once into final ints so every target stays centred on the starting position, not on
		// where the sphere has moved; any fraction is truncated.
		final int sphereX = (int)sphere.getX();
		final int sphereY = (int)sphere.getY();
		// Keeps the sphere wandering randomly around its starting point
		Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Each target is the start plus a random offset in [-25, 25) on each axis,
					// e.g. Math.random() 0.5 gives exactly the start; the callback passes itself
					// to newDestination.
					sphere.newDestination(sphereX - 25 + (float)Math.random() * 50, sphereY - 25 + (float)Math.random() * 50, 0.2f, this);
				}
		}).delay(0).start(sphere.getTweens());
		
		Frame f3 = new Frame("l3", Component.Shape.ROUND, 58, -280, 1f, 284, 166);
		f3.getSprite().setColor(0.3f, 1f, 0.6f, 1f);
		main.addChild(f3);
		addEntity(f3);
		Label l3 = new Label(Languages.getString("INFO_4"), Hateemo.font_1, Label.Align.CENTER, 0, 4, -2);
		l3.setMaxWidth(264);
		f3.addChild(l3);
		addEntity(l3);
		
		Entity icon2 = new Entity(59 + 23, 144);
		icon2.getSprite().setImage(new TextureRegion(Hateemo.info_0, 107, 0, 69, 58));
		addEntity(icon2);
		
		Button purchase = new Button("Buy", new Color(0, 1, 0.5f, 1), Component.Shape.ROUND, 82, 87, 100, 48);
		purchase.addAction("released", Action.RELEASED, new Action() {

			@Override
			public void actionPerformed() {
				Hateemo.purchased.stop();
				Hateemo.soundM.play(Hateemo.purchased);
			}
			
		});
		addEntity(purchase);
		
		Frame ff = new Frame("HOW TO", Component.Shape.SQUARE, Hateemo.GAME_WIDTH/2, Hateemo.GAME_HEIGHT - 34, 0.1f, 284, 64);
		addEntity(ff);
		// font_0 is a shared static font, so this white colour stays set for its other users too.
		Hateemo.font_0.setColor(1f, 1f, 1f, 1f);
		Label title = new Label(Languages.getString("HOW_TO"), Hateemo.font_0, Label.Align.CENTER, Hateemo.GAME_WIDTH/2 + 6, 771, -2);
		addEntity(title);
		
		
		// Same position and colour as the medals scene's page-forward button (GAME_WIDTH/2 + 178),
		// but with no label and inactive.
		Button forward = new Button("", new Color(1, 0.6f, 0.3f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH/2 + 106 + 4 + 32 + 4 + 32, Hateemo.GAME_HEIGHT - 34, 64, 64);
		forward.setActive(false);
		addEntity(forward);

	}

	private void initButtons() {

		Button back = new Button("<", new Color(0.3f, 1f, 0.6f, 1), Component.Shape.ROUND, 47, Hateemo.GAME_HEIGHT - 34, 64, 64);
		back.addAction("released", Action.RELEASED, new Action() {

			@Override
			public void actionPerformed() {
				Hateemo.setScene(new MenuScene(background));
			}

		});
		addEntity(back);

	}

	/**
	 * Lifecycle hooks are empty; all setup happens in the constructor.
	 */
	@Override
	public void show() {
	}

	@Override
	public void preUpdate(float delta) {
	}

	@Override
	public void lateUpdate(float delta) {
	}

	@Override
	public void preRender(SpriteBatch spriteBatch) {
	}

	@Override
	public void lateRender(SpriteBatch spriteBatch) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
