/*
 * Keeps a RelativeLayout at a fixed 75:35 width-to-height ratio by replacing the offered measure
 * specs with exact ones before the normal RelativeLayout measure pass.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.relativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PosterHorizontalLayoutStyleOne extends RelativeLayout {

	/**
	 * "w" derives the height from the width and "h" derives the width from the height; any other
	 * value, or a ratio of -1, keeps the offered specs.
	 */
	private String sizeMode = "w";
	private int heightRatio = 35;
	private int widthRatio = 75;
	

	public PosterHorizontalLayoutStyleOne(Context context) {
		super(context);
	}

	public PosterHorizontalLayoutStyleOne(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PosterHorizontalLayoutStyleOne(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A provisional size is set first so that getMeasuredWidth and getMeasuredHeight below
		// return the size the parent offered.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		if (sizeMode.length() > 0 && widthRatio != -1 && heightRatio != -1) {

			if (sizeMode.equals("w")) {
				int width = getMeasuredWidth();
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
				// Integer division truncates: a width of 750 gives 750*35/75 = 350, and a width of
				// 1000 gives 466.
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * heightRatio / widthRatio, MeasureSpec.EXACTLY);
			} else if (sizeMode.equals("h")) {
				int height = getMeasuredHeight();
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(height * widthRatio / heightRatio, MeasureSpec.EXACTLY);
			}
		}

		// Children are then measured against the exact, ratio-derived size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	

}
