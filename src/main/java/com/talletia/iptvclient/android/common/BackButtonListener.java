/*
 * Click handler that closes the scan screen it was built for by finishing that CaptureActivity.
 */
package com.talletia.iptvclient.android.common;

import android.view.View;

/**
 * Leaves the scan screen.
 */
class BackButtonListener implements View.OnClickListener {

    final CaptureActivity activity;

    BackButtonListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
