/*
 * Runs the store screen: items are grouped into four categories (powerup, content, skins, money),
 * and each category is cut into pages of six ItemViewer rows. categories holds, for each category,
 * its list of page Components, and category and page pick the page on screen. The arrow and
 * category buttons slide the current page out and the next one in with 0.2 s tweens. Navigation is
 * disabled until the outgoing page's tween callback has detached it. remove and reload let other
 * code detach the visible page, rebuild the lists and show it again, with the page index clamped.
 */
package it.belsadex.hateemo.scenes;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Languages;
import it.belsadex.hateemo.Scene;
import it.belsadex.hateemo.Utils;
import it.belsadex.hateemo.gui.Button;
import it.belsadex.hateemo.gui.Component;
import it.belsadex.hateemo.gui.Frame;
import it.belsadex.hateemo.gui.ItemViewer;
import it.belsadex.hateemo.gui.Label;
import it.belsadex.hateemo.store.Item;

import java.util.ArrayList;
import java.util.Iterator;

public class StoreScene extends Scene {
	
	/**
	 * The same entity is handed back to MenuScene when leaving, so the background carries over
	 * between scenes.
	 */
	private Entity background = null;
	private Button forward = null;
	private Button backwards = null;
	private Button c0 = null;
	private Button c1 = null;
	private Button c2 = null;
	private Button c3 = null;
	private Frame hats = null;
	private Font hatsFont = null;
	
	/**
	 * category ranges 0..3 and page indexes into that category's page list; together they name the
	 * page on screen.
	 */
	private int category = 0;
	private int page = 0;
	
	private ArrayList<ArrayList<Component>> categories = null;
	
	public StoreScene(Entity background) {
		super();
		this.background = background;
		this.addEntity(this.background);
		
		this.categories = new ArrayList<ArrayList<Component>>();
		
		this.updateCategories();
		
		// The page is added as an entity, and each ItemViewer must then be registered with this
		// scene through create, since adding the page alone does not do it.
		Component c = this.categories.get(this.category).get(this.page);
		this.addEntity(c);
		for (int i = 0; i < c.getChildrenAmount(); i++) {
			((ItemViewer) c.getChild(i)).create(this);
		}
		
		// initialize buttons
		this.initButtons();
		
		Frame f = new Frame("Medals", Component.Shape.SQUARE, Hateemo.GAME_WIDTH / 2 - 34, Hateemo.GAME_HEIGHT - 34, 0.1f,
							216, 64);
		this.addEntity(f);
		Hateemo.font_0.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		Label l = new Label("STORE", Hateemo.font_0, Label.Align.CENTER, Hateemo.GAME_WIDTH / 2 - 32 + 2, 771f, -2);
		this.addEntity(l);
	}
	
	public void updateCategories() {
		// The same empty list is added four times only to create indices 0..3, so that
		// updateCategory can call set(index, ...). Each slot is then replaced with its own page
		// list.
		this.categories.clear();
		ArrayList<Component> co = new ArrayList<Component>();
		this.categories.add(co);
		this.categories.add(co);
		this.categories.add(co);
		this.categories.add(co);
		for (int i = 0; i < 4; i++) {
			this.updateCategory(i);
		}
	}
	
	/**
	 * An index outside 0..3 leaves tag null, and tag.equals below then throws a
	 * NullPointerException.
	 */
	public void updateCategory(int index) {
		String tag = null;
		
		switch (index) {
			case 0 :
				tag = "powerup";
				break;
			
			case 1 :
				tag = "content";
				break;
			
			case 2 :
				tag = "skins";
				break;
			
			case 3 :
				tag = "money";
				break;
		}
		
		boolean settable = false;
		Iterator<Item> iter;
		// Skins use a different getItems overload, and only they pass settable true to their
		// ItemViewer rows.
		if (tag.equals("skins")) {
			iter = Hateemo.getStore().getItems(tag, true).iterator();
			settable = true;
		} else {
			iter = Hateemo.getStore().getItems(false, true, tag).iterator();
		}
		
		ArrayList<Component> pages = new ArrayList<Component>();
		
		Component c = null;
		int itemsPerPage = 6;
		
		int i = 0;
		while (iter.hasNext()) {
			// A new page starts at every sixth item. Its title uses integer division, so item 6
			// opens "Page 1".
			if ((i % itemsPerPage) == 0) {
				// create new page
				c = new Component("Page " + i / itemsPerPage, 225f, 370.0f, 0.1f, 420, 720) {};
			}
			// Rows are placed by slot within the page: slot 0 at y 208, slot 5 at y -292, 100
			// apart for rows 96 high.
			ItemViewer item = new ItemViewer(iter.next(), settable, 0, 208 - (i % itemsPerPage) * 100, 420, 96);
			c.addChild(item);
			i++;
			// add the page once it is full or the items are over
			if ((i % itemsPerPage) == 0 || !iter.hasNext()) {
				pages.add(c);
			}
		}
		
		// An empty category still gets one empty page, so page 0 always exists for the navigation
		// code.
		if (i == 0) {
			c = new Component("Page 0", 225f, 370.0f, 0.1f, 420, 720) {};
			pages.add(c);
		}
		
		this.categories.set(index, pages);
		
	}
	
	/**
	 * Detaches the visible page and its rows; reload is the matching call that shows a page again.
	 */
	public void remove() {
		Component c = this.categories.get(this.category).get(this.page);
		for (int i = 0; i < c.getChildrenAmount(); i++) {
			((ItemViewer) c.getChild(i)).remove(this);
		}
		this.delEntity(c);
	}
	
	/**
	 * After updateCategories a category can have fewer pages. For example, if page is 3 and there
	 * are now 2 pages, it becomes 1. Because every category keeps at least one page, the result is
	 * never negative.
	 */
	public void reload() {
		System.out.println("ITEM VIEWER: reload scene");
		int newPage = this.page;
		// if the page is over the last page of the category...
		if (newPage > this.categories.get(this.category).size() - 1) {
			newPage = this.categories.get(this.category).size() - 1;
		}
		this.page = newPage;
		
		Component c = this.categories.get(this.category).get(this.page);
		this.addEntity(c);
		for (int i = 0; i < c.getChildrenAmount(); i++) {
			((ItemViewer) c.getChild(i)).create(this);
		}
	}
	
	/**
	 * Toggles only the arrows and category buttons. The back button stays active during slides.
	 */
	public void setChangeable(final boolean changeable) {
		this.forward.setActive(changeable);
		this.backwards.setActive(changeable);
		this.c0.setActive(changeable);
		this.c1.setActive(changeable);
		this.c2.setActive(changeable);
		this.c3.setActive(changeable);
	}
	
	private void initButtons() {
		Button back = new Button("<", new Color(0.3f, 1f, 0.6f, 1), Component.Shape.ROUND, 47f,
								 Hateemo.GAME_HEIGHT - 34, 64, 64);
		back.addAction("released", Action.RELEASED, new Action() {
			@Override
			public void actionPerformed() {
				Hateemo.setScene(new MenuScene(StoreScene.this.background));
			}
		});
		this.addEntity(back);
		
		this.forward = new Button(">", new Color(1f, 0.6f, 0.3f, 1), Component.Shape.ROUND,
								  Hateemo.GAME_WIDTH / 2 + 106 + 4 + 32 + 4 + 32, Hateemo.GAME_HEIGHT - 34, 64, 64);
		this.forward.addAction("released", Action.RELEASED, new Action() {
			@Override
			public void actionPerformed() {
				// Wraps forward: on page 2 of 3 this goes to page 0. With a single page, p equals
				// page and setPage returns at once.
				int p = StoreScene.this.page + 1;
				if (p > StoreScene.this.getPagesAmount(StoreScene.this.category) - 1) {
					p = 0;
				}
				StoreScene.this.setPage(p, true);
			}
		});
		this.addEntity(this.forward);
		this.backwards = new Button("<", new Color(1f, 0.6f, 0.3f, 1), Component.Shape.ROUND,
									Hateemo.GAME_WIDTH / 2 + 106 + 4, Hateemo.GAME_HEIGHT - 34, 64, 64);
		this.backwards.addAction("released", Action.RELEASED, new Action() {
			@Override
			public void actionPerformed() {
				// Wraps backwards from page 0 to the last page.
				int p = StoreScene.this.page - 1;
				if (p < 0) {
					p = StoreScene.this.getPagesAmount(StoreScene.this.category) - 1;
				}
				StoreScene.this.setPage(p, false);
			}
		});
		this.addEntity(this.backwards);
		
		TextureRegion[] c = Utils.createSheet(Hateemo.categories, 4, 0, 0, 1, 4, 16, 16);
		this.c0 = new Button("", new Color(1f, 0.6f, 0.3f, 1), Component.Shape.ROUND, 66f, Hateemo.GAME_HEIGHT - 102,
							 102, 64);
		this.c0.addAction("released", Action.RELEASED, new Action() {
			@Override
			public void actionPerformed() {
				StoreScene.this.setCategory(0, false);
			}
		});
		this.c0.getImage().setImage(c[0]);
		this.c0.getImage().setScale(Hateemo.GAME_SCALE);
		this.addEntity(this.c0);
		this.c1 = new Button("", new Color(1f, 0.6f, 0.3f, 1), Component.Shape.ROUND, 172f, Hateemo.GAME_HEIGHT - 102,
							 102, 64);
		this.c1.addAction("released", Action.RELEASED, new Action() {
			@Override
			public void actionPerformed() {
				// The slide direction follows the index order. A higher category slides forward,
				// so c0 always passes false and c3 always true.
				StoreScene.this.setCategory(1, 1 > StoreScene.this.category);
			}
		});
		this.c1.getImage().setImage(c[1]);
		this.c1.getImage().setScale(Hateemo.GAME_SCALE);
		this.addEntity(this.c1);
		this.c2 = new Button("", new Color(1f, 0.6f, 0.3f, 1), Component.Shape.ROUND, 278f, Hateemo.GAME_HEIGHT - 102,
							 102, 64);
		this.c2.addAction("released", Action.RELEASED, new Action() {
			@Override
			public void actionPerformed() {
				StoreScene.this.setCategory(2, 2 > StoreScene.this.category);
			}
		});
		this.c2.getImage().setImage(c[2]);
		this.c2.getImage().setScale(Hateemo.GAME_SCALE);
		this.addEntity(this.c2);
		this.c3 = new Button("", new Color(1f, 0.6f, 0.3f, 1), Component.Shape.ROUND, 384f, Hateemo.GAME_HEIGHT - 102,
							 102, 64);
		this.c3.addAction("released", Action.RELEASED, new Action() {
			@Override
			public void actionPerformed() {
				StoreScene.this.setCategory(3, true);
			}
		});
		this.c3.getImage().setImage(c[3]);
		this.c3.getImage().setScale(Hateemo.GAME_SCALE);
		this.addEntity(this.c3);
		
		this.hatsFont = new Font(Hateemo.font_1);
		this.hats = new Frame("hats", Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT - 154, 0, 420,
							  32) {
			@Override
			public void render(final SpriteBatch batch) {
				super.render(batch);
				// The hat count is read from GameData on every frame, so changes show without
				// rebuilding the frame.
				StoreScene.this.hatsFont.drawMultiline(batch, Languages.getString("HATS") + ": "
															  + GameData.getIntegerValue("hats"), this.getX(), this.getY() + 5);
			}
		};
		this.hats.getSprite().setColor(0.2f, 0.8f, 0.5f, 1f);
		this.addEntity(this.hats);
	}
	
	public int getPagesAmount(int category) {
		return this.categories.get(category).size();
	}
	
	/**
	 * With forward true the offset is -500. The current page tweens to GAME_WIDTH / 2 - 500, while
	 * the next page starts at GAME_WIDTH / 2 + 500 and tweens to 225, its resting x.
	 */
	public void setPage(final int newPage, boolean forward) {
		if (newPage == this.page) return;
		
		final Component next = this.categories.get(this.category).get(newPage);
		final Component current = this.categories.get(this.category).get(this.page);
		
		// Navigation stays off until the outgoing tween ends, so no second switch can start while
		// pages are still moving.
		this.setChangeable(false);
		
		final int offset;
		if (forward) {
			offset = -500;
		} else {
			offset = 500;
		}
		
		// Stops any earlier tween still running on this page, so two tweens do not drive it at
		// once.
		current.getTweens().killTarget(current);
		
		Tween.to(current, 2, 0.2f).target(Hateemo.GAME_WIDTH / 2 + offset).setCallback(new TweenCallback() {
			@Override
			public void onEvent(final int type, final BaseTween<?> source) {
				// The outgoing page and its rows are detached only when the slide-out finishes.
				// current is a captured local, so this still works after page has changed.
				for (int i = 0; i < current.getChildrenAmount(); i++) {
					((ItemViewer) current.getChild(i)).remove(StoreScene.this);
				}
				StoreScene.this.delEntity(current);
				StoreScene.this.setChangeable(true);
			}
		}).start(current.getTweens());
		
		// The incoming page is placed on the side opposite the one the current page leaves toward.
		next.setX(Hateemo.GAME_WIDTH / 2 - offset);
		for (int i = 0; i < next.getChildrenAmount(); i++) {
			((ItemViewer) next.getChild(i)).create(this);
		}
		
		next.getTweens().killTarget(next);
		this.addEntity(next);
		
		Tween.to(next, 2, 0.2f).target(225).start(next.getTweens());
		
		// page is updated last; everything above still reads the old value through current.
		this.page = newPage;
	}
	
	/**
	 * Same slide as setPage, except that the incoming page is always the first page of the new
	 * category.
	 */
	public void setCategory(final int newCategory, boolean forward) {
		if (newCategory == this.category) return;
		
		final Component next = this.categories.get(newCategory).get(0);
		final Component current = this.categories.get(this.category).get(this.page);
		
		this.setChangeable(false);
		
		final int offset;
		if (forward) {
			offset = -500;
		} else {
			offset = 500;
		}
		
		current.getTweens().killTarget(current);
		
		Tween.to(current, 2, 0.2f).target(Hateemo.GAME_WIDTH / 2 + offset).setCallback(new TweenCallback() {
			@Override
			public void onEvent(final int type, final BaseTween<?> source) {
				for (int i = 0; i < current.getChildrenAmount(); i++) {
					((ItemViewer) current.getChild(i)).remove(StoreScene.this);
				}
				StoreScene.this.delEntity(current);
				StoreScene.this.setChangeable(true);
			}
		}).start(current.getTweens());
		
		next.setX(Hateemo.GAME_WIDTH / 2 - offset);
		for (int i = 0; i < next.getChildrenAmount(); i++) {
			((ItemViewer) next.getChild(i)).create(this);
		}
		
		next.getTweens().killTarget(next);
		this.addEntity(next);
		
		Tween.to(next, 2, 0.2f).target(225).start(next.getTweens());
		
		// Any category switch resets the page to 0, matching the page that was slid in.
		this.page = 0;
		this.category = newCategory;
	}
	
	@Override
	public void preUpdate(final float delta) {
		
	}
	
	@Override
	public void lateUpdate(final float delta) {
		
	}
	
	@Override
	public void preRender(final SpriteBatch batch) {
		
	}
	
	@Override
	public void lateRender(final SpriteBatch batch) {
		
	}
	
	@Override
	public void resize(final int width, final int height) {
		
	}
	
	@Override
	public void show() {
		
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
