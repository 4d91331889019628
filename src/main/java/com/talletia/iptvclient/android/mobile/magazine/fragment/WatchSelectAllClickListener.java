/*
 * Toggles select-all on the watch list. It flips allSelected, relabels the button with the
 * opposite action, updates the adapter selection, and passes the new selected count to the delete
 * button.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class WatchSelectAllClickListener implements View.OnClickListener {
    final MagazineWatchAddFragment fragment;

    WatchSelectAllClickListener(MagazineWatchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.allSelected = !fragment.allSelected;
        if (fragment.allSelected) {
            // Once everything is selected, the label offers "select none" for the next tap.
            fragment.selectAllText.setText(StringResolver.getString(R.string.common_select_null));
            // With no adapter yet, the flag and label still flip but no selection or delete-button
            // update happens.
            if (fragment.bookmarkAdapter != null) {
                fragment.bookmarkAdapter.selectAll();
                fragment.updateDeleteButton(fragment.bookmarkAdapter.getSelectedList().size());
            }
        } else {
            fragment.selectAllText.setText(StringResolver.getString(R.string.common_select_all));
            if (fragment.bookmarkAdapter != null) {
                fragment.bookmarkAdapter.clearSelection();
                fragment.updateDeleteButton(fragment.bookmarkAdapter.getSelectedList().size());
            }
        }
    }
}
