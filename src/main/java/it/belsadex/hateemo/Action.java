package it.belsadex.hateemo;

/**
 * Abstract class for actions
 * 
 *
 */
abstract public class Action implements Cloneable{	
	/** public static action keys	**/
	public static int TOUCHED=1;
	/**
	 * Keys count up from 1, so 0 matches none of them.
	 */
	public static int TOUCHING=2;
	public static int RELEASED=3;
	public static int SCREEN_TOUCHED=4;
	public static int SCREEN_TOUCHING=5;
	public static int SCREEN_RELEASED=6;
	/**
	 * handles the performed action
	 */
	abstract public void actionPerformed();
}
