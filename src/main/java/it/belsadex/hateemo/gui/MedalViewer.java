/*
 * Shows a round frame holding one medal per achievement, all stacked at a point 54 units left of
 * the frame, and fans them out when the frame is touched. Touching the frame while closed plays a
 * sound and switches to opened, which tweens each medal sprite into a row or a half circle;
 * touching the screen anywhere off the frame tweens them back to the stack. The medals are
 * separate entities, so create() must add them to a scene and remove() must take them out together
 * with the frame. Each update re-anchors every medal and the noMedal sprite to the frame, and
 * render writes the text of the last achievement.
 */
package it.belsadex.hateemo.gui;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Scene;
import it.belsadex.hateemo.Sprite;
import it.belsadex.hateemo.State;
import it.belsadex.hateemo.achieve.Achievement;
import it.belsadex.hateemo.achieve.Medal;

import java.util.ArrayList;

/**
 * Visualizzatore delle medaglie.
 */
public class MedalViewer extends Frame {

	/**
	 * Lista degli achievements.
	 */
	private ArrayList<Achievement> achievements = null;

	/**
	 * Lista delle medaglie.
	 */
	private ArrayList<Medal> medals = null;

	/**
	 * BitmapFont.
	 */
	private Font font = new Font(Hateemo.font_1);

	/**
	 * Sprite per il caso di nessuna medaglia.
	 */
	private Sprite noMedal = new Sprite(Hateemo.medals, 275, 0, 25, 25);

	/**
	 * Costruttore.
	 * 
	 * @param achievements Lista degli achievements.
	 * @param scene Scene (non utilizzata).
	 * @param x Lalutazione orrizontale.
	 * @param y Lalutazione verticale.
	 * @param width Lunghezza.
	 * @param height Larghezza.
	 */
	public MedalViewer(ArrayList<Achievement> achievements, Scene scene, float x, float y, int width, int height) {

		super("medal", Shape.ROUND, x, y, -2, width, height);

		this.achievements = achievements;
		medals = new ArrayList<Medal>();

		// Every medal starts at the same anchor as noMedal, one step deeper in z than the frame.
		for (int i = 0; i < this.achievements.size(); i++) {
			Medal m = new Medal(this.achievements.get(i), getX() - 54, getY());
			m.setZ(-3);
			medals.add(m);
		}

		noMedal.setScale(Hateemo.GAME_SCALE);
		noMedal.setAlpha(0.7f);

		// The bounds use the same -54 horizontal offset as the medals.
		setBounds(-54, 0, 75, 75);

		font.setColor(0, 0, 0, 1);

		addState("closed", new State() {
			public void setState() {
				if (!medals.isEmpty()) {

					// Tweens still running from the opened state are killed first, so two tweens
					// never drive the same sprite.
					killTweens();

					for (int i = 0; i < medals.size(); i++) {

						Medal m = medals.get(i);

						Tween.to(m.getSprite(), 1, 0.5f).target(0, 0).start(m.getTweens());

					}
				}
			}

			public void update(float dt) {
			}
		});
		addState("opened", new State() {
			public void setState() {
				if (!medals.isEmpty()) {

					killTweens();

					// n counts the gaps between medals; keeping it at least 1 avoids a division by
					// zero in the angle.
					int n = medals.size() - 1;
					if (n == 0) {
						n = 1;
					}

					for (int i = 0; i < medals.size(); i++) {

						Medal m = medals.get(i);

						// A single medal has nowhere to fan out, so opening falls straight back to
						// closed.
						if (medals.size() != 1) {

							Tween t = Tween.to(m.getSprite(), 1, 0.5f);

							// Fewer than five medals go in a row 36 units apart. From five on they
							// spread over a half circle of radius 82, from top to bottom: with
							// five, n = 4, and i = 0, 2, 4 land at (0, 82), (82, 0) and (0, -82).
							if (medals.size() < 5) {
								t.target(i * 36, 0);
							} else {
								// Disposizione a semicerchio
								t.target(
										(float) Math.cos(Math.PI / 2 - Math.PI * i / (n)) * 82,
										(float) Math.sin(Math.PI / 2 - Math.PI * i / (n)) * 82);
							}

							t.start(m.getTweens());
						} else {
							MedalViewer.this.setState("closed", true);
						}
					}
				}
			}

			public void update(float dt) {
			}
		});

		setState("closed", true);

		addAction("touched", Action.TOUCHED, new Action() {
			public void actionPerformed() {

				// Opening needs at least one achievement; with none, only the noMedal sprite is
				// ever shown.
				if (getState() == "closed" && achievements.size() > 0) {
					Hateemo.soundM.play(Hateemo.ding);
					setState("opened", true);
				}

			}
		});

		addAction("screen_touched", Action.SCREEN_TOUCHED, new Action() {
			public void actionPerformed() {

				// Only a screen touch that is not on the frame closes it.
				if (getState() == "opened" && !isTouched()) {
					setState("closed", true);
				}

			}
		});

	}

	/**
	 * Crea le medaglie all'interno della Scene.
	 * 
	 * @param scene Scene in cui crearle.
	 */
	public void create(Scene scene) {

		for (int i = 0; i < medals.size(); i++) {
			scene.addEntity(medals.get(i));
		}

	}

	@Override
	public void update(float dt) {

		super.update(dt);

		// Positions are reset every frame, so the medals and noMedal follow the frame if it moves.
		noMedal.setPosition(getX() - 54, getY());

		if (!medals.isEmpty()) {

			for (int i = 0; i < medals.size(); i++) {
				medals.get(i).setPosition(getX() - 54, getY());
			}

		}

	}

	@Override
	public void render(SpriteBatch batch) {

		super.render(batch);
		noMedal.draw(batch);

		if (!medals.isEmpty()) {

			// The last achievement in the list supplies the text: its user name centred 72 units
			// above the frame, and its description wrapped to 110 units starting 39 units to the
			// right.
			font.draw(batch, medals.get(medals.size() - 1).getAchievement().getUserName(),
					getX() - font.getBounds(medals.get(medals.size() - 1).getAchievement().getUserName()).width / 2,
					getY() + 72);

			font.drawMultiline(batch, medals.get(medals.size() - 1).getAchievement().getDescription(), 39 + getX(),
					3 + getY(), 110);

		}

	}

	/**
	 * Rimuove le medaglie dalla Scene.
	 * 
	 * @param scene Scene da cui rimuovere.
	 */
	public void remove(Scene scene) {

		for (int i = 0; i < medals.size(); i++) {
			Medal m = medals.get(i);
			scene.delEntity(m);
		}

		// The frame itself is deleted too, so nothing of the viewer stays in the scene.
		scene.delEntity(this);

	}

	/**
	 * Rimuove i Tweens.
	 */
	private void killTweens() {

		for (int i = 0; i < medals.size(); i++) {
			medals.get(i).getTweens().killTarget(medals.get(i).getSprite());
		}

	}

}
