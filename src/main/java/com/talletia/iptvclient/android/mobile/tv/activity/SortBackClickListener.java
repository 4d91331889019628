package com.talletia.iptvclient.android.mobile.tv.activity;

import android.app.Activity;
import android.view.View;

/**
 * Back arrow of the sort screens: leaves without saving.
 */
class SortBackClickListener implements View.OnClickListener {
    final Activity activity;

    SortBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
