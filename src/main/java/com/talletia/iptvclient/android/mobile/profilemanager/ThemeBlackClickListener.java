/*
 * Selects the default theme. It shows its check mark, hides the kids mark and records the choice,
 * then loads the black skin for profileIndex 3, or for index 2 with role "0". For any other
 * profile it only records the choice.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import skin.loader.base.core.manager.ThemeManager;

import android.text.TextUtils;
import android.view.View;

class ThemeBlackClickListener implements View.OnClickListener
{
    final ProfileManagerThemeFragment fragment;

    ThemeBlackClickListener(ProfileManagerThemeFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        this.fragment.defaultThemeCheck.setVisibility(View.VISIBLE);
        this.fragment.kidsThemeCheck.setVisibility(View.GONE);
        // savedTheme is static, so it is shared across fragment instances. ThemeResultHandler
        // reads it as the event title.
        ProfileManagerThemeFragment.savedTheme = "0";
        this.fragment.pendingThemeId = "Default";

        if (this.fragment.profileIndex == 3)
        {
            // Skips the load when black.skin is already current. SkinConstants.currentSkin is
            // updated only by the skin callbacks' onSuccess.
            if (!TextUtils.equals(SkinConstants.currentSkin, "black.skin"))
            {
                ThemeManager.getInstance().loadSkin(SkinConstants.skinDir + "//" + "black.skin", new ThemeBlackSkinCallback(this));
            }
        }
        else if (this.fragment.profileIndex == 2 && this.fragment.roleId.equals("0"))
        {
            if (!TextUtils.equals(SkinConstants.currentSkin, "black.skin"))
            {
                // The index 2 path differs from the index 3 path only in its callback class.
                ThemeManager.getInstance().loadSkin(SkinConstants.skinDir + "//" + "black.skin", new ThemeBlackSkinRetryCallback(this));
            }
        }
    }
}
