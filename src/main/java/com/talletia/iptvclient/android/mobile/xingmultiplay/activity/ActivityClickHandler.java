/*
 * Forwards each click on a view it listens to straight to the owning activity's handleWindowClick,
 * along with the clicked view.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import android.view.View;

/** 按键监听 */
class ActivityClickHandler implements View.OnClickListener {
    final XingMultiPlayActivity activity;

    ActivityClickHandler(XingMultiPlayActivity xingMultiPlayActivity) {
        this.activity = xingMultiPlayActivity;
    }

    @Override
    public void onClick(View view) {
        activity.handleWindowClick(view);
    }
}
