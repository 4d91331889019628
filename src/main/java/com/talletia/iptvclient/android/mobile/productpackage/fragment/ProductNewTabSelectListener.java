/*
 * Click handler for the first tab of the product screen. It moves the pager to page 0 and swaps
 * the selected and normal text colours between the two tabs.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

class ProductNewTabSelectListener implements View.OnClickListener {
	final ProductNewFragment fragment;

	ProductNewTabSelectListener(ProductNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		// Ignore taps within 200 ms of the previous one
		if (now - fragment.lastClickTime >= 200) {
			fragment.viewPager.setCurrentItem(0);
			// Each colour is applied from the current theme and registered with the activity under
			// "textColor", so the registration matches the colour just set.
			fragment.purchaseTab.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
			fragment.activity.registerThemeAttr(fragment.purchaseTab, "textColor", R.color.download_tag_title_selected);
			fragment.packageTab.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
			fragment.activity.registerThemeAttr(fragment.packageTab, "textColor", R.color.download_tag_title_normal);
			// lastClickTime is shared with the other tab's listener, so a tap on either tab within
			// 200 ms of a handled tap is dropped. For example, after a tap handled at t=1000, a
			// tap at 1150 is ignored and one at 1200 goes through.
			fragment.lastClickTime = now;
		}
	}
}
