/*
 * Pops up a hat amount above a point and adds it to the game's hat total as soon as it is built. A
 * timeline raises it 56 units over 0.3 s. It then runs tween type 4 on the sprite and type 1 on
 * the font to 0 over 0.5 s, and finally deletes the entity. render draws the amount in red for
 * negatives and in green with a "+" for zero or more.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.scenes.GameScene;

/**
 * Hats to add to the current hat sum. Shows the amount on screen.
 * 
 */
public class Hat extends Entity {
    protected int hats = 0;
    protected Font f = null;

    public Hat(float x, float y, int hats, boolean multiplier) {
        super(x, y);
        this.f = new Font(Hateemo.font_0);
        // With the multiplier flag set, the amount is scaled by the modified multiplier, which is
        // already truncated to an int. For example, 5 hats with a modified multiplier of 3 add 15.
        this.hats = multiplier ? hats * GameScene.getMultiplier().getMultiplier(true) : hats;
        this.setZ(-1);
        // The column is hat_skin times 25, so each skin is a 25x25 tile in row 75 of the
        // merchandise texture.
        sprite.setImage(new TextureRegion(Hateemo.merchandise, GameData.getIntegerValue("hat_skin") * 25, 75, 25, 25));
        sprite.setScale(Hateemo.GAME_SCALE);

        Timeline.createSequence().beginParallel().push(Tween.to(this, 1, 0.3f).target(this.getX(), this.getY() + 56).ease(Cubic.OUT)).end().beginParallel().push(Tween.to(sprite, 4, 0.5f).target(0).ease(Linear.INOUT))
                .push(Tween.to(f, 1, 0.5f).target(0).ease(Linear.INOUT)).end().setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int arg0, BaseTween<?> arg1) {
                        Hateemo.getScene().delEntity(Hat.this);
                    }
                }).start(tweens);
        // The total changes right away; the animation is only visual.
        GameScene.addHats(this.hats);
    }

    @Override
    public void render(SpriteBatch batch) {
        super.render(batch);
        if (hats < 0) {
            // Reads alpha from f, so the text follows the tween that runs on f.
            f.setColor(0.8f, 0.0f, 0.0f, f.getAlpha());
            // Centers the text on x by subtracting half its width, then shifts it 4 units right;
            // the text uses the shared font_0 metrics.
            f.draw(batch, "" + hats, (int) this.getX() - Hateemo.font_0.getBounds("" + hats).width / 2 + 4, (int) this.getY() + 2);
        } else {
            f.setColor(0.0f, 0.8f, 0.0f, f.getAlpha());
            f.draw(batch, "+" + hats, (int) this.getX() - Hateemo.font_0.getBounds("+" + hats).width / 2 + 4, (int) this.getY() + 2);
        }
    }
}
