/*
 * Submit click: sends an update when isEdit is set, otherwise submits a new magazine.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class ToggleEditClickListener
		implements View.OnClickListener
{
	final MagazineEditMagzInfoStep3 step;

	ToggleEditClickListener(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onClick(View view)
	{
		if (step.isEdit)
		{
			step.updateMagazine();
		}
		else
		{
			step.submitNewMagazine();
		}
	}
}
