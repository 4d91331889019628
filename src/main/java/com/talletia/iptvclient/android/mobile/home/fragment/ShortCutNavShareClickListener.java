/*
 * Opens the share screen from the shortcut panel via ActivityNavigator.openShare. There is no
 * login check, and the panel stays as it is.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.ActivityNavigator;

class ShortCutNavShareClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavShareClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openShare(fragment.activity);
    }
}
