package it.belsadex.hateemo;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Filter;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * Nine-slice panel built from the Hateemo.panel image. The 9x9 corners are copied as they are, and
 * the 3-pixel strip starting at source 6 is stretched to fill the edges and centre. This means the
 * source must be at least 15x15.
 */
public class Panel extends Entity {
	// Hateemo.panel must be loaded before any Panel is created.
	private static Pixmap map = new Pixmap(Hateemo.panel);// input image, shared by every panel

	private Pixmap image = null;// output image
	private Texture texture = null;// output texture

	private boolean toUpdate = false;// check if to update the panel

	private int width, height;// output size

	/**
	 * Width and height should be at least 18. Below that, the stretched edge and centre sizes
	 * become negative. For example, width 100 stretches the top edge to 82 pixels.
	 */
	public Panel(float x, float y, int width, int height) {
		super(x, y);

		this.width = width;// set size
		this.height = height;

		update();// initialize the texture
	}

	/**
	 * Only marks the panel for a rebuild. The texture changes on the next update(dt).
	 */
	public void setWidth(int width) {// update width
		if (width != this.width)
			toUpdate = true;
		this.width = width;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {// update height
		if (height != this.height)
			toUpdate = true;
		this.height = height;
	}

	private void update() {// update texture using the pixmap
		this.image = new Pixmap(this.width, this.height, Format.RGBA8888);
		// This filter setting is global to Pixmap, so it also affects drawPixmap scaling
		// elsewhere.
		Pixmap.setFilter(Filter.NearestNeighbour);// no smooth rescale

		// draw the texture into the Pixmap
		// top corners
		this.image.drawPixmap(map, 0, 0, 9, 9, 0, 0, 9, 9);
		// Width minus 18 leaves room for the two 9-pixel corners.
		this.image.drawPixmap(map, 6, 0, 3, 9, 9, 0, this.width - 18,
				9);
		this.image.drawPixmap(map, 6, 0, 9, 9, this.width - 9, 0, 9, 9);
		// right and left sides
		this.image.drawPixmap(map, 0, 6, 9, 3, 0, 9, 9, this.height
				- 18);
		this.image.drawPixmap(map, 6, 6, 9, 3, this.width - 9,
				9, 9, this.height - 18);
		// bottom corners
		this.image.drawPixmap(map, 0, 6, 9, 9, 0, this.height - 9, 9,
				9);
		this.image.drawPixmap(map, 6, 6, 9, 9, this.width - 9,
				this.height - 9, 9, 9);
		// bottom side and center
		this.image
				.drawPixmap(map, 6, 6, 3, 9, 9, this.height - 9, this.width - 18, 9);
		this.image.drawPixmap(map, 6, 6, 3, 3, 9, 9, this.width - 18, this.height - 18);

		// refomat the texture from the image Pixmap
		if (this.texture != null)
			this.texture.dispose();// free the previous build
		this.texture = new Texture(image);
		this.texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);// no smoothing
		this.image.dispose();// the texture holds the pixels now
		this.sprite.setImage(texture);// assign the texture to the sprite
	}

	@Override
	public void update(float dt) {
		if (toUpdate) {
			update();
			toUpdate = false;
		}

		super.update(dt);// update all entity things
	}
}
