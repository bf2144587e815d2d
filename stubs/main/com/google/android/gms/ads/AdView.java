// Stand-in for Google Mobile Ads' AdView: a real android View that shows a plain banner
// placeholder (a solid colour) while an ad is loaded. It is measured from its AdSize (dp
// converted to pixels). loadAd keeps the request and shows the banner; destroy clears it for good,
// so a destroyed view loads nothing. Both are logged under the tag "Ads". Visibility is the View's
// own.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	/** Colour of the placeholder banner. */
	private static final int BANNER_COLOR = 0xFF2E7D32;

	private AdSize adSize = null;
	private String adUnitId = null;
	private AdRequest request = null;
	private boolean destroyed = false;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Loads the banner for the given request: the request is kept and the placeholder is drawn.
	 * A destroyed view ignores it.
	 */
	public void loadAd(AdRequest request) {
		if (adSize == null || adUnitId == null)
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		if (destroyed)
			return;
		this.request = request;
		Log.d("Ads", "banner loaded");
		invalidate();
	}

	/**
	 * Drops the loaded ad for good. The view stays in its layout but draws nothing.
	 */
	public void destroy() {
		this.request = null;
		this.destroyed = true;
		Log.d("Ads", "banner destroyed");
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0, height = 0;
		if (adSize != null) {
			float density = getResources().getDisplayMetrics().density;
			width = Math.round(adSize.widthDp * density);
			height = Math.round(adSize.heightDp * density);
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (request != null)
			canvas.drawColor(BANNER_COLOR);
	}
}
