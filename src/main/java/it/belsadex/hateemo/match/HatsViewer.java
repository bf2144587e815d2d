/*
 * A HUD entity that shows the game's hat total next to the current hat-skin icon. It adds "x" and
 * the modified multiplier whenever that is above 1. On each update it compares the total with the
 * last value it saw and shakes the icon when they differ.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quint;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.scenes.GameScene;

public class HatsViewer extends Entity {
    private int previous = 0;
    private Font font = null;

    public HatsViewer(int x, int y) {
        super(x, y);
        // Starts equal to the current total, so the first update does not shake.
        previous = GameScene.getHats();
        font = new Font(Hateemo.font_0);
        sprite.setImage(new TextureRegion(Hateemo.merchandise, GameData.getIntegerValue("hat_skin") * 25, 75, 25, 25));
        sprite.setScale(Hateemo.GAME_SCALE);
        this.setZ(-2);
    }

    private void shake() {
        // Tween type 1 on the sprite runs for 0.25 s with Quint.OUT. It passes a point 24 units
        // below the sprite's current position and ends at (0,0).
        Timeline.createSequence().push(Tween.to(sprite, 1, 0.25f).ease(Quint.OUT).waypoint(sprite.getX(), sprite.getY() - 24).target(0, 0).start(getTweens()));
    }

    @Override
    public void update(float dt) {
        // The entity's tweens are advanced here, so shake animations only progress while update is
        // called.
        tweens.update(dt);
        if (previous != GameScene.getHats()) {
            shake();
            previous = GameScene.getHats();
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        super.render(batch);
        font.setColor(1f, 1f, 1f, 1f);
        font.draw(batch, "" + GameScene.getHats(), sprite.getGlobalX(this) + 31, sprite.getGlobalY(this) + 18);
        // The suffix starts right after the count's width; a total of 12 with multiplier 3 reads
        // "12x3".
        if (GameScene.getMultiplier().getMultiplier(true) > 1)
            font.draw(batch, "x" + GameScene.getMultiplier().getMultiplier(true), sprite.getGlobalX(this) + 31 + font.getBounds("" + GameScene.getHats()).width, sprite.getGlobalY(this) + 18);
    }
}
