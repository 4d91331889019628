package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

/**
 * Shows pager page 0. It shares lastClickTime with the second tab, so both tabs debounce together.
 */
class FirstTabClickListener
		implements View.OnClickListener
{
	final MyMagazine magazine;

	FirstTabClickListener(MyMagazine magazine) {this.magazine = magazine;}

	@Override
	public void onClick(View view)
	{
		// ignore clicks arriving within 200 ms of the previous tab switch
		if (System.currentTimeMillis() - magazine.lastClickTime >= 200L)
		{
			magazine.viewPager.setCurrentItem(0);
			magazine.lastClickTime = System.currentTimeMillis();
		}
	}
}
