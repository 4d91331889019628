/*
 * Flips MyMagazine's allSelected flag and passes the new value to the fragment behind the current
 * pager page. Item 0 gets updatePublishedList, and any other item gets setEditMode on the
 * unpublished fragment.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class EditModeClickListener
		implements View.OnClickListener
{
	final MyMagazine magazine;

	EditModeClickListener(MyMagazine magazine) {this.magazine = magazine;}

	@Override
	public void onClick(View view)
	{
		if (magazine.allSelected)
		{
			magazine.allSelected = false;
			if (magazine.viewPager.getCurrentItem() == 0)
			{
				magazine.publishedFragment.updatePublishedList(false);
			}
			else
			{
				magazine.unpublishedFragment.setEditMode(false);
			}
		}
		else
		{
			magazine.allSelected = true;
			if (magazine.viewPager.getCurrentItem() == 0)
			{
				magazine.publishedFragment.updatePublishedList(true);
			}
			else
			{
				magazine.unpublishedFragment.setEditMode(true);
			}
		}
	}
}
