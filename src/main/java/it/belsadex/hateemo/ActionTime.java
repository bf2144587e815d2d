package it.belsadex.hateemo;

/**
 * Timer that adds up elapsed time and reports how many times its randomly drawn delay has passed.
 */
public class ActionTime{
	private String name = null;
	private Action action = null;
	private boolean loop = false;
	private boolean active = true;
	private float minDelay = 0;
	private float maxDelay = 0;

	private float delay = 0;
	private float count = 0;
	/**
	 * Creates a random timer with min and max delay
	 * @param name
	 * @param minDelay
	 * @param maxDelay
	 * @param startsNow
	 */
	public ActionTime(Action action, String name, boolean loop, float minDelay, float maxDelay, boolean startsNow){
		this.name = name;
		this.action = action;
		this.loop = loop;
		this.minDelay = minDelay;
		this.maxDelay = maxDelay;
		// Drawn uniformly from minDelay up to, but not including, maxDelay. For example, 1 and 3
		// give a value in [1, 3).
		this.delay = (float) (Math.random() * (maxDelay - minDelay)) + minDelay;
		// A full counter makes the first update with delta >= 0 fire at once. Zero makes it wait
		// one whole delay.
		if(startsNow)
			this.count = delay;
		else
			this.count = 0;
	}

	/**
	 * Updates the {@link ActionTime} 
	 * @param delta
	 */
	public int update(float delta){

		// Neither loop nor active is checked here. The caller decides what to do with the count.
		int updates = 0;

		// updates the count
		this.count += delta;

		// while count is higher than the remaining delay of this action
		while(this.count >= delay){

			// subtracts the action's delay from the update's counter 
			this.count -= delay;

			// gets a new delay comprised between minDelay and maxDelay
			delay = minDelay + (float) (Math.random() * (maxDelay - minDelay));

			// A large delta can fire several times in one call. With min = max = 1 and delta 2.5,
			// this returns 2 and leaves a count of 0.5. The delay must be above 0 for the loop to
			// end.
			updates++;

		}

		// returns the number of updates 
		return updates;
	}

	/**
	 * Gets the {@link ActionTime} name
	 * @return
	 */
	public String getName() {
		// returns the name of this action
		return this.name;
	}

	/**
	 * Gets the {@link Action} referenced to this {@link ActionTime}
	 * @return
	 */
	public Action getAction() {
		// returns the action
		return this.action;
	}

	/**
	 * Sets the {@link ActionTime} state
	 * @param active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Returns the state of the {@link ActionTime}
	 * @return
	 */
	public boolean isActive() {
		return this.active;
	}

	/**
	 * Sets the {@link ActionTime}'s fixed delay
	 * @param delay
	 */
	public void setDelay(float delay){
		// With min and max equal, every redrawn delay is the same. The accumulated count is kept.
		this.minDelay = delay;
		this.maxDelay = delay;
		this.delay = delay;
	}

	/**
	 * Sets the {@link ActionTime}'s variable delay
	 * @param minDelay
	 * @param maxDelay
	 */
	public void setDelay(float minDelay, float maxDelay){
		this.minDelay = minDelay;
		this.maxDelay = maxDelay;
		// Only the current delay is redrawn. The accumulated count is kept.
		this.delay = (float) (Math.random() * (maxDelay - minDelay)) + minDelay;
	}

	/**
	 * Returns the current delay
	 * 
	 * @return
	 */
	public float getCurrentDelay(){
		return this.delay;
	}

	/**
	 * Returns the current minDelay
	 * 
	 * @return
	 */
	public float getMinDelay(){
		return this.minDelay;
	}

	/**
	 * Returns the current maxDelay
	 * 
	 * @return
	 */
	public float getMaxDelay(){
		return this.maxDelay;
	}

	/**
	 * Returns true is this action loops
	 * 
	 * @return
	 */
	public boolean isLooping(){
		return this.loop;
	}
}
