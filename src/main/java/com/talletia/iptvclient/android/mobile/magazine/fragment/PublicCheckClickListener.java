/*
 * Flips the public checkbox on each click of this view. The add and modify reply handlers read the
 * checked state later.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class PublicCheckClickListener
		implements View.OnClickListener
{
	final MagazineEditMagzInfoStep3 step;

	PublicCheckClickListener(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onClick(View view)
	{
		if (step.publicCheckBox.isChecked())
		{
			step.publicCheckBox.setChecked(false);
		}
		else
		{
			step.publicCheckBox.setChecked(true);
		}
	}
}
