/*
 * Handles the result of a bookmark delete for MagazineWatchAddFragment. Only return code "0"
 * changes anything, and any other code is only logged. On success the deleted items are removed
 * from bookmarks, the adapter and the selected-count and delete-button labels are refreshed, and
 * edit mode is switched off. A BookMarkChangedEvent is then posted for other listeners.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.common.eventbus.bookmark.BookMarkChangedEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class BookMarkDeleteCallback
		implements SDKBookMarkMgr.OnDelBookMarkReturnListener
{
	final MagazineWatchAddFragment fragment;

	final ArrayList selectedItems;

	BookMarkDeleteCallback(MagazineWatchAddFragment fragment, ArrayList list) {this.fragment = fragment;selectedItems = list;}

	@Override
	public void onDelBookMarkReturn(String returnCode, String errorMsg)
	{
		LogEx.d("MagazineWatchAddFragment", "returncode = " + returnCode + " errormsg  = " + errorMsg);
		if (TextUtils.equals(returnCode, "0"))
		{
			// removeAll matches by equals, so items in selectedItems are dropped from bookmarks by
			// equality.
			fragment.bookmarks.removeAll(selectedItems);
			fragment.bookmarkAdapter.notifyDataSetChanged();
			fragment.updateSelectedCount(fragment.bookmarkAdapter.getSelectedList().size());
			fragment.updateDeleteButton(fragment.bookmarkAdapter.getSelectedList().size());
			fragment.editMode = false;
			fragment.onLoadFinished();
			EventBus.getDefault().post(new BookMarkChangedEvent());
		}
	}
}
