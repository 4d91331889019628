/*
 * Callback for the delete confirmation: confirming deletes the selected bookmarks, cancelling does
 * nothing.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

/** Bookmark page BookMarkStateListener  */
class BookMarkStateListener implements AlertDialogs.ConfirmCallback{
    final BookMarkNewFragment fragment;
    BookMarkStateListener(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.deleteSelected();
    }

    /**
     * Cancel leaves the selection and select mode as they were.
     */
    @Override
    public void onCancel() {

    }
}
