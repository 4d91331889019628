/*
 * Puts the manager screen into edit mode on click. It makes the fragment's editMode current and
 * applies it.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class CloudDvrManagerEditModeClickListener implements View.OnClickListener {

    final CloudDvrManagerFragment.NormalMode owner;

    CloudDvrManagerEditModeClickListener(CloudDvrManagerFragment.NormalMode owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // The mode is recorded first, then applied, so currentMode reflects what is displayed.
        owner.fragment.currentMode = owner.fragment.editMode;
        owner.fragment.currentMode.apply();
    }
}
