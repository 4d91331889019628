/*
 * Saves the rating settings when clicked, by calling the fragment's saveSettings.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class RatingSecondClickListener implements View.OnClickListener
{
    final ProfileManagerRatingFragmentSecond fragment;

    RatingSecondClickListener(ProfileManagerRatingFragmentSecond fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        this.fragment.saveSettings();
    }
}
