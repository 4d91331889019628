/*
 * Click handler that starts the update through the VersionUpdateFragment given at construction,
 * whichever view was clicked.
 */
package com.talletia.iptvclient.android.common.update;

import android.view.View;

class VersionUpdateClickListener implements View.OnClickListener {

    VersionUpdateClickListener(VersionUpdateFragment versionUpdateFragment) {
        fragment = versionUpdateFragment;
    }

    final VersionUpdateFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.startUpdate();
    }
}
