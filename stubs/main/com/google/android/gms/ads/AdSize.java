// Stand-in for Google Mobile Ads' AdSize: the size of a banner in density-independent pixels.
// Only the standard banner (320x50 dp) is used by the game.
package com.google.android.gms.ads;

public final class AdSize {

	/** The standard phone banner, 320x50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int widthDp;
	final int heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
