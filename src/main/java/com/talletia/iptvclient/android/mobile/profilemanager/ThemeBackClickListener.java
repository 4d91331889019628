/*
 * Saves the chosen theme when clicked, by calling the fragment's saveTheme.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class ThemeBackClickListener implements View.OnClickListener
{
    final ProfileManagerThemeFragment fragment;

    ThemeBackClickListener(ProfileManagerThemeFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        this.fragment.saveTheme();
    }
}
