/*
 * Click listener that simply finishes the photo clip activity it was built with, closing that
 * screen.
 */
package com.talletia.iptvclient.android.mobile.magazine.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MagzPhotoClipActivity activity;

    CloseClickListener(MagzPhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
