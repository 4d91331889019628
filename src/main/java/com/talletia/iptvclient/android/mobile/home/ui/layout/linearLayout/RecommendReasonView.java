/*
 * LinearLayout subclass that adds no behavior of its own. It has only the attribute-taking
 * constructors, so it can be inflated from XML but not built from a bare Context.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RecommendReasonView extends LinearLayout {
    private String logTag = "RecommendReasonView";

    public RecommendReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendReasonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
