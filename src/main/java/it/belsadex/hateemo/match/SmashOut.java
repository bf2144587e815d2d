/*
 * A one-shot effect entity that plays a 15-frame animation and a sound as soon as it is created.
 * It deletes itself from the scene after 0.75 s.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Animation;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Sprite;
import it.belsadex.hateemo.Utils;

public class SmashOut extends Entity {

    //----------
    // Fields
    //----------

    private Animation smash = null;

    //----------
    // Constructor
    //----------

    public SmashOut(float x, float y) {
        super(x, y);

        TextureRegion[] anim = Utils.createSheet(Hateemo.boomray, 15, 0, 0, 1, 15, 21, 130);
        // Fifteen frames at 0.05 s each last 0.75 s, the same as the removal delay, so the
        // animation plays through exactly once.
        smash = new Animation(0.05f, anim);
        setAnimation(smash, true);

        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                Hateemo.getScene().delEntity(SmashOut.this);
            }
        }).delay(0.75f).start(getTweens());

        // This advances the tween manager by one 1/60 s step at once. The 0.75 s callback is far
        // from due, so nothing fires here.
        getTweens().update(1f / 60f);

        // The sprite is replaced with one built from the current frame, drawn at a fixed y of 180
        // and 80% opacity.
        sprite = new Sprite(smash.getKeyFrame());
        sprite.setY(180);
        sprite.setScale(Hateemo.GAME_SCALE);
        sprite.setAlpha(0.8f);

        Hateemo.soundM.play(Hateemo.boomSound);
    }
}
