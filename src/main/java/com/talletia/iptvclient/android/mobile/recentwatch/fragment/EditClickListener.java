/*
 * Enters edit mode when the edit control is tapped, but only if at least one record is loaded. It
 * then resets the select-all flag and its label, clears the adapter's selection, and sets the
 * delete button from the reset selection.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class EditClickListener implements View.OnClickListener {
    final WatchRecordFragment fragment;

    EditClickListener(WatchRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.records != null && fragment.records.size() > 0) {
            fragment.editMode = true;
            fragment.updateEditMode();
            fragment.allSelected = false;
            fragment.selectAllText.setText(StringResolver.getString(R.string.common_select_all));
            if (fragment.adapter != null) {
                fragment.adapter.resetSelection();
                fragment.updateDeleteButton(fragment.adapter.getSelectedList().size());
            }
        }
    }
}
