/*
 * Keeps MagazineWatchAddFragment's selectedPrograms in step with removals made in the edit
 * adapter.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineEditAdapter;

class ItemRemoveCallback
		implements MagazineEditAdapter.ItemRemoveListener
{
	final MagazineWatchAddFragment fragment;

	ItemRemoveCallback(MagazineWatchAddFragment fragment) {this.fragment = fragment;}

	@Override
	public void onItemRemove(int i)
	{
		// Positions past the end are skipped, but the count texts are refreshed even when nothing
		// was removed.
		if (fragment.selectedPrograms.size() > i)
		{
			fragment.selectedPrograms.remove(i);
		}
		fragment.refreshCountTexts();
	}
}
