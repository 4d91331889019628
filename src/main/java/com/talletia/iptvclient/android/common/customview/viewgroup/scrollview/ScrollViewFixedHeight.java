/*
 * Vertical ScrollView whose height is capped at 40% of the default display's height. onMeasure
 * rewrites the incoming height spec to the smaller of the parent's size and that cap, then
 * measures as usual.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ScrollView;

public class ScrollViewFixedHeight extends ScrollView{

	public ScrollViewFixedHeight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollViewFixedHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewFixedHeight(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
		int mHeightSizePre = MeasureSpec.getSize(heightMeasureSpec);
		// E.g. a 2000 pixel display gives a cap of 800: a parent giving EXACTLY 1200 becomes 800,
		// while one giving 600 stays 600.
		float wantHeight = getScreenHeight(getContext()) * 0.4F;
		int mHeightSize = 0;

		if(mHeightMode == MeasureSpec.EXACTLY) {
			if(mHeightSizePre <= wantHeight) {
				mHeightSize = mHeightSizePre;
			} else {
				mHeightSize = (int) wantHeight;
			}
		}
		// When the parent sets no limit, the cap itself becomes the size.
		if(mHeightMode == MeasureSpec.UNSPECIFIED) {
			mHeightSize = (int) wantHeight;
		}
		if(mHeightMode == MeasureSpec.AT_MOST) {
			if(mHeightSizePre <= wantHeight) {
				mHeightSize = mHeightSizePre;
			} else {
				mHeightSize = (int) wantHeight;
			}
		}

		// The original mode is kept (an unspecified one becomes AT_MOST), so an AT_MOST parent still
		// lets the content be shorter than the cap.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeightSize,
				mHeightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mHeightMode);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Returns the default display's height in pixels, as reported by the window manager.
	 */
	private int getScreenHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		return display.getHeight();
	}
}
