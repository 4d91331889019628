/*
 * Restores the new-role window to alpha 1.0 whenever a popup this listener is attached to is
 * dismissed, however the dismissal happens.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.widget.PopupWindow;

class NewRolePopupDismissListener implements PopupWindow.OnDismissListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRolePopupDismissListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setWindowAlpha(1.0f);
    }
}
