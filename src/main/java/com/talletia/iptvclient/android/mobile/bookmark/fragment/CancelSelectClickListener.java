/*
 * Leaves select mode on the bookmark page and drops any chosen items.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import android.view.View;

/** Bookmark page CancelSelectClickListener  */
class CancelSelectClickListener implements View.OnClickListener{
    final BookMarkNewFragment fragment;
    CancelSelectClickListener(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before updateSelectMode so that method sees the new state.
        fragment.isSelectMode = false;
        fragment.updateSelectMode();
        // The adapter may not exist yet, so the selection is cleared only when it does.
        if(fragment.adapter != null){
            fragment.adapter.clearSelection();
        }
    }
}
