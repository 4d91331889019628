/*
 * Routes a click on the attached view to fragment.saveDuration; the listener keeps no state of its
 * own.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

/**
 * Triggers saving of the chosen duration.
 */
class TimeDurationSaveListener implements View.OnClickListener {

    final TimeDurationFragment fragment;

    TimeDurationSaveListener(TimeDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveDuration();
    }
}
