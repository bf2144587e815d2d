/*
 * Draws a title on a panel sliced from a shared source pixmap. The constructor sizes the component
 * to the title's font bounds plus 16 and builds the panel texture straight away. Later width or
 * height changes set a dirty flag, and the next update(dt) rebuilds the texture before the base
 * update runs. render draws the panel sprite, then the title in black at the sprite's alpha.
 */
package it.belsadex.hateemo.match;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.gui.Component;

public class Notice extends Component {

    //----------
    // Fields
    //----------

    /**
     * The panel image is loaded once and shared by every Notice.
     */
    private static Pixmap map = new Pixmap(Hateemo.panel);
    private Pixmap image = null;
    private Texture texture = null;

    /**
     * This flag is set by setWidth or setHeight only when the value actually changes. update(dt)
     * clears it after a rebuild.
     */
    private boolean toUpdate = false;
    private Font font = null;

    //----------
    // Constructor
    //----------

    public Notice(String title, float x, float y, float z) {
        super(title, x, y, z, 0, 0);

        font = new Font(Hateemo.font_1);
        font.setColor(0, 0, 0, 1);

        // For example, title bounds of 100 x 20 give a 116 x 36 panel, with 8 units of padding on
        // each side.
        setWidth((int) font.getBounds(getTitle()).width + 16);
        setHeight((int) font.getBounds(getTitle()).height + 16);
        update();
    }

    @Override
    public void setWidth(int width) {
        if (width != getWidth()) toUpdate = true;
        super.setWidth(width);
    }

    @Override
    public void setHeight(int height) {
        if (height != getHeight()) toUpdate = true;
        super.setHeight(height);
    }

    //----------
    // Methods
    //----------

    private void update() {

        // Create
        image = new Pixmap((int) getWidth(), (int) getHeight()+6, Pixmap.Format.RGBA8888);

        // Filter
        Pixmap.setFilter(Pixmap.Filter.NearestNeighbour);

        // Draw
        image.drawPixmap(map, 0, 0, 9, 9, 0, 0, 9, 9);
        // The panel is built as a nine-patch: 9 x 9 corners are copied unchanged, and 3-pixel
        // strips are stretched to width - 18 or height - 18. A 116-wide panel stretches the top
        // strip to 98. The pixmap is 6 rows taller than the height because the last piece is 15
        // tall but starts 9 rows above the bottom (15 - 9 = 6).
        image.drawPixmap(map, 6, 0, 3, 9, 9, 0, (int) getWidth() - 18, 9);
        image.drawPixmap(map, 6, 0, 9, 9, (int) getWidth() - 9, 0, 9, 9);

        image.drawPixmap(map, 0, 6, 9, 3, 0, 9, 9, (int) getHeight() - 18);
        image.drawPixmap(map, 6, 6, 9, 3, (int) getWidth() - 9, 9, 9, (int) getHeight() - 18);

        image.drawPixmap(map, 0, 6, 9, 9, 0, (int) getHeight() - 9, 9, 9);
        image.drawPixmap(map, 6, 6, 9, 9, (int) getWidth() - 9, (int) getHeight() - 9, 9, 9);
        image.drawPixmap(map, 6, 6, 3, 9, 9, (int) getHeight() - 9, (int) getWidth() - 18, 9);
        // The centre fill is a 3 x 3 patch stretched over the whole interior.
        image.drawPixmap(map, 6, 6, 3, 3, 9, 9, (int) getWidth() - 18, (int) getHeight() - 18);

        // An 18 x 15 piece is centred horizontally at width / 2 - 9 and overhangs the bottom edge
        // by 6 rows.
        image.drawPixmap(map, 30, 0, 18, 15, (int) (getWidth() / 2) - 9, (int) getHeight() - 9, 18, 15);

        // Refresh
        if (texture != null) texture.dispose();
        // The previous texture is disposed before it is replaced. The pixmap can be disposed right
        // after, because the Texture has already taken its pixels.
        texture = new Texture(image);
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        image.dispose();
        sprite.setImage(texture);
    }

    @Override
    public void update(float dt) {
        if (toUpdate) {
            update();
            toUpdate = false;
        }
        super.update(dt);
    }

    @Override
    public void render(SpriteBatch batch) {
        // The text alpha follows the sprite's alpha. The text is drawn after super.render so it
        // sits on top of the panel, 5 units above the position.
        font.setAlpha(sprite.getAlpha());
        super.render(batch);
        font.drawMultiline(batch, getTitle(), getX(), getY() + 5);
    }
}
