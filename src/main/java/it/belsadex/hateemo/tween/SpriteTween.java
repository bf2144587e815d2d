/*
 * Tweens a Sprite's offset as two values, or its scale, rotation or alpha as one.
 */
package it.belsadex.hateemo.tween;

import aurelienribon.tweenengine.TweenAccessor;

import it.belsadex.hateemo.Sprite;

/**
 * Tween types: 1 offset (x, y), 2 scale, 3 rotation, 4 alpha.
 */
public class SpriteTween implements TweenAccessor<Sprite>
{
	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
			case 1: returnValues[0] = target.getX(); returnValues[1] = target.getY(); return 2;
			// Only scaleX is read, and setValues writes that one value back through setScale.
			case 2: returnValues[0] = target.getScaleX(); return 1;
			case 3: returnValues[0] = target.getRotation(); return 1;
			case 4: returnValues[0] = target.getAlpha(); return 1;
			// An unknown type returns -1, and setValues ignores it.
			default: return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
			case 1: target.setPosition(newValues[0], newValues[1]); break;
			case 2: target.setScale(newValues[0]); break;
			case 3: target.setRotation(newValues[0]); break;
			case 4: target.setAlpha(newValues[0]); break;
		}
	}
}
