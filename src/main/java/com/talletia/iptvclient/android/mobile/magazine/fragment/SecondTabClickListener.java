/*
 * Switches MyMagazine's pager to page 1, ignoring clicks within 200 ms of the last switch.
 * lastClickTime is shared with the first tab's handler, so both tabs use one debounce window.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class SecondTabClickListener
		implements View.OnClickListener
{
	final MyMagazine magazine;

	SecondTabClickListener(MyMagazine magazine) {this.magazine = magazine;}

	@Override
	public void onClick(View view)
	{
		if (System.currentTimeMillis() - magazine.lastClickTime >= 200L)
		{
			magazine.viewPager.setCurrentItem(1);
			magazine.lastClickTime = System.currentTimeMillis();
		}
	}
}
