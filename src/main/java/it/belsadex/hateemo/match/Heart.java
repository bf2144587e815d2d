/*
 * Pops up a lives amount and adds it to the game's lives as soon as it is built. It rises 64 units
 * with Elastic.OUT over 1.5 s. Then, one after the other, sprite tween type 4 goes to 0 over 1 s
 * and the entity deletes itself from the scene. render draws the amount with the shared font_0,
 * red for negatives and green with a "+" otherwise.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Sprite;
import it.belsadex.hateemo.scenes.GameScene;

/**
 * Heart to add to the current lifes amount. Shows the amount on screen.
 * 
 */
public class Heart extends Entity {
    protected int lifes = 0;

    public Heart(float x, float y, int lifes) {
        super(x, y);
        this.lifes = lifes;
        this.setZ(-1);
        // Replaces the sprite object built by Entity rather than changing its image.
        sprite = new Sprite(new TextureRegion(Hateemo.objects, 23, 0, 16, 13));
        sprite.setScale(Hateemo.GAME_SCALE);

        Timeline.createSequence().beginParallel().push(Tween.to(this, 1, 1.5f).target(this.getX(), this.getY() + 64).ease(Elastic.OUT)).end().push(Tween.to(sprite, 4, 1f).target(0).ease(Linear.INOUT))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int arg0, BaseTween<?> arg1) {
                        Hateemo.getScene().delEntity(Heart.this);
                    }
                }).start(tweens);
        // Lives change immediately; the animation is only visual.
        GameScene.addLifes(lifes);
    }

    @Override
    public void render(SpriteBatch batch) {
        super.render(batch);
        if (lifes < 0) {
            // Sets the color on the shared static font_0 with alpha 1. Anything drawing with
            // font_0 afterwards keeps this color unless it sets its own.
            Hateemo.font_0.setColor(0.8f, 0.0f, 0.0f, 1.0f);
            Hateemo.font_0.draw(batch, "" + lifes, (int) this.getX() - Hateemo.font_0.getBounds("" + lifes).width / 2 + 4, (int) this.getY() + 2);
        } else {
            Hateemo.font_0.setColor(0.0f, 0.8f, 0.0f, 1.0f);
            // Centers the text on x by subtracting half its width, then shifts it 4 units right; a
            // value of 0 shows as "+0".
            Hateemo.font_0.draw(batch, "+" + lifes, (int) this.getX() - Hateemo.font_0.getBounds("+" + lifes).width / 2 + 4, (int) this.getY() + 2);
        }
    }
}
