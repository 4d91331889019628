/*
 * On a non-empty bookmark list, the click enters edit mode and resets allSelected and the
 * select-all label. It then clears the adapter's selection and updates the delete button with the
 * new, zero, count.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class SelectAllClickListener
		implements View.OnClickListener
{
	final MagazineWatchAddFragment fragment;

	SelectAllClickListener(MagazineWatchAddFragment fragment) {this.fragment = fragment;}


	@Override
	public void onClick(View view)
	{
		// A null or empty bookmark list leaves every state unchanged.
		if (null != fragment.bookmarks && fragment.bookmarks.size() > 0)
		{
			fragment.editMode = true;
			fragment.toggleEditMode();

			fragment.allSelected = false;
			fragment.selectAllText.setText(StringResolver.getString(R.string.common_select_all));

			if (fragment.bookmarkAdapter != null)
			{
				fragment.bookmarkAdapter.clearSelection();
				fragment.updateDeleteButton(fragment.bookmarkAdapter.getSelectedList().size());
			}
		}
	}
}
