/*
 * Keeps an entity's touch box as a centre offset plus a size, and turns the offset into world
 * coordinates by adding the owner's current position at each call. The box therefore follows its
 * entity without being updated.
 */
package it.belsadex.hateemo;

/**
 * Touch box of an entity. x and y are the offset of the box's centre from the entity's position.
 */
public class Bounds
{
	//--------------------------------------
	// variables
	private Entity owner  = null;
	private float  x      = 0;
	private float  y      = 0;
	private float  width  = 0;
	private float  height = 0;
	//--------------------------------------

	//--------------------------------------
	// constructor
	public Bounds(Entity owner, float x, float y, float width, float height)
	{
		this.owner = owner;
		// The constructor goes through setBounds, so all four values are set in one place.
		setBounds(x, y, width, height);
	}
	//--------------------------------------

	//--------------------------------------
	// bounds management
	public void setBounds(float x, float y, float width, float height)
	{
		this.x      = x;
		this.y      = y;
		this.width  = width;
		this.height = height;
	}

	public void setBounds(Bounds b)
	{
		// Copies the four values out of b, so changing b later leaves this box as it is; the owner
		// is not copied.
		setBounds(b.getX(), b.getY(), b.getWidth(), b.getHeight());
	}

	public float getGlobalX()
	{
		// The owner's position is read on each call, e.g. owner at (100, 50) with x = -8 gives 92.
		return owner.getX() + x;
	}

	public float getGlobalY()
	{
		return owner.getY() + y;
	}

	public float getX()
	{
		return x;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public float getY()
	{
		return y;
	}

	public void setY(float y)
	{
		this.y = y;
	}

	public float getWidth()
	{
		return width;
	}

	public void setWidth(float width)
	{
		this.width = width;
	}

	public float getHeight()
	{
		return height;
	}

	public void setHeight(float height)
	{
		this.height = height;
	}
	//--------------------------------------
}
