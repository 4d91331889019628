/*
 * Opens the delete dialog only when there is something to delete.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;

class ColumnConfirmListener implements View.OnClickListener {
    final CustomColumnFragment outerFragment;

    ColumnConfirmListener(CustomColumnFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onClick(View v) {
        // Two cases do nothing: a null adapter, or a selection of zero items.
        if (this.outerFragment.columnAdapter != null && this.outerFragment.columnAdapter.getSelectedItems().size() != 0) {
            this.outerFragment.showDeleteDialog();
        }
    }
}
