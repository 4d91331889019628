/*
 * Abstract LinearLayout base for column views that adds only three constructors passing their
 * arguments straight to LinearLayout; VideoColumnView builds on its one-argument form.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class CommonVideoColumnView extends LinearLayout {

	public CommonVideoColumnView(Context context) {
		super(context);
	}

	public CommonVideoColumnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonVideoColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
