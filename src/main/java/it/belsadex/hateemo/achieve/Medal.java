/*
 * An Entity that shows an achievement's icon, cut from the shared medal sheet by its level and id,
 * with an animated shine drawn over it. The shine frames are built once for all medals. Each
 * update moves the shine to the medal sprite's offset, advances its animation and copies the
 * medal's color, and render then draws the shine after the medal.
 */
package it.belsadex.hateemo.achieve;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Animation;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Sprite;
import it.belsadex.hateemo.Utils;

import java.util.Arrays;

/**
 * The medal is the graphic representation of an achievement, with a shine
 * animation drawn over it.
 *
 */
public class Medal extends Entity {

    private static TextureRegion[] regions = createRegions();

    private Achievement achieve = null;
    private Sprite shine = null;
    private Animation shineAnim = null;

    public Medal(Achievement achievement, float x, float y) {
        super(x, y);
        this.achieve = achievement;

        // Uses 25-pixel cells, with the column taken from level and the row from id plus one;
        // level 2 and id 1 take the cell at 50,50, so the top row never holds a medal icon.
        TextureRegion region = new TextureRegion(Hateemo.medals, this.achieve.getLevel() * 25, this.achieve.getID() * 25 + 25, 25, 25);
        this.sprite.setImage(region);
        this.sprite.setScale(Hateemo.GAME_SCALE);

        this.shineAnim = new Animation(0.06f, regions);
        this.shine = new Sprite(shineAnim.getKeyFrame());
        this.shine.setScale(Hateemo.GAME_SCALE);
    }

    private static TextureRegion[] createRegions() {
        // Create the regions.
        TextureRegion[] sourceRegions = Utils.createSheet(Hateemo.medals, 12, 0, 0, 1, 12, 25, 25);
        TextureRegion[] regions = Arrays.copyOf(sourceRegions, sourceRegions.length + 14);
        // Add some ghost frames to the animation to let it pause for some time on the last frame.
        for (int i = sourceRegions.length; i < regions.length; i++) {
            regions[i] = sourceRegions[sourceRegions.length - 1];
        }
        return regions;
    }

    public Achievement getAchievement() {
        return this.achieve;
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        this.shine.setPosition(this.sprite.getX(), this.sprite.getY());
        this.shine.setRegion(shineAnim.updateAndGetKeyFrame(dt));
        // Shares the medal sprite's Color object, so alpha changes on the medal also fade the
        // shine.
        this.shine.setColor(this.sprite.getColor());
    }

    @Override
    public void render(SpriteBatch batch) {
        super.render(batch);
        this.shine.draw(batch, this);
    }
}
