/*
 * Shows the cover picker popup anchored at the bottom of coverLayout. The popup is created, and
 * given the step's dialogListener, only on the first click, then reused.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.cover.CoverSelectPopup;

class ShowDialogClickListener
		implements View.OnClickListener
{
	final MagazineEditMagzInfoStep3 step;

	ShowDialogClickListener(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onClick(View view)
	{
		if (step.imagePickDialog == null)
		{
			step.imagePickDialog = new CoverSelectPopup(step.activity);
			step.imagePickDialog.setListener(step.dialogListener);
		}
		step.imagePickDialog.showAtBottom(step.coverLayout);
	}
}
