package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.d.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class WhiteSkinSelectListener implements AlertDialogs.ConfirmCallback {
    ProfileManagerUserFragment fragment;

    WhiteSkinSelectListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Hands the white.skin path under SkinConstants.skinDir, with a callback, to b.b().a;
        // cancel does nothing.
        b.b().a(SkinConstants.skinDir + "//white.skin", new WhiteSkinLoadCallback(this));

    }

    @Override
    public void onCancel() {
    }
}
