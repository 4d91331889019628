/*
 * Once layout has given the views real widths, scales the tab cursor horizontally so it spans the
 * width of stbFavLayout, then makes it visible.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class ProductNewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final ProductNewFragment fragment;

	ProductNewLayoutListener(ProductNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so the scaling runs once rather than on every later
		// layout pass.
		fragment.stbFavLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// The scale is the layout width divided by the cursor width. For example, a 300 px layout
		// and a 100 px cursor give 3.0.
		float scale = 1.0f * fragment.stbFavLayout.getWidth() / fragment.cursor.getWidth();
		fragment.cursor.setScaleX(scale);
		fragment.cursor.setVisibility(View.VISIBLE);
	}
}
