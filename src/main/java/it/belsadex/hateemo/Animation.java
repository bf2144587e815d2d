/*
 * Wraps a libGDX Animation and adds pausing: time accumulates only while not paused, and frames
 * are always looked up in looping mode.
 */
package it.belsadex.hateemo;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animation
{
	// variables
	private com.badlogic.gdx.graphics.g2d.Animation animation = null;
	/**
	 * Seconds of unpaused time; it grows without bound, and looping lookup wraps it, e.g. 0.45 s
	 * at 0.1 s per frame with 4 frames gives index 4 % 4 = 0.
	 */
	private float stateTime = 0;
	private boolean paused = false;

    public Animation(float frameTime, TextureRegion[] keyFrames)
    {
        animation = new com.badlogic.gdx.graphics.g2d.Animation(frameTime, keyFrames);
    }

    public boolean isPaused()
    {
    	return paused;
    }

    public void setPaused(boolean paused)
    {
    	this.paused = paused;
    }

    public void update(float dt)
    {
        // While paused, the keyframe stays fixed because stateTime does not advance.
        if (!paused) stateTime+=dt;
    }

    public TextureRegion updateAndGetKeyFrame(float dt)
    {
        update(dt);
    	return animation.getKeyFrame(stateTime, true);
    }

    public TextureRegion getKeyFrame()
    {
    	return animation.getKeyFrame(stateTime, true);
    }

    public void reset()
    {
    	// Restarts from the first frame but leaves the paused flag as it is.
    	stateTime = 0;
    }
}
