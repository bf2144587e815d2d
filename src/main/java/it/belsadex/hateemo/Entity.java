/*
 * Base game object holding a position, a sprite, its own tween manager, an optional animation,
 * named State objects with one current, and named actions fired by modifier codes. update advances
 * the tweens, then the current state, then the animation, whose current frame becomes the sprite
 * image. render draws the sprite for this entity. Touch queries test up to 20 input pointers
 * against a rectangle centred on the entity position plus the bounds offset.
 */
package it.belsadex.hateemo;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.input.Input;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Entity
{
	//--------------------------------------
	// variables
	protected Sprite 							sprite			= null;

	protected TweenManager                  	tweens          = null;

	protected Animation                         cAnimation      = null;
	protected Map<String, ActionInfo> 			actions			= null;
	protected Map<String, State> 				states			= null;
	protected String 							state   		= null;
	protected String 							preState 		= null;

	//--------------------------------------
	// physic variables
	protected Bounds bounds = null;
	//--------------------------------------

	//--------------------------------------
	// state variables
	protected boolean updating  = true;
	protected boolean rendering = true;
	protected boolean active    = true;
	//--------------------------------------

	//--------------------------------------
	// transform variables
	protected float x = 0;
	protected float y = 0;
	protected float z = 0;
	//--------------------------------------

	//--------------------------------------
	// constructor
	public Entity(float x, float y)
	{
        setPosition(x, y);
		sprite   		= new Sprite();
		tweens          = new TweenManager();
		cAnimation      = null;
		actions              = new HashMap<String, ActionInfo>();
		states      		= new HashMap<String, State>();
		bounds              = new Bounds(this, 0, 0, 0, 0);
	}
	//--------------------------------------

	//--------------------------------------
	// sprite management
	public Sprite getSprite()
	{
		return sprite;
	}
	//--------------------------------------

	//--------------------------------------
	// tweens management
	public TweenManager getTweens()
	{
		return tweens;
	}
	//--------------------------------------

	//--------------------------------------
	// state getters
	public String getState()
	{
		return state;
	}

	public String getPreviousState()
	{
		return preState;
	}

	public void setState(String state, boolean initialize)
	{
		// Names are compared by reference, not with equals; on a change the old name moves to
		// preState.
		if (state != this.state)
		{
			this.preState = this.state;
			this.state = state;
			// With initialize set, the name must have been registered with addState, or the map
			// lookup returns null.
			if (initialize) states.get(state).setState();
		}
	}
	//--------------------------------------

	//--------------------------------------
	// animations management
    public void setAnimation(Animation animation, boolean reset)
    {
    	// Passing null clears the animation, and update then stops replacing the sprite image.
    	if (reset && animation != null) animation.reset();
    	this.cAnimation = animation;
    }

    public Animation getAnimation()
    {
    	return cAnimation;
    }
	//--------------------------------------

	//--------------------------------------
	// actions management
    public Map<String, ActionInfo> getActions()
    {
    	return actions;
    }

    public void addAction(String name, int modifier, Action a)
    {
    	// A new action under an existing name replaces the old one.
    	actions.put(name, new ActionInfo(a, modifier));
    }

    public ActionInfo delAction(String name)
    {
    	return actions.remove(name);
    }

    public boolean containsAction(String name)
    {
    	return actions.containsKey(name);
    }

    public void clearActions()
    {
    	actions.clear();
    }
	//--------------------------------------

	//--------------------------------------
	// logic management
    public Map<String, State> getStates()
    {
    	return states;
    }

    public void addState(String name, State s)
    {
    	states.put(name, s);
    }

    public State delState(String name)
    {
    	return states.remove(name);
    }

    public boolean containsState(String name)
    {
    	return states.containsKey(name);
    }

    public void clearStates()
    {
    	states.clear();
    }
	//--------------------------------------

	//--------------------------------------
	// modifier management
	public void actionsPerformed(int modifier)
	{
		if (actions.isEmpty()) return;

		// Actions are stored in a HashMap, so matching actions run in no defined order.
		Iterator<ActionInfo> i = actions.values().iterator();
		while (i.hasNext())
		{
			ActionInfo a = i.next();
			if (a.getModifier() == modifier && a.isActive())
				a.getAction().actionPerformed();
		}
	}
	//--------------------------------------

	//--------------------------------------
	// physic management
	public Bounds getBounds()
	{
		return bounds;
	}

	public void setBounds(float x, float y, float width, float height)
	{
		bounds.setBounds(x, y, width, height);
	}

	public void setBoundsSize(float width, float height)
	{
		bounds.setWidth(width);
		bounds.setHeight(height);
	}

	public void setBoundsPosition(float x, float y)
	{
		bounds.setX(x);
		bounds.setY(y);
	}

	public void setBounds(Bounds bounds)
	{
		this.bounds.setBounds(bounds);
	}

	public boolean isTouching()
	{
		boolean touching = false;
		// Pointers 0 to 19 are checked, and setting i to 20 stops at the first pointer that both
		// touches and overlaps.
		for (int i = 0; i < 20; ++i)
			if (Input.isTouching(i) && isOverlapping(i)) {
				touching = true;
                i = 20;
            }

		return touching;
	}

	public boolean isTouched()
	{
		boolean touched = false;
		for (int i = 0; i < 20; ++i)
			if (Input.isTouched(i) && isOverlapping(i)) {
				// Only the first matching pointer's touched event records this entity.
				Input.getTouchedEvent(i).getEntities().add(this);
				touched = true;
                i = 20;
            }

		return touched;
	}

	public boolean isReleased()
	{
		boolean released = false;
		for (int i = 0; i < 20; ++i)
			if (Input.isReleased(i) && isOverlapping(i)) {
				released = true;
                i = 20;
            }

		return released;
	}

	private boolean isOverlapping(int i)
	{
		boolean overlapping = false;
		// The rectangle is centred and half-open: with x 100, bounds x 0 and width 40, a pointer
		// counts for 80 <= px < 120.
		if (Input.getX(i) >= getX() + bounds.getX() - bounds.getWidth()/2 && Input.getX(i) < getX() + bounds.getX() + bounds.getWidth()/2 &&
			Input.getY(i) >= getY() + bounds.getY() - bounds.getHeight()/2 && Input.getY(i) < getY() + bounds.getY() + bounds.getHeight()/2)
			overlapping = true;

		return overlapping;
	}
	//--------------------------------------

	//--------------------------------------
	// state management
	public void setRendering(boolean rendering)
	{
		this.rendering = rendering;
	}

	public boolean isRendering()
	{
		return rendering;
	}

	public void setUpdating(boolean updating)
	{
		this.updating = updating;
	}

	public boolean isUpdating()
	{
		return updating;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public boolean isActive()
	{
		return active;
	}
	//--------------------------------------

	//--------------------------------------
	// drawing and updating
	public void update(float dt)
	{
		//----------------------------
		// update tween manager
		tweens.update(dt);
		//----------------------------
		// update current state
		if (state != null) states.get(state).update(dt);
		//----------------------------
		// update animation
		if (cAnimation != null)
			sprite.setImage(cAnimation.updateAndGetKeyFrame(dt));
		//----------------------------
	}

	public void render(SpriteBatch batch)
	{
		// The sprite receives the entity itself, so that it can use the entity's transform when
		// drawing.
		sprite.draw(batch, this);
	}
	//--------------------------------------

	//--------------------------------------
	// set entity position
	public void setPosition(float x, float y)
	{
		setX(x);
		setY(y);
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

	public float getZ()
	{
		return z;
	}

	public void setZ(float z)
	{
		this.z = z;
	}
	//--------------------------------------
}
