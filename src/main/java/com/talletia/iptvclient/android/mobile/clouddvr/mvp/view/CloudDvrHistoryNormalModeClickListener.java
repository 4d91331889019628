/*
 * Returns the history screen from edit mode to normal mode on click. It makes the fragment's
 * normalMode current and applies it.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class CloudDvrHistoryNormalModeClickListener implements View.OnClickListener {

    final CloudDvrHistoryFragment.EditMode owner;

    CloudDvrHistoryNormalModeClickListener(CloudDvrHistoryFragment.EditMode owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // currentMode is stored before apply() so the two stay in step.
        owner.fragment.currentMode = owner.fragment.normalMode;
        owner.fragment.currentMode.apply();
    }
}
