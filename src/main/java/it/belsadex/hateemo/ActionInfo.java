package it.belsadex.hateemo;

/**
 * Information for an {@link Action}.
 * 
 * 
 */
public class ActionInfo {
	private Action action = null;
	private int modifier = 0;
	/**
	 * A new info is active until setActive(false) is called.
	 */
	private boolean active = true;

	/**
	 * Creates an action with its modifier constant.
	 * 
	 * @param action
	 * @param modifier
	 */
	public ActionInfo(Action action, int modifier) {
		// The action is stored as given, with no null check.
		this.action = action;
		this.modifier = modifier;
	}

	/**
	 * Gets the {@link Action}
	 * 
	 * @return
	 */
	public Action getAction() {
		return this.action;
	}

	/**
	 * Gets the {@link Action}'s modifier
	 * 
	 * @return
	 */
	public int getModifier() {
		return this.modifier;
	}

	/** Gets the state of this {@link ActionInfo} **/
	public boolean isActive() {
		return this.active;
	}

	/** Sets the state of this {@link ActionInfo} **/
	public void setActive(boolean active) {
		this.active = active;
	}
}
