package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.ActivityNavigator;

class ShortCutNavOptionDClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavOptionDClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the booking list (the "My subscriptions" entry) on the host activity, with no
        // login or rate check.
        ActivityNavigator.openBooking(fragment.activity);
    }
}
