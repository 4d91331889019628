/*
 * Click handler that asks for logout confirmation in a dialog on the fragment's activity with the
 * logout_confirm text. The confirm path continues in LogoutConfirmListener, which reaches the
 * fragment's login manager through this listener.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.ahmobile.android.tvclient.R;

import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class LogoutClickListener implements View.OnClickListener {
    ProfileManagerUserFragment fragment;

    LogoutClickListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialogs.showConfirmDialog(
                fragment.activity,
                StringResolver.getString(R.string.logout_confirm),
                new LogoutConfirmListener(this)
        );
    }
}
