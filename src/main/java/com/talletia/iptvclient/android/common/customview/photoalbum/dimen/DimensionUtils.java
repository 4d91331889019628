/*
 * Converts density-independent pixels to pixels using the given resources' display metrics. For
 * example, 1 dp at density 2.0 gives 2.0 px.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.dimen;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 尺寸转换
 */
public class DimensionUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dipToPx(Resources resources, float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.getDisplayMetrics());
    }

}
