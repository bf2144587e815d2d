package it.belsadex.hateemo.input;

import it.belsadex.hateemo.Entity;

import java.util.ArrayList;

/**
 * Evento di touch.
 */
public class TouchEvent {

	/**
	 * Posizione orrizontale dell'input.
	 */
	private float x;

	/**
	 * Posizione verticale dell'input.
	 */
	private float y;

	/**
	 * Pulsante premuto per l'evento.
	 */
	private int button;

	/**
	 * Entita' a cui e' collegato l'evento.
	 */
	private ArrayList<Entity> entities = null;

	/**
	 * Costruttore.
	 * 
	 * @param x orrizontale.
	 * @param y Verticale.
	 * @param button Pulsante premuto.
	 */
	public TouchEvent(float x, float y, int button) {

		// Position and button are fixed here; only the entities list changes later.
		this.x = x;
		this.y = y;
		this.button = button;

		// Each event starts with no entities; callers add to the live list returned by
		// getEntities().
		entities = new ArrayList<Entity>();

	}

	/**
	 * Restituisce la lista delle entita'.
	 * 
	 * @return Lista delle entita'.
	 */
	public ArrayList<Entity> getEntities() {
		return entities;
	}

	/**
	 * Restituisce la posizione orrizotale dell'input.
	 * 
	 * @return X dell'input.
	 */
	public float getX() {
		return x;
	}

	/**
	 * Restituisce la posizione verticale dell'input.
	 * 
	 * @return Y dell'input.
	 */
	public float getY() {
		return y;
	}

	/**
	 * Restituisce il pulsante premuto per l'evento.
	 * 
	 * @return Pulsante premuto.
	 */
	public int getButton() {
		return button;
	}

}
