/*
 * Click handler whose only action is to take the held MyMagazine out of edit mode by calling
 * exitEditMode.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class ActionClickListener
		implements View.OnClickListener
{
	final MyMagazine magazine;

	ActionClickListener(MyMagazine magazine) {this.magazine = magazine;}

	@Override
	public void onClick(View view)
	{
		magazine.exitEditMode();
	}
}
