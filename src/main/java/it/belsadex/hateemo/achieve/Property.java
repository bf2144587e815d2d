package it.belsadex.hateemo.achieve;

/**
 * A named counter of the statistics. The tag tells whether it lasts for the whole game (GLOBAL)
 * or for a single match (MATCH).
 */
public class Property
{
	//--------------------------------------
	// tags
	public static final String GLOBAL = "global";
	public static final String MATCH  = "match";
	//--------------------------------------

	//--------------------------------------
	// variables
	private String name  = null;
	private int    value = 0;
	private String tag   = null;
	//--------------------------------------

	//--------------------------------------
	// constructor
	public Property(String name, int value, String tag)
	{
		this.name  = name;
		this.value = value;
		this.tag   = tag;
	}
	//--------------------------------------

	//--------------------------------------
	// getters and setters
	public String getName()
	{
		return name;
	}

	public String getTag()
	{
		return tag;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public void addValue(int value)
	{
		this.value += value;
	}
	//--------------------------------------
}
