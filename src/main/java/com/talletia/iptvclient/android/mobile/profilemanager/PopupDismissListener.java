package com.talletia.iptvclient.android.mobile.profilemanager;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    ProfileManagerUserFragment fragment;

    PopupDismissListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Resets window alpha to fully opaque, as UserPhotoSaveClickListener does on save.
        fragment.setWindowAlpha(1f);
    }
}
