/*
 * A short-lived dust puff. It plays one of two 8-frame sheets at 0.10 s per frame and removes
 * itself from the scene after a fixed delay.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Animation;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Utils;

public class Dust extends Entity {
    /**
     * The sheets are static, so they are sliced once when the class loads. Hateemo.touchdust and
     * Hateemo.whitedust must therefore be loaded before Dust is first used.
     */
    private static TextureRegion[] touchRegions = Utils.createSheet(Hateemo.touchdust, 8, 0, 0, 1, 8, 21, 21);
    private static TextureRegion[] whiteRegions = Utils.createSheet(Hateemo.whitedust, 8, 0, 0, 1, 8, 21, 21);

    public Dust(float x, float y, boolean white) {
        super(x, y);
        this.setZ((getY() + 24) / Hateemo.GAME_HEIGHT);
        Animation a = new Animation(0.10f, white ? whiteRegions : touchRegions);
        getSprite().setScale(Hateemo.GAME_SCALE);
        getSprite().setImage(a.getKeyFrame());
        setAnimation(a, true);

        // The delay is 47/60 s, about 0.783 s. The 8 frames take 0.8 s, so the entity goes away
        // while the last frame, which starts at 0.7 s, is still showing.
        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int arg0, BaseTween<?> arg1) {
                Hateemo.getScene().delEntity(Dust.this);
            }
        }).delay(47 * 1 / 60f).start(getTweens());
    }
}
