package it.belsadex.hateemo.tween;

import aurelienribon.tweenengine.TweenAccessor;

import it.belsadex.hateemo.Entity;

/**
 * Tween types: 1 position (x, y), 2 x, 3 y. Values are written through the entity's setters, so
 * a component carries its children along.
 */
public class EntityTween implements TweenAccessor<Entity>
{
	@Override
	public int getValues(Entity target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
			case 1: returnValues[0] = target.getX(); returnValues[1] = target.getY(); return 2;
			case 2: returnValues[0] = target.getX(); return 1;
			case 3: returnValues[0] = target.getY(); return 1;
			default: return -1;
		}
	}

	@Override
	public void setValues(Entity target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
			case 1: target.setPosition(newValues[0], newValues[1]); break;
			case 2: target.setX(newValues[0]); break;
			case 3: target.setY(newValues[0]); break;
		}
	}
}
