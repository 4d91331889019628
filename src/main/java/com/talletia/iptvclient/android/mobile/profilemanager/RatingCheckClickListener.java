/*
 * When the block checkbox is clicked at rating level index 0, it forces the box back to unchecked.
 * At any other level the click is left as is.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class RatingCheckClickListener implements View.OnClickListener
{
    final ProfileManagerRatingFragmentSecond fragment;

    RatingCheckClickListener(ProfileManagerRatingFragmentSecond fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        // Level 0 keeps blocking off, however the box was toggled.
        if (this.fragment.getCurrentLevelIndex() == 0)
        {
            this.fragment.blockCheck.setChecked(false);
        }
    }
}
