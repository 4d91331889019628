package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.d.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class BlackSkinSelectListener implements AlertDialogs.ConfirmCallback {
    ProfileManagerUserFragment fragment;

    BlackSkinSelectListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Hands the black.skin path under SkinConstants.skinDir, with a callback, to b.b().a;
        // cancel does nothing.
        b.b().a(SkinConstants.skinDir + "//black.skin", new BlackSkinLoadCallback(this));

    }

    @Override
    public void onCancel() {
    }
}
