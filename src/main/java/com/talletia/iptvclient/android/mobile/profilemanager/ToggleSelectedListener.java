/*
 * Inverts the selected state of the detail fragment's recordings check view on every click: a
 * click on a selected view clears it, and a click on a clear view selects it.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class ToggleSelectedListener implements View.OnClickListener {
    final ProfileManagerDetailFragment fragment;

    ToggleSelectedListener(ProfileManagerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.recordingsCheck.isSelected()) {
            fragment.recordingsCheck.setSelected(false);
        } else {
            fragment.recordingsCheck.setSelected(true);
        }
    }
}
