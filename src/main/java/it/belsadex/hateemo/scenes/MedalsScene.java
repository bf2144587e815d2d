/*
 * Shows achievement medals in pages of eight and slides between pages with tweens. The constructor
 * asks the statistics for achievement groups by increasing index until one comes back empty. It
 * wraps each group's unlocked entries in a MedalViewer on a two-column grid and collects the
 * filled pages, adding only the first to the scene. setPage swaps pages by sliding the old one out
 * and the new one in while the arrow buttons are disabled. The header frame draws the current page
 * number on each render.
 */
package it.belsadex.hateemo.scenes;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Languages;
import it.belsadex.hateemo.Scene;
import it.belsadex.hateemo.achieve.Achievement;
import it.belsadex.hateemo.gui.Button;
import it.belsadex.hateemo.gui.Component;
import it.belsadex.hateemo.gui.Frame;
import it.belsadex.hateemo.gui.Label;
import it.belsadex.hateemo.gui.MedalViewer;

import java.util.ArrayList;

public class MedalsScene extends Scene {

	/**
	 * Every built page; pageIndex is the zero-based index of the page shown.
	 */
	private ArrayList<Component> pages = null;
	private int pageIndex = 0;

	private Entity background = null;

	private Button forward = null;
	private Button backwards = null;
	private Frame npage = null;

	public MedalsScene(final Entity background) {
		super();

		this.background = background;
		addEntity(this.background);

		pages = new ArrayList<Component>();
		int medalsPerPage = 8;
		int index = 0, medalIndex = 0;
		ArrayList<Achievement> all = Hateemo.getStatistics().getAchievements(medalIndex);
		Component page = null;
		while (!all.isEmpty()) {

			// medalIndex counts groups across all pages and index counts viewers on the current
			// page; a new page starts at group 0, 8, 16 and so on.
			if (medalIndex % medalsPerPage == 0)
				page = new Component(Languages.getString("PAGE") + " " + medalIndex, 225, 370, 0.1f, 420, 720) {
				};

			// Push only unlocked achievements
			ArrayList<Achievement> achs = new ArrayList<>();
			// Locked entries are filtered out here, so a viewer can receive an empty list.
			for (int idx = 0; idx < all.size(); idx++) {
				if (all.get(idx).isUnlocked()) {
					achs.add(all.get(idx));
				}
			}
			// index%2 gives x -106 or 106 and index/2 gives y 244, 80, -84 or -248, four rows of
			// two; e.g. index 5 sits at (106, 80).
			MedalViewer viewer = new MedalViewer(achs, this, 212 * (index % 2) - 106, 244 - 164 * (index / 2), 208, 160);
			page.addChild(viewer);

			index++;
			medalIndex++;
			all = Hateemo.getStatistics().getAchievements(medalIndex);

			// A full page is stored and index reset; a partly filled page is stored only when the
			// next group is empty, and when both hold the else-if stores it once.
			if (medalIndex % medalsPerPage == 0) {
				pages.add(page);
				index = 0;
			} else if (all.isEmpty()) {
				pages.add(page);
			}

		}

		// initButtons assigns forward and backwards, which setChangeable needs before any page
		// change.
		initButtons();
		addEntity(pages.get(0));
		// Only the first page's viewers are created now; other pages' viewers are created in
		// setPage.
		for (int idx = 0; idx < pages.get(0).getChildrenAmount(); idx++) {
			MedalViewer medal = (MedalViewer) pages.get(0).getChild(idx);
			medal.create(this);
			addEntity(medal);
		}

		Frame ff = new Frame("Medals", Component.Shape.SQUARE, Hateemo.GAME_WIDTH / 2 - 34, Hateemo.GAME_HEIGHT - 34, 0.1f, 216, 64);
		addEntity(ff);
		Hateemo.font_0.setColor(1f, 1f, 1f, 1f);
		Label l = new Label("MEDALS", Hateemo.font_0, Label.Align.CENTER, Hateemo.GAME_WIDTH / 2 - 32 + 2,
				771, -2);
		addEntity(l);

	}

	/**
	 * Forward pushes the old page 500 left and brings the new one in from 500 right; backwards
	 * does the reverse. Asking for the current page does nothing, and pageIndex changes at once,
	 * not when the tween ends.
	 */
	public void setPage(int pageNumber, boolean forward) {
		if (pageNumber == pageIndex)
			return;

		Component newPage = pages.get(pageNumber);
		final Component oldPage = pages.get(pageIndex);

		// The arrows stay off until the old page's tween callback runs, so no second change can
		// start mid-slide.
		setChangeable(false);
		final int offset;
		if (forward)
			offset = -500;
		else
			offset = 500;

		// Stops any earlier tween on the page so a leftover slide does not compete with this one.
		oldPage.getTweens().killTarget(oldPage);
		Tween.to(oldPage, 2, 0.2f).target(Hateemo.GAME_WIDTH / 2 + offset).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				for (int i = 0; i < oldPage.getChildrenAmount(); i++) {
					MedalViewer medal = (MedalViewer) oldPage.getChild(i);
					medal.remove(MedalsScene.this);
					delEntity(oldPage);

					setChangeable(true);
				}
			}

		}).start(oldPage.getTweens());

		// E.g. forward, offset -500: the new page starts at GAME_WIDTH/2 + 500 and tweens to 225,
		// the x the pages were built with.
		newPage.setX(Hateemo.GAME_WIDTH / 2 - offset);
		for (int i = 0; i < newPage.getChildrenAmount(); i++) {
			MedalViewer medal = (MedalViewer) newPage.getChild(i);
			addEntity(medal);
			medal.create(this);
		}
		newPage.getTweens().killTarget(newPage);
		addEntity(newPage);
		Tween.to(newPage, 2, 0.2f).target(225).start(newPage.getTweens());
		pageIndex = pageNumber;
	}

	public int getPage() {
		return pageIndex;
	}

	public int getPagesAmount() {
		return pages.size();
	}

	public void setChangeable(boolean changeable) {
		forward.setActive(changeable);
		backwards.setActive(changeable);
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

		// At GAME_WIDTH/2 + 178, 68 to the right of the backwards button at +110.
		forward = new Button(">", new Color(1, 0.6f, 0.3f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2 + 106 + 4 + 32 + 4 + 32,
				Hateemo.GAME_HEIGHT - 34, 64, 64);
		forward.addAction("released", Action.RELEASED, new Action() {

			@Override
			public void actionPerformed() {
				// Wraps past the last page to 0, e.g. with 3 pages, page 2 goes to 0.
				int next = MedalsScene.this.getPage() + 1;
				if (next > MedalsScene.this.getPagesAmount() - 1)
					next = 0;
				MedalsScene.this.setPage(next, true);
			}

		});
		addEntity(forward);

		backwards = new Button("<", new Color(1, 0.6f, 0.3f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2 + 106 + 4, Hateemo.GAME_HEIGHT
				- 34, 64, 64);
		backwards.addAction("released", Action.RELEASED, new Action() {

			@Override
			public void actionPerformed() {
				// Wraps below 0 to the last page, e.g. with 3 pages, page 0 goes to 2.
				int prev = MedalsScene.this.getPage() - 1;
				if (prev < 0)
					prev = MedalsScene.this.getPagesAmount() - 1;
				MedalsScene.this.setPage(prev, false);
			}

		});
		addEntity(backwards);

		final Font pageFont = new Font(Hateemo.font_1);
		// render reads pageIndex each frame, so the 1-based page number follows every setPage
		// without other updates.
		npage = new Frame("hats", Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT - 86, 0, 420, 32) {

			@Override
			public void render(SpriteBatch batch) {
				super.render(batch);
				pageFont.drawMultiline(batch, Languages.getString("PAGE") + ": " + (pageIndex + 1), getX(), getY() + 5);
			}
		};
		npage.getSprite().setColor(0.2f, 0.8f, 0.5f, 1);
		addEntity(npage);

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
