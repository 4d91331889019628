/*
 * A plain LinearLayout subclass whose two constructors hand context, attributes and default style
 * straight to LinearLayout; the log TAG field is its only addition.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DynamicColumnViewLayout extends LinearLayout {
	private static final String TAG = DynamicColumnViewLayout.class.getSimpleName();

	public DynamicColumnViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DynamicColumnViewLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
}
