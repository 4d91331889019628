/*
 * Click handler whose only effect is hiding the soft keyboard of MagazineEditMagzInfoStep3.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class SaveClickListener
		implements View.OnClickListener
{
	final MagazineEditMagzInfoStep3 step;

	SaveClickListener(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onClick(View view)
	{
		step.hideSoftInput();
	}
}
