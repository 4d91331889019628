/*
 * Closes the queue screen when its close button is tapped, by finishing the activity it was built
 * with.
 */
package com.talletia.iptvclient.android.common.googlecast.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MediaQueueActivity activity;

    CloseClickListener(MediaQueueActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
