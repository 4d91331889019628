/*
 * Reads the series cover view's size after layout and stores it on the fragment. It reuses the
 * size held in BaseApp if one was recorded before, and records it there otherwise.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.common.BaseApp;

class SeriesLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    SeriesLayoutListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onGlobalLayout()
    {
        // Removed at once, so the measurement happens on one layout pass only.
        fragment.coverView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.coverHeight = fragment.coverView.getHeight();
        fragment.coverWidth = fragment.coverView.getWidth();
        // A stored height of 0 means nothing is cached yet. Once set, later fragments take the
        // cached size even if their own view measures differently.
        if(BaseApp.coverHeight == 0)
        {
            fragment.coverHeight = fragment.coverView.getHeight();
            fragment.coverWidth = fragment.coverView.getWidth();
            BaseApp.coverHeight = fragment.coverHeight;
            BaseApp.coverWidth = fragment.coverWidth;
        } else
        {
            fragment.coverHeight = BaseApp.coverHeight;
            fragment.coverWidth = BaseApp.coverWidth;
        }
    }

    final DetailSeriesFragment fragment;
}
