/*
 * Back click handler that finishes the activity hosting MagazineEditMagzInfoStep3, closing the
 * whole screen.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class BackClickListener
		implements View.OnClickListener
{
	final MagazineEditMagzInfoStep3 step;

	BackClickListener(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onClick(View view)
	{
		step.getActivity().finish();
	}
}
