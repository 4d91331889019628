/*
 * Confirm-dialog callback for MagazineWatchAddFragment: confirming deletes bookmarks through the
 * fragment's deleteBookmarks.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class ActionListener
		implements AlertDialogs.ConfirmCallback
{
	final MagazineWatchAddFragment fragment;

	ActionListener(MagazineWatchAddFragment fragment) {this.fragment = fragment;}

	@Override
	public void onConfirm()
	{
		fragment.deleteBookmarks();
	}

	/**
	 * Cancelling leaves the bookmark list and the current selection as they are.
	 */
	@Override
	public void onCancel()
	{

	}
}
