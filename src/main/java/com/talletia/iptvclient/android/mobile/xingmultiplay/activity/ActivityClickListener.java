/*
 * Passes each click on the views it listens to on to the activity's handleWindowClick, together
 * with the clicked view.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import android.view.View;

/** 按键监听 */
class ActivityClickListener implements View.OnClickListener {
    final XingMultiPlayActivity activity;

    ActivityClickListener(XingMultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleWindowClick(view);
    }
}
