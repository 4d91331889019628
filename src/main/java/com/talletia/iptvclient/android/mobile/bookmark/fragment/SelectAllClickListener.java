/*
 * Enters select mode on the bookmark page, starting with nothing selected and the toggle label set
 * to "select all".
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

/** Bookmark page SelectAllClickListener  */
class SelectAllClickListener implements View.OnClickListener{
    final BookMarkNewFragment fragment;
    SelectAllClickListener(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With a null or empty bookmark list the click is ignored, so select mode never opens on
        // an empty page.
        if(fragment.bookMarks != null && fragment.bookMarks.size() > 0){
            fragment.isSelectMode = true;
            fragment.updateSelectMode();
            // Resetting isAllSelected keeps the flag in step with the "select all" label, so the
            // next toggle click selects everything.
            fragment.isAllSelected = false;
            fragment.selectAllText.setText(StringResolver.getString(R.string.common_select_all));
            if(fragment.adapter != null){
                fragment.adapter.clearSelection();
                // The count is read back from the adapter after clearing rather than set to zero
                // directly.
                fragment.updateSelectedCount(fragment.adapter.getSelectedItems().size());
            }
        }
    }
}
