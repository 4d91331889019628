/*
 * Click handler that opens the rating screen (fragment type ratingsecond) for role "0" profiles
 * once a profile code is set. It passes the role id, block title, profile code and rating in the
 * bundle.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

class RatingClickListener implements View.OnClickListener {
    ProfileManagerUserFragment fragment;

    RatingClickListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.profileCode != null && fragment.roleId.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putInt("num", 3);
            // An empty or null block title is replaced with "0" on the fragment itself, so the
            // bundle never carries an empty title.
            if (TextUtils.isEmpty(fragment.blockTitle)) {
                fragment.blockTitle = "0";
            }
            bundle.putString("profileroleid", fragment.roleId);
            bundle.putString("blocktitlecc", fragment.blockTitle);
            bundle.putString("profilecode", fragment.profileCode);
            bundle.putString("ratingccc", fragment.ratingPm);
            bundle.putString("fragmenttype", "ratingsecond");
            fragment.startHostActivity(bundle);
        }
    }
}
