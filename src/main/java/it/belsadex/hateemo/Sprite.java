/*
 * Wraps a LibGDX sprite and keeps its own offset, rotation, scale and tint in separate fields,
 * pushing them onto the wrapped sprite only at draw time. When an Entity is passed to draw, the
 * stored x and y act as an offset from that entity's position; without one they are absolute
 * coordinates. Drawing centres the image on that point, pivots scale and rotation around its
 * middle and snaps the corner to whole pixels. Nothing is drawn while the wrapped sprite has no
 * texture.
 */
package it.belsadex.hateemo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Wraps {@link com.badlogic.gdx.graphics.g2d.Sprite}, see LibGDX docs for more
 * info.
 *
 */
public class Sprite {

    /**
     * Holds texture, region and size; its own position, scale, rotation and color are overwritten
     * from the fields below on every draw.
     */
    private com.badlogic.gdx.graphics.g2d.Sprite sprite = null;
    private float x;
    private float y;
    private float rotation;
    private float xscale;
    private float yscale;
    private Color color;

    /**
     * Every constructor starts at offset 0,0 with no rotation, scale 1 and opaque white.
     */
    public Sprite() {
        this.sprite = new com.badlogic.gdx.graphics.g2d.Sprite();
        this.x = 0f;
        this.y = 0f;
        this.rotation = 0f;
        this.xscale = 1f;
        this.yscale = 1f;
        this.color = new Color(1, 1, 1, 1);
    }

    public Sprite(Texture t) {
        this.sprite = new com.badlogic.gdx.graphics.g2d.Sprite(t);
        this.x = 0f;
        this.y = 0f;
        this.rotation = 0f;
        this.xscale = 1f;
        this.yscale = 1f;
        this.color = new Color(1, 1, 1, 1);
    }

    public Sprite(Texture t, int srcX, int srcY, int srcWidth, int srcHeight) {
        this.sprite = new com.badlogic.gdx.graphics.g2d.Sprite(t, srcX, srcY, srcWidth, srcHeight);
        this.x = 0;
        this.y = 0;
        this.rotation = 0;
        this.xscale = 1;
        this.yscale = 1;
        this.color = new Color(1, 1, 1, 1);
    }

    public Sprite(TextureRegion r) {
        this.sprite = new com.badlogic.gdx.graphics.g2d.Sprite(r);
        this.x = 0f;
        this.y = 0f;
        this.rotation = 0f;
        this.xscale = 1f;
        this.yscale = 1f;
        this.color = new Color(1, 1, 1, 1);
    }

    public Sprite(TextureRegion r, int srcX, int srcY, int srcWidth, int srcHeight) {
        this.sprite = new com.badlogic.gdx.graphics.g2d.Sprite(r, srcX, srcY, srcWidth, srcHeight);
        this.x = 0;
        this.y = 0;
        this.rotation = 0;
        this.xscale = 1;
        this.yscale = 1;
        this.color = new Color(1, 1, 1, 1);
    }

    public Sprite(Sprite s) {
        // Copies the other wrapper's LibGDX sprite, but offset, rotation, scale and color are
        // reset to defaults rather than taken from s.
        this.sprite = new com.badlogic.gdx.graphics.g2d.Sprite(s.getSprite());
        this.x = 0f;
        this.y = 0f;
        this.rotation = 0f;
        this.xscale = 1f;
        this.yscale = 1f;
        this.color = new Color(1, 1, 1, 1);
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    /**
     * Adds the offset without the int truncation used by draw, so results can differ: 10.7 and 2.6
     * give 13.3 here but 12 in draw.
     */
    public float getGlobalX(Entity e) {
        return e.getX() + this.x;
    }

    public float getGlobalY(Entity e) {
        return e.getY() + this.y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setPosition(float x, float y) {
        this.setX(x);
        this.setY(y);
    }

    public void setImage(Texture t) {
        // Replaces the wrapped sprite's whole state with a fresh one for t, so region and size
        // follow the new image.
        this.sprite.set(new com.badlogic.gdx.graphics.g2d.Sprite(t));
    }

    public void setImage(TextureRegion r) {
        this.sprite.set(new com.badlogic.gdx.graphics.g2d.Sprite(r));
    }

    public TextureRegion getImage() {
        return new TextureRegion(this.sprite.getTexture(), this.sprite.getRegionX(), this.sprite.getRegionY(),
                this.sprite.getRegionWidth(), this.sprite.getRegionHeight());
    }

    public void clearImage() {
        // Leaves the wrapped sprite with no texture, which makes both draw methods skip it.
        this.sprite.set(new com.badlogic.gdx.graphics.g2d.Sprite());
    }

    public Texture getTexture() {
        return this.sprite.getTexture();
    }

    public void setRotation(float degree) {
        this.rotation = degree;
    }

    public float getRotation() {
        return this.rotation;
    }

    public void setScale(float scale) {
        this.xscale = scale;
        this.yscale = scale;
    }

    public void setScaleX(float scale) {
        this.xscale = scale;
    }

    public void setScaleY(float scale) {
        this.yscale = scale;
    }

    public float getScaleX() {
        return this.xscale;
    }

    public float getScaleY() {
        return this.yscale;
    }

    /**
     * Unscaled size of the current image; xscale and yscale are applied only when drawing.
     */
    public float getWidth() {
        return this.sprite.getWidth();
    }

    public float getHeight() {
        return this.sprite.getHeight();
    }

    public void setColor(Color c) {
        // Keeps the caller's Color object itself, and setAlpha later changes that same object in
        // place.
        this.color = c;
    }

    public void setColor(float r, float g, float b, float a) {
        this.color = new Color(r, g, b, a);
    }

    public Color getColor() {
        return this.color;
    }

    public void setAlpha(float a) {
        this.color.set(this.color.r, this.color.g, this.color.b, a);
    }

    public float getAlpha() {
        return this.color.a;
    }

    public void setRegion(TextureRegion r) {
        // Changes only the region of the existing wrapped sprite instead of replacing it as
        // setImage does.
        this.sprite.setRegion(r);
    }

    public void draw(SpriteBatch batch, Entity entity) {
        if (this.sprite.getTexture() != null) {
            // Entity position and offset are truncated separately before adding, e.g. 10.7 and 2.6
            // give 10 + 2 = 12, not 13.
            this.sprite.setCenter((int) entity.getX() + (int) this.getX(),
                    (int) entity.getY() + (int) this.getY());
            drawSprite(batch);
        }
    }

    public void draw(SpriteBatch batch) {
        if (this.sprite.getTexture() != null) {
            this.sprite.setCenter((int) this.getX(), (int) this.getY());
            drawSprite(batch);
        }
    }

    private void drawSprite(SpriteBatch batch) {
        // Origin at the truncated middle, e.g. 12 for width 25, so scale and rotation pivot around
        // the centre.
        this.sprite.setOrigin((int) (this.sprite.getWidth() / 2), (int) (this.sprite.getHeight() / 2));
        this.sprite.setScale(this.xscale, this.yscale);
        this.sprite.setColor(this.color);
        this.sprite.setRotation(this.rotation);
        // setCenter leaves a fractional corner for odd sizes, e.g. centre 100 and width 25 give
        // 87.5; this snaps it to 87.
        this.sprite.setPosition((int)this.sprite.getX(), (int)this.sprite.getY());
        this.sprite.draw(batch);
    }

    private com.badlogic.gdx.graphics.g2d.Sprite getSprite() {
        return this.sprite;
    }
}
