package it.belsadex.hateemo;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.input.Input;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Base scene. Additions and removals are queued and applied at the start of update, so the lists
 * are not changed while entities are being looped over.
 */
public abstract class Scene {
	protected ArrayList<Entity> entities = null;// all Entity active in the scene
	protected ArrayList<Entity> removing = null;// all Entity to remove from the scene
	protected ArrayList<Entity> adding = null;// entities to add to the scene
	protected ArrayList<Entity> touched = null;// all the entity that has been touched by input
	protected ArrayList<Entity> released = null;// entities that has been released by input
	protected ArrayList<Entity> touching = null;// entities that are being touched from input

	public Scene() {// entities of the scene
		entities = new ArrayList<Entity>();
		removing = new ArrayList<Entity>();
		adding = new ArrayList<Entity>();
		touched = new ArrayList<Entity>();
		released = new ArrayList<Entity>();
		touching = new ArrayList<Entity>();
	}

	public abstract void show();// show the current scene

	public abstract void hide();// hide the current scene

	public abstract void pause();// put into pause the scene

	public abstract void resume();// resume the scene

	public abstract void dispose();// dispose the scene, free memory

	public abstract void resize(int width, int height);// when the screen resizes

	public void update(float delta) {// update the whole scene and all entities
		// Removals are applied before additions. An entity that is both deleted and added in the
		// same frame therefore ends up in the scene.
		for (int i = 0; i < removing.size(); i++) {// remove into update/render thread
			entities.remove(removing.get(i));
		}

		removing.clear();

		for (int i = 0; i < adding.size(); i++) {// add into update/render thread
			entities.add(adding.get(i));
		}

		adding.clear();

		touching.clear();// clear lists of touch
		touched.clear();
		released.clear();

		// The size is read after the queued changes are applied. Entities added during this update
		// wait until the next frame.
		int size = entities.size();

		for (int i = 0; i < size; i++) {
			Entity e = this.getEntity(i);

			// Only entities that are both updating and active join the per-entity touch lists. An
			// entity counts as touched only if it is also touching.
			if (e.isUpdating() && e.isActive()) {
				if (e.isTouching()) {// if touching entity
					touching.add(e);
					if (e.isTouched())
						touched.add(e);
				}

				if (e.isReleased())
					released.add(e);
			}
		}

		this.preUpdate(delta);// update before everything

		// Screen-wide actions reach every entity, including inactive and non-updating ones.
		for (int i = 0; i < size; i++) {
			Entity e = this.getEntity(i);

			// actions by input on all screen
			if (Input.isTouched())
				e.actionsPerformed(Action.SCREEN_TOUCHED);

			if (Input.isTouching())
				e.actionsPerformed(Action.SCREEN_TOUCHING);

			if (Input.isReleased())
				e.actionsPerformed(Action.SCREEN_RELEASED);

			// actions by input on an entity
			if (touching.contains(e)) {
				e.actionsPerformed(Action.TOUCHING);

				if (touched.contains(e))
					e.actionsPerformed(Action.TOUCHED);
			}

			if (released.contains(e))
				e.actionsPerformed(Action.RELEASED);
		}

		// Entities that are not updating still receive the input actions above, but are not
		// updated.
		for (int i = 0; i < size; i++) {
			Entity e = this.getEntity(i);

			if (e.isUpdating()) {
				e.update(delta);
			}
		}

		// Sorting happens after updating, so this frame's render uses the new Z values. Indexes
		// used with getEntity change after the sort.
		this.sortEntities();// sort entities by z-index position

		this.lateUpdate(delta);// utility for updating after entites are updated
	}

	/* Input stuffs */

	public boolean isTouching(Entity e) {// check if the entity is currently touching
		return touching.contains(e);
	}

	public boolean isTouched(Entity e) {// check if the entity is currently touched
		return touched.contains(e);
	}

	public boolean isReleased(Entity e) {// check if the entity is currently released
		return released.contains(e);
	}

	/* Multi touch input stuffs */

	public ArrayList<Entity> getTouchedEntities() {// get entities touched(for android, touchtrack)
		return touched;
	}

	public ArrayList<Entity> getTouchingEntities() {// get entities touching(for android, multitouch)
		return touching;
	}

	public ArrayList<Entity> getReleasedEntities() {// get entities released(for android, multitouch)
		return released;
	}

	public void render(SpriteBatch batch) {// render all entities
		int size = entities.size();
		this.preRender(batch);// render utility

		for (int i = 0; i < size; i++) {
			Entity e = this.getEntity(i);

			if (e.isRendering()) {
				e.render(batch);
			}
		}

		this.lateRender(batch);// render utility
	}

	public abstract void preUpdate(float delta);// showing ('before' utilities)

	public abstract void lateUpdate(float delta);// showing ('after' utilities)

	public abstract void preRender(SpriteBatch batch);// showing

	public abstract void lateRender(SpriteBatch batch);// showing

	public void sortEntities() {// sort entities by z value
		Collections.sort(entities, new Comparator<Entity>() {
			@Override
			public int compare(Entity o1, Entity o2) {
				// Descending Z: an entity with Z 5 comes before Z 1, so it is drawn first and sits
				// behind.
				return Float.valueOf(o2.getZ()).compareTo(o1.getZ());
			}
		});
	}

	public int getEntitiesAmount() {// amount of entities
		return entities.size();
	}

	public Entity getEntity(int i) {// get entity by index
		return entities.get(i);
	}

	/**
	 * The entity is not visible to getEntity or containsEntity until the next update.
	 */
	public void addEntity(Entity e) {// add entity to the scene list, queued
		adding.add(e);
	}

	/**
	 * Checks only current entities. An entity still waiting in the add queue returns false and is
	 * not removed.
	 */
	public boolean delEntity(Entity e) {// delete entity by reference, queued
		boolean remove = entities.contains(e);
		if (remove)
			removing.add(e);
		return remove;
	}

	/**
	 * Throws IndexOutOfBoundsException for a bad index. The entity stays in the scene until the
	 * next update.
	 */
	public Entity delEntity(int i) {// delete entity by index
		removing.add(entities.get(i));
		return entities.get(i);
	}

	public boolean containsEntity(Entity e) {// check if the scene contains the entity
		return entities.contains(e);
	}
}
