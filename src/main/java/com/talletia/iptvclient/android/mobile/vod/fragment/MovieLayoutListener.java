/*
 * Measures the movie fragment's cover view after it has been laid out and stores its width and
 * height on the fragment. The first size measured is copied into static fields on BaseApp, and
 * later fragments take their size from there.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.common.BaseApp;

class MovieLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    MovieLayoutListener(DetailMovieFragment detailmoviefragment)
    {
        fragment = detailmoviefragment;
    }

    public void onGlobalLayout()
    {
        // Unregistered first, so the size is read on one layout pass only; global layout callbacks
        // otherwise fire on every relayout.
        fragment.coverView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // the first measured size is cached app-wide and reused afterwards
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

    final DetailMovieFragment fragment;
}
