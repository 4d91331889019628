/*
 * Routes a click on the attached view to showHeadPopup on the ProfileManagerDetailFragment given
 * at construction, and does nothing else.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ProfileManagerDetailFragment fragment;

    BackClickListener(ProfileManagerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showHeadPopup();
    }
}
