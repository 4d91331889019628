package com.talletia.iptvclient.android.mobile.booking.fragment;

import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;

/**
 * The live reminders tab of the "my orders" page: the TV reminder list of BookingFragment
 * without its own title bar and tabs.
 */
public class TvReminderFragment extends BookingFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.booking_header).setVisibility(View.GONE);
        view.findViewById(R.id.booking_tabs).setVisibility(View.GONE);
    }
}
