package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.fragment.TimeDurationFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.fragment.TimeRangeFragment;

/**
 * The viewing time rows of the profile detail page: opens the daily duration page or the allowed
 * time ranges page over it, with the profile's code and its current value.
 */
class TimeLimitClickListener implements View.OnClickListener {
    final ProfileManagerDetailFragment fragment;
    final boolean range;

    TimeLimitClickListener(ProfileManagerDetailFragment fragment, boolean range) {
        this.fragment = fragment;
        this.range = range;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("profilecode", fragment.profileCode);
        SupportFragment page;
        if (range) {
            args.putString("watchtr", fragment.timeRange);
            page = new TimeRangeFragment();
        } else {
            args.putString("timeduration", fragment.duration);
            page = new TimeDurationFragment();
        }
        page.setArguments(args);
        fragment.start(page);
    }
}
