/*
 * Draws a frame's background once, at construction, by stretching pieces of the shared frame
 * pixmap to the component's size in nine-slice style, and sets the result as the sprite's texture.
 */
package it.belsadex.hateemo.gui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import it.belsadex.hateemo.Hateemo;

public class Frame extends Component {

	/**
	 * Source pixmap, loaded once and read by every Frame build.
	 */
	private static Pixmap map = new Pixmap(Hateemo.frame);
	private Pixmap image = null;
	private Texture texture = null;
	
	public Frame(String title, Shape shape, float x, float y, float z, int width, int height) {
		super(title, x, y, z, width, height);
		update();
	}

	private void update(){
		// Corners keep 9x9 at the top and 9x12 at the bottom while the strips stretch. For a
		// 432x220 frame the top and bottom strips are 414 wide, the side strips 202 tall, and the
		// fill is 414x200.
		image = new Pixmap((int)getWidth(), (int)getHeight(), Pixmap.Format.RGBA8888); //CALCOLA LE RIGHE/COLONNE DA UNIONARE QUANDO
		// Nearest-neighbour keeps stretched pixels sharp instead of blending them.
		Pixmap.setFilter(Pixmap.Filter.NearestNeighbour);									//AGGIUGNONO ALTRI SHAPES
		image.drawPixmap(map, 0, 0, 9, 9, 0, 0, 9, 9);
		image.drawPixmap(map, 6, 0, 3, 9, 9, 0, (int)getWidth()-18, 9);
		image.drawPixmap(map, 6, 0, 9, 9, (int)getWidth()-9, 0, 9, 9);
		image.drawPixmap(map, 0, 6, 9, 3, 0, 9, 9, (int)getHeight()-18);
		image.drawPixmap(map, 6, 6, 9, 3, (int)getWidth()-9, 9, 9, (int)getHeight()-18);
		image.drawPixmap(map, 0, 6, 9, 12, 0, (int)getHeight()-12, 9, 12);
		image.drawPixmap(map, 6, 6, 9, 12, (int)getWidth()-9, (int)getHeight()-12, 9, 12);
		image.drawPixmap(map, 6, 6, 3, 12, 9, (int)getHeight()-12, (int)getWidth()-18, 12);
		image.drawPixmap(map, 6, 6, 3, 3, 9, 9, (int)getWidth()-18, (int)getHeight()-20);
		texture = new Texture(image);
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		image.dispose();// the texture holds the pixels now
		sprite.setImage(texture);
	}
}
