/*
 * Puts the column screen into edit mode with nothing selected, and only when there is at least one
 * column.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class ColumnSelectAllListener implements View.OnClickListener {
    final CustomColumnFragment outerFragment;

    ColumnSelectAllListener(CustomColumnFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty column list skips every step below, so edit mode is not entered.
        if (outerFragment.columnList != null && outerFragment.columnList.size() > 0) {
            outerFragment.editMode = true;
            outerFragment.toggleEditMode();

            // The flag and the label are reset even when the adapter is null. The selection is
            // cleared and the delete button refreshed only if an adapter exists.
            outerFragment.allSelected = false;
            outerFragment.selectAllText.setText(StringResolver.getString(R.string.common_select_all));
            if (outerFragment.columnAdapter != null) {
                outerFragment.columnAdapter.clearSelection();
                outerFragment.updateDeleteButton();
            }
        }
    }
}
