package it.belsadex.hateemo.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;

import it.belsadex.hateemo.Hateemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handler degli input.
 */
public class Input extends InputAdapter {

	/**
	 * Mappa contenente tutti gli input attualmente sullo schermo.
	 */
	private static Map<Integer, TouchEvent> touching = new HashMap<Integer, TouchEvent>();

	/**
	 * Mappa contenente tutti gli input del frame.
	 */
	private static Map<Integer, TouchEvent> touched = new HashMap<Integer, TouchEvent>();

	/**
	 * Mappa contenente tutti gli input rilasciati.
	 */
	private static Map<Integer, TouchEvent> released = new HashMap<Integer, TouchEvent>();

	/**
	 * Indica se un determinato input e' attualmente premuto.
	 * 
	 * @param pointer Input.
	 * 
	 * @return TRUE Se l'input e' premuto, FALSE altrimenti.
	 */
	public static boolean isTouching(int pointer) {

		// Each map is locked on its own, so input callbacks and per-frame queries never touch a
		// map at the same time.
		synchronized (touching) {
			return touching.containsKey(pointer);
		}

	}

	/**
	 * Indica se un input e' attualmente premuto.
	 * 
	 * @return TRUE Se c'e' un input premuto, FALSE altrimenti.
	 */
	public static boolean isTouching() {

		synchronized (touching) {
			return touching.isEmpty() ? false : true;
		}

	}

	/**
	 * Indica se un determinato input e' stato premuto in questo frame.
	 * 
	 * @param pointer Input.
	 * 
	 * @return TRUE Se l'input e' stato premuto, FALSE altrimenti.
	 */
	public static boolean isTouched(int pointer) {

		synchronized (touched) {
			return touched.containsKey(pointer);
		}

	}

	/**
	 * Indica se e' stato premuto un input in questo frame.
	 * 
	 * @return TRUE Se un input e' stato premuto, FALSE altrimenti.
	 */
	public static boolean isTouched() {

		synchronized (touched) {
			return touched.isEmpty() ? false : true;
		}

	}

	/**
	 * Restituisce ogni TouchEvent premuto nel frame.
	 * 
	 * @return Lista di tutti i TouchEvent premuti nel frame.
	 */
	public static ArrayList<TouchEvent> getTouched() {

		synchronized (touched) {
			// Returns a copy, so callers can iterate while new events arrive.
			return new ArrayList<TouchEvent>(touched.values());
		}

	}

	/**
	 * Restituisce TouchEvent di un determinato input.
	 * 
	 * @param pointer Determinato input.
	 * 
	 * @return TouchEvent dell'input.
	 */
	public static TouchEvent getTouchedEvent(int pointer) {

		synchronized (touched) {
			return touched.get(pointer);
		}

	}

	/**
	 * Indica la quantita' di input premuti nel frame.
	 * 
	 * @return Quantita di input premuti.
	 */
	public static int getTouchedAmount() {

		synchronized (touched) {
			return touched.size();
		}

	}

	/**
	 * Indica se un determinato input e' stato rilasciato in questo frame.
	 * 
	 * @param pointer Input.
	 * 
	 * @return TRUE Se l'input e' stato rilasciato, FALSE altrimenti.
	 */
	public static boolean isReleased(int pointer) {

		synchronized (released) {
			return released.containsKey(pointer);
		}

	}

	/**
	 * Indica se e' stato rilasciato un input in questo frame.
	 * 
	 * @return TRUE Se un input e' stato rilasciato, FALSE altrimenti.
	 */
	public static boolean isReleased() {

		synchronized (released) {
			return released.isEmpty() ? false : true;
		}

	}

	/**
	 * Indica la coordinata X di di un determinato input.
	 * 
	 * Se l'input non e' premuto ne' rilasciato in questo frame, viene lanciata una NullPointerException.
	 * 
	 * @param pointer Input.
	 * 
	 * @return La coordinata X dell'input.
	 */
	public static float getX(int pointer) {

		// Locks are taken on touching then on released, the same order as getY(). A released pointer's
		// last position stays readable until update() clears released.
		synchronized (touching) {
			synchronized (released) {
				return touching.containsKey(pointer) ? touching.get(pointer).getX() : (released.containsKey(pointer) ? released
						.get(pointer).getX() : null);
			}
		}

	}

	/**
	 * Indica la coordinata Y di di un determinato input.
	 * 
	 * Se l'input non e' premuto ne' rilasciato in questo frame, viene lanciata una NullPointerException.
	 * 
	 * @param pointer Input.
	 * 
	 * @return La coordinata Y dell'input.
	 */
	public static float getY(int pointer) {

		synchronized (touching) {
			synchronized (released) {
				return touching.containsKey(pointer) ? touching.get(pointer).getY() : (released.containsKey(pointer) ? released
						.get(pointer).getY() : null);
			}
		}

	}

	/**
	 * Aggiorna i valori duranto il frame.
	 */
	public void update() {

		// Only the per-frame maps are cleared; touching is kept, so pointers still held stay
		// reported across frames.
		synchronized (touched) {
			touched.clear();
		}

		synchronized (released) {
			released.clear();
		}

	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		// Converts pixels to game units and flips Y so the origin is bottom-left. On a 1280x720
		// screen with a 640x360 game, pixel (640, 0) becomes (320, 360).
		TouchEvent event = new TouchEvent(Hateemo.GAME_WIDTH * screenX / Gdx.graphics.getWidth(), -screenY
				* Hateemo.GAME_HEIGHT / Gdx.graphics.getHeight() + Hateemo.GAME_HEIGHT, button);

		// The same event goes into touched and touching, so entities attached through one map show
		// through the other until a drag replaces touching's entry.
		synchronized (touched) {
			touched.put(pointer, event);
		}

		synchronized (touching) {
			touching.put(pointer, event);
		}

		// Returning true marks the event as handled.
		return true;

	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		TouchEvent event = new TouchEvent(Hateemo.GAME_WIDTH * screenX / Gdx.graphics.getWidth(), -screenY
				* Hateemo.GAME_HEIGHT / Gdx.graphics.getHeight() + Hateemo.GAME_HEIGHT, button);

		// The pointer leaves touching, but its up event stays in released until update().
		synchronized (touching) {
			touching.remove(pointer);
		}

		synchronized (released) {
			released.put(pointer, event);
		}

		return true;

	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		synchronized (touching) {

			// A drag carries no button, so it keeps the one from the pointer's down event. The new
			// event starts with an empty entities list.
			TouchEvent event = new TouchEvent(Hateemo.GAME_WIDTH * screenX / Gdx.graphics.getWidth(), -screenY
					* Hateemo.GAME_HEIGHT / Gdx.graphics.getHeight() + Hateemo.GAME_HEIGHT, touching.get(pointer)
					.getButton());

			touching.put(pointer, event);

			return true;
		}

	}

}
