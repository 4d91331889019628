/*
 * Flips between selecting every bookmark and selecting none, keeping the button label, the adapter
 * selection and the shown count in step.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

/** Bookmark page ToggleSelectClickListener  */
class ToggleSelectClickListener implements View.OnClickListener{
    final BookMarkNewFragment fragment;
    ToggleSelectClickListener(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first and then picks the branch, so it holds the state after this
        // click.
        fragment.isAllSelected = !fragment.isAllSelected;
        if(fragment.isAllSelected){
            // Once everything is selected the label offers the opposite action, selecting none.
            fragment.selectAllText.setText(StringResolver.getString(R.string.common_select_null));
            if(fragment.adapter != null){
                fragment.adapter.selectAll();
                // The count comes from the adapter, so with 5 bookmarks it shows 5 after selecting
                // all.
                fragment.updateSelectedCount(fragment.adapter.getSelectedItems().size());
            }
        }else{
            // Turning back clears the selection and the label returns to "select all".
            fragment.selectAllText.setText(StringResolver.getString(R.string.common_select_all));
            if(fragment.adapter != null){
                fragment.adapter.clearSelection();
                fragment.updateSelectedCount(fragment.adapter.getSelectedItems().size());

            }
        }
    }
}
