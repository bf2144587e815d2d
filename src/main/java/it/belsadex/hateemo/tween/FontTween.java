/*
 * Tweens a Font's alpha as a single value; tweenType is never read, so every type reads and writes
 * that one alpha.
 */
package it.belsadex.hateemo.tween;

import aurelienribon.tweenengine.TweenAccessor;

import it.belsadex.hateemo.Font;

/**
 * Tween type: 1 alpha.
 */
public class FontTween implements TweenAccessor<Font>
{
	@Override
	public int getValues(Font target, int tweenType, float[] returnValues)
	{
		returnValues[0] = target.getAlpha();
		return 1;
	}

	@Override
	public void setValues(Font target, int tweenType, float[] newValues)
	{
		target.setAlpha(newValues[0]);
	}
}
