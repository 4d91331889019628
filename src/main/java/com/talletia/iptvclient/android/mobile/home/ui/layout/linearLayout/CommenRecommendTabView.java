/*
 * Abstract LinearLayout base that adds nothing of its own; both constructors only pass context,
 * attributes and default style on to LinearLayout.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class CommenRecommendTabView extends LinearLayout {

	public CommenRecommendTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommenRecommendTabView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

}
