/*
 * Flips the fragment's allSelected flag on each press of the select-all button: when it becomes
 * true the button shows the select-none label and every entry is selected, when false it shows the
 * select-all label and the selection is cleared.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class ToggleSelectClickListener implements View.OnClickListener {

    final LastWatchFragment fragment;

    ToggleSelectClickListener(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.allSelected = !fragment.allSelected;
        if (fragment.allSelected) {
            fragment.selectAllButton.setText(StringResolver.getString(R.string.common_select_null));
            fragment.selectAll();
        } else {
            fragment.selectAllButton.setText(StringResolver.getString(R.string.common_select_all));
            fragment.deselectAll();
        }
        // The delete button is refreshed last, so it sees the selection just changed.
        fragment.updateDeleteButton();
    }
}
