/*
 * Scales views and design sizes to the current screen from the display metrics of the application
 * context. adaptView multiplies a view's positive sizes, margins, padding and text size by one
 * factor and tags the view, so a second call on it changes nothing.
 */
package com.talletia.iptvclient.common.uiframe;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.BaseApp;

/**
 * Fits views to the screen. Layouts are drawn for a 360dp-wide phone: adaptView scales a view's
 * size, margins, padding and text by the screen's width against that, once per view. scaleWidth and
 * scaleHeight turn sizes of the 480x800 design into pixels of this screen.
 */
public class ViewUtils {
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_WIDTH_PX = 480f;
    private static final float DESIGN_HEIGHT_PX = 800f;

    static DisplayMetrics metrics() {
        Context context = BaseApp.getContext();
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = metrics();
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public static int scaleWidth(int designPx) {
        // The product is an int, then divided as a float: 100 design px on a 1080 px wide screen
        // gives 225; with no context the width is 0, so every result is 0.
        return Math.round(designPx * getScreenWidth() / DESIGN_WIDTH_PX);
    }

    public static int scaleHeight(int designPx) {
        DisplayMetrics metrics = metrics();
        // Unlike scaleWidth, a missing context leaves the value unscaled.
        return metrics == null ? designPx : Math.round(designPx * metrics.heightPixels / DESIGN_HEIGHT_PX);
    }

    static float factor() {
        DisplayMetrics metrics = metrics();
        if (metrics == null || metrics.density <= 0) {
            return 1f;
        }
        // The shorter side in dp keeps the factor the same in either orientation: 1200x1920 px at
        // density 2 gives 600 / 360, about 1.67.
        float widthDp = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        return widthDp / DESIGN_WIDTH_DP;
    }

    static int scale(int value, float factor) {
        // Zero and negative values stay, so MATCH_PARENT and WRAP_CONTENT are kept.
        return value > 0 ? Math.round(value * factor) : value;
    }

    public static void adaptView(View view) {
        if (view == null || view.getTag(R.id.uiframe_adapted) != null) {
            return;
        }
        // The tag is set before the factor test, so a view first seen with a factor near 1 is
        // never scaled by a later call.
        view.setTag(R.id.uiframe_adapted, Boolean.TRUE);
        float f = factor();
        // Factors from 0.95 to 1.05 leave the view as laid out.
        if (Math.abs(f - 1f) < 0.05f) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = scale(params.width, f);
            params.height = scale(params.height, f);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(scale(margins.leftMargin, f), scale(margins.topMargin, f),
                        scale(margins.rightMargin, f), scale(margins.bottomMargin, f));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scale(view.getPaddingLeft(), f), scale(view.getPaddingTop(), f),
                scale(view.getPaddingRight(), f), scale(view.getPaddingBottom(), f));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // getTextSize is already in pixels, so the new size is given in pixels too.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * f);
        }
    }
}
