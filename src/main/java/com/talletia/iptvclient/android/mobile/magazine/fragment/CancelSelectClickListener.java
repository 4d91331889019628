/*
 * Cancel click in MagazineWatchAddFragment: clears editMode before calling toggleEditMode, then
 * empties the adapter's selection when an adapter exists.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class CancelSelectClickListener
		implements View.OnClickListener
{
	final MagazineWatchAddFragment fragment;

	CancelSelectClickListener(MagazineWatchAddFragment fragment) {this.fragment = fragment;}

	@Override
	public void onClick(View view)
	{
		fragment.editMode = false;
		fragment.toggleEditMode();

		if (fragment.bookmarkAdapter != null)
		{
			fragment.bookmarkAdapter.clearSelection();
		}
	}
}
