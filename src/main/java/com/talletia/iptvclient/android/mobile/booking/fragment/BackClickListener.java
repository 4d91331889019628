/*
 * Handles a back click on a booking fragment according to its host activity: MainActivity lets the
 * fragment navigate back, and HostActivity is finished outright.
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class BackClickListener implements View
        .OnClickListener {
    final BookingFragment fragment;

    BackClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (fragment.getActivity() instanceof MainActivity) {
            fragment.goBack();
        } else {
            // Under any other host, or no host, the click does nothing.
            if (fragment.getActivity() instanceof HostActivity) {
                fragment.getActivity().finish();
            }

        }
    }
}
