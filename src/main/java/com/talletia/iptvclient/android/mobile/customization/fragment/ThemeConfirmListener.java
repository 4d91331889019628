package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import skin.loader.base.core.manager.ThemeManager;

import java.io.File;

class ThemeConfirmListener implements View.OnClickListener {
    final CustomThemeFragment outerFragment;

    ThemeConfirmListener(CustomThemeFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onClick(View v) {
        // Selection equals the stored skin: nothing to apply
        if (TextUtils.equals(outerFragment.selectedSkin, UserProfile.getString(outerFragment.activity, "SKIN_NAME", "default"))) {
            outerFragment.pop();
            return;
        }
        // The new value is stored before the skin is applied, so it stays saved even if loading
        // later fails.
        UserProfile.putString(outerFragment.activity, "SKIN_NAME", outerFragment.selectedSkin);
        // The default skin is restored rather than loaded from a skin file
        if (TextUtils.equals(outerFragment.selectedSkin, "default")) {
            ThemeManager.getInstance().restoreDefaultTheme();
            outerFragment.pop();
            return;
        }
        // Example: "spring.skin" loads skinDir + "/spring.skin". The fragment closes only through
        // the callback's onSuccess(). On onFailure() it stays open.
        ThemeManager.getInstance().loadSkin(SkinConstants.skinDir + File.separator + outerFragment.selectedSkin, new SkinLoadCallback(this));
    }
}
