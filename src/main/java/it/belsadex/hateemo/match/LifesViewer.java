/*
 * A HUD entity that shows the game's lives next to a heart icon. On each update it compares the
 * lives with the last value it saw and shakes the icon on any change, up or down. Its own Font
 * copy gets a red tint once, in the constructor.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quint;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.scenes.GameScene;

/**
 * Shows the current amount of lifes.
 * 
 */
public class LifesViewer extends Entity {

    private int previous = 0;
    private Font font = null;

    public LifesViewer(int x, int y) {
        super(x, y);
        // Starts equal to the current lives, so the first update does not shake.
        previous = GameScene.getLifes();
        sprite.setImage(new TextureRegion(Hateemo.objects, 23, 0, 16, 13));
        sprite.setScale(Hateemo.GAME_SCALE);
        font = new Font(Hateemo.font_0);
        font.setColor(1.0f, 0.2f, 0.2f, 1.0f);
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
        if (previous != GameScene.getLifes()) {
            shake();
            previous = GameScene.getLifes();
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        super.render(batch);
        // The count is right-aligned 20 units left of the icon: its x is the icon x minus the text
        // width minus 20. A 10-unit-wide "3" therefore starts 30 units left of the icon.
        font.draw(batch, "" + GameScene.getLifes(), sprite.getGlobalX(this) - font.getBounds("" + GameScene.getLifes()).width - 20, sprite.getGlobalY(this) + 18);
    }
}
