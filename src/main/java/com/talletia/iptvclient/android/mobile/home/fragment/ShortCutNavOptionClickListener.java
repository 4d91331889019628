/*
 * Opens the settings screen from the shortcut panel via ActivityNavigator.openSettings. There is
 * no login check, and the panel is not hidden.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.ActivityNavigator;

class ShortCutNavOptionClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavOptionClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openSettings(fragment.activity);
    }
}
