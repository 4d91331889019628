/*
 * Restores the detail fragment's window to full opacity through its setWindowAlpha whenever the
 * popup window this listener is attached to is dismissed.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.widget.PopupWindow;

class DetailDismissListener implements PopupWindow.OnDismissListener {
    final ProfileManagerDetailFragment fragment;

    DetailDismissListener(ProfileManagerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setWindowAlpha(1f);
    }
}
