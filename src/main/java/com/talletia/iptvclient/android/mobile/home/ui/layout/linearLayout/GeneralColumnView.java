package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the stacked home columns (recommended channels, VODs, TVOD, today's picks, dynamic
 * columns): a vertical LinearLayout that each column inflates its own layout into.
 */
public class GeneralColumnView extends LinearLayout {

    public GeneralColumnView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GeneralColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public GeneralColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
