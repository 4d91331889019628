/*
 * Closes the column-editing screen when its cancel view is clicked, by popping the owning
 * CustomColumnFragment, with no other change.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;

class ColumnCancelListener implements View.OnClickListener {
    final CustomColumnFragment outerFragment;

    ColumnCancelListener(CustomColumnFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onClick(View v) {
            outerFragment.pop();

    }
}
