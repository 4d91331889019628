/*
 * On a collect tap, calls the owner's toggleCollect with "0" when the parent DetailSeriesFragment
 * is expanded and with "1" otherwise.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

/**
 * 收藏点击
 */
class ToggleClickListener implements View.OnClickListener
{
    final DetailSeriesInfoFragment owner;

    ToggleClickListener(DetailSeriesInfoFragment fragment) {
      owner = fragment;
    }
    @Override
    public void onClick(View v)
    {
        // The parent fragment must be a DetailSeriesFragment, or this cast throws
        // ClassCastException.
        if (((DetailSeriesFragment) owner.getParentFragment()).expanded)
        {
            owner.toggleCollect("0");
        }
        else
        {
            owner.toggleCollect("1");
        }

    }
};
