/*
 * A GUI button whose background is built at runtime from a small round or square source image,
 * stretched into two textures: up, and a down version taken from the pressed frame and drawn 3
 * pixels lower. While the button is active, each update refreshes the pressed state from touch
 * input, plays the click sound when touched and shows the matching texture. Size and shape changes
 * only mark the textures stale; the next update(dt) rebuilds them and disposes the old pair.
 * Rendering draws the background, then the icon and the title, both shifted 3 pixels while
 * pressed.
 */
package it.belsadex.hateemo.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Sprite;

/**
 * A simple button used in GUIs, to receive input from the player. It is a
 * {@link Component} drawn with an up and a down image, an icon and its title.
 *
 */
public class Button extends Component {

    private Shape shape = null;

    private Sprite icon = null;

    /**
     * The shape images are loaded once and shared by every Button.
     */
    private static Pixmap round = new Pixmap(Hateemo.button_round);
    private static Pixmap square = new Pixmap(Hateemo.button_square);
    /**
     * Scratch canvas, disposed as soon as each texture is made from it.
     */
    private Pixmap image = null;

    private Texture down = null;
    private Texture up = null;

    /**
     * A size or shape change only sets this flag; the images are rebuilt on the next update(dt).
     */
    private boolean toUpdate = false;
    /**
     * Set from isTouching only while the button is active; otherwise it keeps its last value.
     */
    private boolean touching = false;

    private Font font = null;

    public Button(String title, Color color, Shape shape, float x, float y, int width, int height) {
        super(title, x, y, 0f, width, height);
        this.shape = shape;

        this.font = new Font(Hateemo.font_0);
        this.font.setColor(1, 1, 1, 1);

        this.sprite.setColor(color);

        this.icon = new Sprite();

        // Builds both textures right away so the sprite has an image before the first update.
        this.update();
    }

    public void setFont(BitmapFont f) {
        this.font = new Font(f);
    }

    public Sprite getImage() {
        return this.icon;
    }

    public void setShape(Shape shape) {
        if (shape != this.shape) {
            this.toUpdate = true;
        }
        this.shape = shape;
    }

    public Shape getShape() {
        return this.shape;
    }

    @Override
    public void setWidth(int width) {
        if (width != getWidth()) {
            this.toUpdate = true;
        }
        super.setWidth(width);
    }

    @Override
    public void setHeight(int height) {
        if (height != getHeight()) {
            this.toUpdate = true;
        }
        super.setHeight(height);
    }

    private void update() {
        if (this.up != null) {// frees the previous build
            this.up.dispose();
            this.down.dispose();
        }
        // Width and height must be at least 18, or the stretched edges and centre get negative
        // sizes.
        this.image = new Pixmap((int) getWidth(), (int) getHeight(), Pixmap.Format.RGBA8888);
        this.image.setFilter(Pixmap.Filter.NearestNeighbour);

        int xoff = 0;
        int yoff = 3;

        Pixmap map = null;
        // A null shape throws here, since switching on a null enum fails.
        switch (this.shape) {
            case ROUND:
                map = round;
                break;
            case SQUARE:
                map = square;
                break;
        }

        // First line from up.
        this.image.drawPixmap(map, xoff + 0, 0, 9, 9, 0, 0, 9, 9);
        // Corners are copied at 9 by 9, while edges and centre stretch a 3-pixel strip; for width
        // 60, the top strip's 3 columns become 42.
        this.image.drawPixmap(map, xoff + 6, 0, 3, 9, 9, 0, (int) getWidth() - 18, 9);
        this.image.drawPixmap(map, xoff + 6, 0, 9, 9, (int) getWidth() - 9, 0, 9, 9);

        // Second line from up.
        this.image.drawPixmap(map, xoff + 0, 6, 9, 3, 0, 9, 9, (int) getHeight() - 18);
        this.image.drawPixmap(map, xoff + 6, 6, 9, 3, (int) getWidth() - 9, 9, 9, (int) getHeight() - 18);

        // Third line from up (start from bottom).
        this.image.drawPixmap(map, xoff + 0, 6, 9, 12, 0, (int) getHeight() - 12, 9, 12);
        // The bottom band is 12 rows tall, 3 more than the top, and is drawn after the sides so it
        // covers their last 3 rows.
        this.image.drawPixmap(map, xoff + 6, 6, 9, 12, (int) getWidth() - 9, (int) getHeight() - 12, 9, 12);
        this.image.drawPixmap(map, xoff + 6, 6, 3, 12, 9, (int) getHeight() - 12, (int) getWidth() - 18, 12);

        // Center of the button.
        this.image.drawPixmap(map, xoff + 6, 6, 3, 3, 9, 9, (int) getWidth() - 18, (int) getHeight() - 18);

        this.up = new Texture(this.image);
        this.up.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        this.image.dispose();// the texture holds the pixels now

        this.image = new Pixmap((int) getWidth(), (int) getHeight(), Pixmap.Format.RGBA8888);
        this.image.setFilter(Pixmap.Filter.NearestNeighbour);

        // The pressed frame starts 15 pixels to the right in the source, and every piece below is
        // placed 3 rows lower. The top 3 rows therefore stay empty, and the last 3 rows of the
        // bottom band fall outside the image.
        xoff = 15;

        // First line from up.
        this.image.drawPixmap(map, xoff + 0, 0, 9, 9, 0, 0 + 3, 9, 9);
        this.image.drawPixmap(map, xoff + 6, 0, 3, 9, 9, 0 + 3, (int) getWidth() - 18, 9);
        this.image.drawPixmap(map, xoff + 6, 0, 9, 9, (int) getWidth() - 9, 0 + 3, 9, 9);

        // Second line from up.
        this.image.drawPixmap(map, xoff + 0, 6, 9, 3, 0, 9 + 3, 9, (int) getHeight() - 18);
        this.image.drawPixmap(map, xoff + 6, 6, 9, 3, (int) getWidth() - 9, 9 + 3, 9, (int) getHeight() - 18);

        // Third line from up (start from bottom).
        this.image.drawPixmap(map, xoff + 0, 6, 9, 12, 0, (int) getHeight() - 12 + yoff, 9, 12);
        this.image.drawPixmap(map, xoff + 6, 6, 9, 12, (int) getWidth() - 9, (int) getHeight() - 12 + yoff, 9, 12);
        this.image.drawPixmap(map, xoff + 6, 6, 3, 12, 9, (int) getHeight() - 12 + yoff, (int) getWidth() - 18, 12);

        // Center of the button.
        this.image.drawPixmap(map, xoff + 6, 6, 3, 3, 9, 9 + 3, (int) getWidth() - 18, (int) getHeight() - 18);

        this.down = new Texture(this.image);
        this.down.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        this.image.dispose();

        // Re-applies the current texture, since the old pair was just disposed.
        this.sprite.setImage(touching ? down : up);
    }

    @Override
    public void render(SpriteBatch s) {
        super.render(s);

        if (this.touching) {
            // The icon's stored offset is changed only for this draw and restored below, for a net
            // of +2 normally and -1 while pressed.
            this.icon.setY(this.icon.getY() - 3);
        }

        this.icon.setY(this.icon.getY() + 2);
        this.icon.draw(s, this);
        this.icon.setY(this.icon.getY() - 2);

        if (this.touching) {
            this.icon.setY(this.icon.getY() + 3);
        }

        // These offsets re-centre the title for the font scale; scale 2 with bounds 40 by 10 gives
        // xoff -10 and yoff 7.5, and at scale 1 both are 0.
        float xscale = (1f - font.getScale()) / 2;
        float yscale = -(1f - font.getScale()) / 2;
        float xoff = xscale * font.getBounds(getTitle()).width / 2;
        float yoff = yscale * font.getBounds(getTitle()).height * 3 / 2;
        font.drawMultiline(s, getTitle(), getX() + 4 + xoff, 5 + (getY() + yoff) - (touching  ? 3 : 0));
    }

    @Override
    public void update(float dt) {
        if (this.active) {
            if (isTouching()) {
                this.touching = true;
            } else {
                this.touching = false;
            }
            if (isTouched()) {
                Hateemo.soundM.play(Hateemo.click);
            }
        }

        this.sprite.setImage(touching ? down : up);

        if (this.toUpdate) {
            this.update();
            this.toUpdate = false;
        }

        super.update(dt);
        // The title follows the background's horizontal scale and alpha while keeping the font's
        // own RGB.
        this.font.setScale(this.sprite.getScaleX());
        this.font.setColor(font.getColor().r, font.getColor().g, font.getColor().b, this.sprite.getColor().a);
    }
}
