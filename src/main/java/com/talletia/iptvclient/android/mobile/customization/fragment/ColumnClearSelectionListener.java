/*
 * Leaves column edit mode and empties the adapter's selection, working on the owning fragment's
 * shared state.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;

class ColumnClearSelectionListener implements View.OnClickListener {
    final CustomColumnFragment outerFragment;

    ColumnClearSelectionListener(CustomColumnFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is set to false before toggleEditMode() runs. The adapter step is skipped when
        // no adapter exists yet.
        outerFragment.editMode = false;
        outerFragment.toggleEditMode();
        if (outerFragment.columnAdapter != null) {
            outerFragment.columnAdapter.clearSelection();
        }
    }
}
