/*
 * Keeps a RelativeLayout at a portrait 202:290 width-to-height ratio by replacing the offered
 * measure specs with exact ones derived from the measured size, before RelativeLayout measures its
 * children.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.relativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PosterVerticalLayoutStyle extends RelativeLayout {

    /**
     * "w" derives the height from the width and "h" derives the width from the height; any other
     * mode, or a ratio of -1, leaves the offered specs unchanged.
     */
    private String sizeMode = "w";
    private int heightRatio = 290;
    private int widthRatio = 202;

    public PosterVerticalLayoutStyle(Context context) {
        super(context);
    }

    public PosterVerticalLayoutStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PosterVerticalLayoutStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the parent-offered size provisionally so the measured width and height can be read
        // below.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (sizeMode.length() > 0 && widthRatio != -1 && heightRatio != -1) {

            if (sizeMode.equals("w")) {
                int width = getMeasuredWidth();
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                // Integer division truncates: a width of 202 gives 290, 404 gives 580, and 300
                // gives 300*290/202 = 430.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * heightRatio / widthRatio, MeasureSpec.EXACTLY);
            } else if (sizeMode.equals("h")) {
                int height = getMeasuredHeight();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(height * widthRatio / heightRatio, MeasureSpec.EXACTLY);
            }
        }

        // The exact specs force the final size; RelativeLayout lays out its children within it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
