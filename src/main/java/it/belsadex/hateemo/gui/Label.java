package it.belsadex.hateemo.gui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.Font;

/**
 * Label con scritta;
 */
public class Label extends Component {

	/**
	 * BitmapFont
	 */
	private Font font = null;

	/**
	 * Allineamento
	 */
	private Align align = null;

	/**
	 * Lunghezza maxima
	 */
	private int maxWidth = 0;

	/**
	 * Costruttore.
	 * 
	 * @param title Dichiara la scritta
	 * @param font Dichiara il tipo di font.
	 * @param align Dichiara l'allineamento da utilizzare.
	 */
	public Label(String title, BitmapFont font, Align align, float x, float y, float z) {

		// Initial size comes from the title's bounds in the given font; update() recomputes it
		// right after with the wrapped Font.
		super(title, x, y, z, (int) font.getBounds(title).width, (int) font.getBounds(title).height);

		this.font = new Font(font);
		this.align = align;

		// Must run after font and align are set, since update() reads both.
		update();

	}

	/**
	 * Calcola la giusta allocazione.
	 */
	private void update() {

		setBoundsSize(font.getBounds(getTitle()).width, font.getBounds(getTitle()).height);
		bounds.setY(0);

		// The X offset shifts the text against getX() in render(). With width 40 at x 100: LEFT
		// draws from 100, CENTER from 80, RIGHT from 60.
		switch (align) {
			case LEFT:
				getBounds().setX(font.getBounds(getTitle()).width / 2);
			break;
			case CENTER:
				getBounds().setX(0);
			break;
			case RIGHT:
				getBounds().setX(-font.getBounds(getTitle()).width / 2);
			break;
		}

	}

	@Override
	public void render(SpriteBatch batch) {

		// A maxWidth of 0 means no wrapping; when wrapping, the alignment offset is ignored.
		if (maxWidth != 0) {
			font.drawMultiline(batch, getTitle(), getX(), getY(), maxWidth);
		} else {
			font.draw(batch, getTitle(), getX() - font.getBounds(getTitle()).width / 2 + getBounds().getX(), getY()
					+ (font.getBounds(getTitle()).height / 2));
		}

	}

	/**
	 * Dichiara la lunghezza massima.
	 * 
	 * @param max Dichiara la lunghezza.
	 */
	public void setMaxWidth(int max) {
		maxWidth = max;
	}

	/**
	 * Resistuisce la lunghezza massima.
	 * 
	 * @return La lunghezza massima.
	 */
	public int getMaxWidth() {
		return maxWidth;
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		// Bounds depend on the title, so they are recomputed on every change.
		update();
	}

	/**
	 * Dichiara l'allineamento del label.
	 * 
	 * @param align L'allineamento da impostare
	 */
	public void setAlignment(Align align) {
		this.align = align;
		update();
	}

	/**
	 * Restituisce l'allineamento.
	 * 
	 * @return L'allineamento del label.
	 */
	public Align getAlignment() {
		return align;
	}

	/**
	 * Imposta la BitmapFont.
	 * 
	 * @param font Font da impostare.
	 */
	public void setFont(BitmapFont font) {
		this.font.setBitmapFont(font);
		update();
	}

	/**
	 * Restutuisce la BitmapFont.
	 * 
	 * @return La BitmapFont.
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * Enum per l'allineamento della scritta.
	 */
	public static enum Align {
		LEFT, CENTER, RIGHT
	}

}
