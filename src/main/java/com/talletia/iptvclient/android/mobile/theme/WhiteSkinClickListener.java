/*
 * Starts loading the light skin file from the skin directory when its apply text is clicked,
 * unless the light skin is already current. The markers and stored choice change only in
 * WhiteSkinSwitchCallback once loading succeeds.
 */
package com.talletia.iptvclient.android.mobile.theme;

import android.text.TextUtils;
import android.view.View;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;

import skin.loader.base.core.manager.ThemeManager;

class WhiteSkinClickListener implements View.OnClickListener {
    final SwitchSkinFragment switchSkinFragment;

    WhiteSkinClickListener(SwitchSkinFragment fragment) {
        this.switchSkinFragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!TextUtils.equals(SkinConstants.currentSkin, "white.skin")) {
            ThemeManager.getInstance().applySkin(SkinConstants.skinDir + "//white.skin", new WhiteSkinSwitchCallback(this));
        }
    }
}
