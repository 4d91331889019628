/*
 * Click handler that calls loadMagazineInfo on the ratings statistics fragment it was given.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class StatisticsClickListener implements View.OnClickListener {
    final CustomRatingsStatisticsFragment statisticsFragment;

    StatisticsClickListener(CustomRatingsStatisticsFragment fragment) {
        statisticsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        statisticsFragment.loadMagazineInfo();
    }
}
