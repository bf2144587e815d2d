/*
 * Tweens a mutable number of the tween engine as one float; tweenType is never read.
 */
package it.belsadex.hateemo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.primitives.MutableFloat;
import aurelienribon.tweenengine.primitives.MutableInteger;

/**
 * Tween type: 1 the value, on the engine's mutable numbers.
 */
public class NumberTween implements TweenAccessor<Number>
{
	@Override
	public int getValues(Number target, int tweenType, float[] returnValues)
	{
		returnValues[0] = target.floatValue();
		return 1;
	}

	@Override
	public void setValues(Number target, int tweenType, float[] newValues)
	{
		// A MutableInteger truncates toward zero, e.g. 2.7 sets 2. Any other kind of Number is
		// left unchanged.
		if (target instanceof MutableInteger) ((MutableInteger) target).setValue((int) newValues[0]);
		else if (target instanceof MutableFloat) ((MutableFloat) target).setValue(newValues[0]);
	}
}
