/*
 * Starts saving the chosen option when the save button is tapped, by calling the option page's
 * save().
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule;

import android.view.View;

class SaveOptionClickListener implements View.OnClickListener {
    final SetOptionFragment fragment;

    SaveOptionClickListener(SetOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.save();
    }
}
