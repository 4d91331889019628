/*
 * Opens the detail page for HomeFragment's lately-watched VoD on click. Program type "1" opens the
 * movie detail, and any other non-null type opens the series detail. A missing VoD or type does
 * nothing.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class HomeVodClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeVodClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void onClick(View view) {
        if (this.fragment.latelyWatchVod != null) {
            String type = this.fragment.latelyWatchVod.getProgramtype();
            if (type != null) {
                if (type.equals("1")) {
                    // The movie path passes program code and column code on without checking them.
                    this.fragment.openMovieDetail(this.fragment.latelyWatchVod.getProgramcode(), this.fragment.latelyWatchVod.getColumncode());
                } else {
                    String programcode = this.fragment.latelyWatchVod.getProgramcode();
                    String column = this.fragment.latelyWatchVod.getColumncode();
                    // The series page opens when at least one of the two codes is present; if both
                    // are null, nothing happens.
                    if (programcode != null || column != null) {
                        this.fragment.openSeriesDetail(programcode, column);
                    }
                }
            }
        }
    }
}
