/*
 * Click handler for the second tab of the product screen. It moves the pager to page 1, gives this
 * tab the selected text colour and gives the first tab the normal one.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

class ProductNewTabSwitchListener implements View.OnClickListener {
	final ProductNewFragment fragment;

	ProductNewTabSwitchListener(ProductNewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		// Ignore taps within 200 ms of the previous one
		if (now - fragment.lastClickTime >= 200) {
			fragment.viewPager.setCurrentItem(1);
			// Each colour is applied from the current theme and also registered with the activity
			// under "textColor", keeping both in step.
			fragment.packageTab.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
			fragment.activity.registerThemeAttr(fragment.packageTab, "textColor", R.color.download_tag_title_selected);
			fragment.purchaseTab.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
			fragment.activity.registerThemeAttr(fragment.purchaseTab, "textColor", R.color.download_tag_title_normal);
			// This timestamp is shared with the first tab's listener, so the 200 ms window covers
			// taps on either tab.
			fragment.lastClickTime = now;
		}
	}
}
