/*
 * Starts loading the dark skin file from the skin directory when its apply text is clicked, unless
 * the dark skin is already current. The markers and stored choice change only in
 * BlackSkinSwitchCallback once loading succeeds.
 */
package com.talletia.iptvclient.android.mobile.theme;

import android.text.TextUtils;
import android.view.View;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;

import skin.loader.base.core.manager.ThemeManager;

class BlackSkinClickListener implements View.OnClickListener {
    final SwitchSkinFragment switchSkinFragment;

    BlackSkinClickListener(SwitchSkinFragment fragment) {
        this.switchSkinFragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (TextUtils.equals(SkinConstants.currentSkin, "black.skin")) {
            return;
        }
        ThemeManager.getInstance().applySkin(SkinConstants.skinDir + "//black.skin", new BlackSkinSwitchCallback(this));
    }
}
