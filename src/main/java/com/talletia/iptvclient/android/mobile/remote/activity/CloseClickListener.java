/*
 * Click listener that closes the remote activity it was built with by calling finish on it.
 */
package com.talletia.iptvclient.android.mobile.remote.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RemoteActivity activity;

    CloseClickListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
