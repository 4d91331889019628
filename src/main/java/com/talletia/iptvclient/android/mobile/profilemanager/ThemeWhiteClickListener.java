/*
 * Selects the white theme. It shows the kids check mark, hides the default mark and records
 * "1"/"White", then loads white.skin for profileIndex 3, or for index 2 with role "0".
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import skin.loader.base.core.manager.ThemeManager;

import android.text.TextUtils;
import android.view.View;

class ThemeWhiteClickListener implements View.OnClickListener
{
    final ProfileManagerThemeFragment fragment;

    ThemeWhiteClickListener(ProfileManagerThemeFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        this.fragment.defaultThemeCheck.setVisibility(View.GONE);
        this.fragment.kidsThemeCheck.setVisibility(View.VISIBLE);
        // Written to the static field, so the value survives this fragment instance and
        // ThemeResultHandler uses it.
        ProfileManagerThemeFragment.savedTheme = "1";
        this.fragment.pendingThemeId = "White";

        if (this.fragment.profileIndex == 3)
        {
            // No load happens when white.skin is already current, so no loading state is shown.
            if (!TextUtils.equals(SkinConstants.currentSkin, "white.skin"))
            {
                ThemeManager.getInstance().loadSkin(SkinConstants.skinDir + "//" + "white.skin", new ThemeWhiteSkinCallback(this));
            }
        }
        else if (this.fragment.profileIndex == 2 && this.fragment.roleId.equals("0"))
        {
            if (!TextUtils.equals(SkinConstants.currentSkin, "white.skin"))
            {
                // The path is skinDir, a literal "//", then the file name. The index 2 path uses
                // its own callback class.
                ThemeManager.getInstance().loadSkin(SkinConstants.skinDir + "//" + "white.skin", new
                        ThemeWhiteSkinRetryCallback(this));
            }
        }
    }
}
