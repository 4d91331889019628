/*
 * Forwards a tap on the parental lock switch to its fragment, which restores the checkbox and asks
 * for confirmation.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

class ParentalSwitchClickListener implements View.OnClickListener {
    final ParentalControlFragmentNew fragment;

    ParentalSwitchClickListener(ParentalControlFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSwitchClicked();
    }
}
