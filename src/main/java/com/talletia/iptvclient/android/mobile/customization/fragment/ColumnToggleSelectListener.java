/*
 * Flips between selecting every column and selecting none, and keeps the label, the adapter
 * selection and the delete button in step with the shared allSelected flag.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class ColumnToggleSelectListener implements View.OnClickListener {
    final CustomColumnFragment outerFragment;

    ColumnToggleSelectListener(CustomColumnFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onClick(View view) {
        // Example: false becomes true, so everything is selected and the label offers the
        // select-none text. A second click clears the selection and restores the select-all text.
        this.outerFragment.allSelected = !this.outerFragment.allSelected;
        // The flag and the label change even with a null adapter. Only the selection and the
        // button update are skipped.
        if (this.outerFragment.allSelected) {
            this.outerFragment.selectAllText.setText(StringResolver.getString(R.string.common_select_null));
            if (this.outerFragment.columnAdapter != null) {
                this.outerFragment.columnAdapter.selectAll();
                this.outerFragment.updateDeleteButton();
                return;
            }
            return;
        }
        this.outerFragment.selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        if (this.outerFragment.columnAdapter != null) {
            this.outerFragment.columnAdapter.clearSelection();
            this.outerFragment.updateDeleteButton();
        }
    }
}
