package it.belsadex.hateemo;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Utils
{
	//--------------------------------------
	// cut 'frames' regions of w x h from the texture, row by row, starting at x, y
	public static TextureRegion[] createSheet(Texture t, int frames, int x, int y, int rows, int cols, int w, int h)
	{
		TextureRegion[] sheet = new TextureRegion[frames];
		for (int k = 0; k < frames; ++k)
			sheet[k] = new TextureRegion(t, x + (k % cols) * w, y + (k / cols) * h, w, h);

		return sheet;
	}
	//--------------------------------------

	//--------------------------------------
	// euclidean distance between two points
	public static float getDistance(float x1, float y1, float x2, float y2)
	{
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
	//--------------------------------------
}
