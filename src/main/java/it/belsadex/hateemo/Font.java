/*
 * Wraps a libGDX BitmapFont with its own colour and scale, applied to the font before each draw,
 * so the BitmapFont's settings come from whichever wrapper drew last. drawMultiline centres text
 * on the given point, and its word-wrapping overload builds the line breaks before drawing.
 */
package it.belsadex.hateemo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Font
{
	//--------------------------------------
	// variables
	private BitmapFont font  = null;
	private float      scale = 1.0f;
	private Color      color = new Color(1, 1, 1, 1);
	//--------------------------------------

	//--------------------------------------
	// constructors
	public Font(BitmapFont font)
	{
		this.font = font;
	}
	//--------------------------------------

	//--------------------------------------
	// set color
	public void setColor(Color color)
	{
		// The caller's Color is stored as given, so later setColor(r,g,b,a) or setAlpha calls
		// change that same object.
		this.color = color;
	}

	public void setColor(float r, float g, float b, float a)
	{
		this.color.set(r, g, b, a);
	}

	public Color getColor()
	{
		return color;
	}
	//--------------------------------------

	//--------------------------------------
	// set alpha
	public void setAlpha(float a)
	{
		this.color.set(this.color.r, this.color.g, this.color.b, a);
	}

	public float getAlpha()
	{
		return color.a;
	}
	//--------------------------------------

	//--------------------------------------
	// set bitmap font
	public void setBitmapFont(BitmapFont font)
	{
		this.font = font;
	}

	public BitmapFont getBitmapFont()
	{
		return font;
	}
	//--------------------------------------

	//--------------------------------------
	// set scale
	public void setScale(float scale)
	{
		this.scale = scale;
	}

	public float getScale()
	{
		return scale;
	}
	//--------------------------------------

	//--------------------------------------
	// get text bounds
	public BitmapFont.TextBounds getBounds(String str)
	{
		// Measured with whatever scale the BitmapFont currently holds, not necessarily this
		// wrapper's scale.
		return font.getMultiLineBounds(str);
	}
	//--------------------------------------

	//--------------------------------------
	// text drawing
	public void draw(SpriteBatch batch, String str, float x, float y)
	{
		font.setColor(color);
		font.setScale(scale);
		font.draw(batch, str, x, y);
	}

	public void drawMultiline(SpriteBatch batch, String str, float x, float y)
	{
		font.setColor(color);
		font.setScale(scale);
		// The bounds are measured after setScale, and the offsets add w/2*(1/s-1): at scale 1, x
		// is the centre; at scale 2 with w 100, x shifts by +25 and, with h 40, y becomes y+10.
		font.drawMultiLine(batch, str, x - (font.getMultiLineBounds(str).width/2.0f*1/font.getScaleX() - font.getMultiLineBounds(str).width/2.0f),
									   y + font.getMultiLineBounds(str).height/2.0f + (font.getMultiLineBounds(str).height/2.0f*1/font.getScaleY() - font.getMultiLineBounds(str).height/2.0f),
								       0, BitmapFont.HAlignment.CENTER);
	}

	public void drawMultiline(SpriteBatch batch, String str, float x, float y, int maxWidth)
	{
		// wrap text at maxWidth
		String[] words = str.split(" ");

		// A greedy wrap that splits on single spaces and starts a new line when the next word
		// would exceed maxWidth; the widths are measured before this wrapper's scale is applied.
		String text 	= words[0];
		String line	= words[0];

		// Each word is appended after either a space or a newline, so the output keeps the input's
		// word order with one separator between words.
		for (int i = 1; i < words.length; ++i)
		{
			if (font.getBounds(line + " " + words[i]).width <= maxWidth)
			{
				text += " ";
				line = line + " " + words[i];
			}
			else
			{
				text += "\n";
				line = words[i];
			}
			text += words[i];
		}

		drawMultiline(batch, text, x, y);
	}
	//--------------------------------------
}
