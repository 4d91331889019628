/*
 * Plain ViewPager subclass offering the two standard view constructors and adding only a private
 * enabled flag initialised to true.
 */
package com.talletia.iptvclient.android.common.customview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPage extends ViewPager {

    private boolean enabled=true;
    public CustomViewPage(Context context) {
        super(context);
    }
    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
