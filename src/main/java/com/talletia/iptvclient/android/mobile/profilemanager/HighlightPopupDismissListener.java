/*
 * Puts the window back to alpha 1.0 whenever the highlight colour popup is dismissed, whatever
 * closed it.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.widget.PopupWindow;

class HighlightPopupDismissListener implements PopupWindow.OnDismissListener {
    final ProfileManagerHighlightFragment fragment;

    HighlightPopupDismissListener(ProfileManagerHighlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setWindowAlpha(1.0f);
    }
}
