/*
 * Toggles select-all on the edit bar. Turning allSelected on switches the label to its deselect
 * text and calls the adapter's refreshData; turning it off restores the select-all label and
 * resets the adapter's selection. The label changes even when there is no adapter yet. After
 * either change, the delete button is shown or hidden from the adapter's resulting selection.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class SelectAllClickListener implements View.OnClickListener {
    final WatchRecordFragment fragment;

    SelectAllClickListener(WatchRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.allSelected = !fragment.allSelected;

        if (fragment.allSelected) {
            fragment.selectAllText.setText(StringResolver.getString(R.string.common_select_null));
            if (fragment.adapter != null) {
                fragment.adapter.refreshData();
                fragment.updateDeleteButton(fragment.adapter.getSelectedList().size());
            }
        } else {
            fragment.selectAllText.setText(StringResolver.getString(R.string.common_select_all));
            if (fragment.adapter != null) {
                fragment.adapter.resetSelection();
                fragment.updateDeleteButton(fragment.adapter.getSelectedList().size());
            }
        }
    }
}
