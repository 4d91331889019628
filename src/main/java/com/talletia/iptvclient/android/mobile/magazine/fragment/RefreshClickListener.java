/*
 * Click handler whose only action is to put the held MyMagazine into edit mode through
 * enterEditMode.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class RefreshClickListener
		implements View.OnClickListener
{
	final MyMagazine magazine;

	RefreshClickListener(MyMagazine magazine) {this.magazine = magazine;}

	@Override
	public void onClick(View view)
	{
		magazine.enterEditMode();
	}
}
