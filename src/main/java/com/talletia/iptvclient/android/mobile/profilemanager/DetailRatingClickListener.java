/*
 * Opens the second rating screen by passing the detail fragment's family id, block title, profile
 * code and rating level to openHostActivity with result code 1012. The click is skipped while no
 * profile code is set.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class DetailRatingClickListener implements View.OnClickListener {

    final ProfileManagerDetailFragment fragment;

    DetailRatingClickListener(ProfileManagerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.profileCode == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("num", 2);
        // An empty block title is replaced by "0" on the fragment itself, so the change stays
        // after this click as well as going into the bundle.
        if (fragment.blockTitle.length() == 0) {
            fragment.blockTitle = "0";
        }
        bundle.putString("profileroleid", fragment.familyId);
        bundle.putString("blocktitlecc", fragment.blockTitle);
        bundle.putString("profilecode", fragment.profileCode);
        bundle.putString("ratingccc", fragment.ratingLevel);
        bundle.putInt("resultcode", 1012);
        bundle.putString("resultflag", "RETURN_RESULT_CODE");
        bundle.putString("fragmenttype", "ratingsecond");
        fragment.openHostActivity(bundle);
    }
}
