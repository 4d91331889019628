/*
 * Opens the host activity on the "managerratingsecond" screen, passing ratingCode as
 * "blocktitlecc", the current ratings as "ratingccc", and "num" set to 1. Save later sends the
 * same ratings string as limitlevel.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class NewRoleRatingClickListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleRatingClickListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle ratingview = new Bundle();
        ratingview.putInt("num", 1);
        ratingview.putString("blocktitlecc", fragment.ratingCode);
        ratingview.putString("ratingccc", fragment.ratings);
        ratingview.putString("fragmenttype", "managerratingsecond");
        fragment.startHostActivity(ratingview);
    }
}
