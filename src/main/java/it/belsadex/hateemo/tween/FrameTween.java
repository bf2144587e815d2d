/*
 * Tweens one value of a Panel at a time: its x, y or width.
 */
package it.belsadex.hateemo.tween;

import aurelienribon.tweenengine.TweenAccessor;

import it.belsadex.hateemo.Panel;

/**
 * Tween types: 2 x, 3 y, 4 width.
 */
public class FrameTween implements TweenAccessor<Panel>
{
	@Override
	public int getValues(Panel target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
			case 2: returnValues[0] = target.getX(); return 1;
			case 3: returnValues[0] = target.getY(); return 1;
			case 4: returnValues[0] = target.getWidth(); return 1;
			// An unknown type returns -1, and setValues ignores it.
			default: return -1;
		}
	}

	@Override
	public void setValues(Panel target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
			case 2: target.setX(newValues[0]); break;
			case 3: target.setY(newValues[0]); break;
			// The width is truncated to int, e.g. 12.9 sets 12.
			case 4: target.setWidth((int) newValues[0]); break;
		}
	}
}
