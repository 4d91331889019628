/*
 * Confirm-dialog callback that starts loading the black skin from the skin directory through
 * ThemeManager. It hands itself to a BlackSkinLoadCallback, which reaches the fragment's activity
 * through it to drive the loading indicator.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.manager.ThemeManager;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class BlackSkinSelectListener implements AlertDialogs.ConfirmCallback {
    ProfileManagerUserFragment fragment;

    BlackSkinSelectListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Hands the black.skin path under SkinConstants.skinDir, with a callback, to ThemeManager.loadSkin;
        // cancel does nothing.
        ThemeManager.getInstance().loadSkin(SkinConstants.skinDir + "//black.skin", new BlackSkinLoadCallback(this));

    }

    @Override
    public void onCancel() {
    }
}
