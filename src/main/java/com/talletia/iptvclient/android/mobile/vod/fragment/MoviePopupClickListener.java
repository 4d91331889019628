/*
 * Handles a tap on the movie rating control. The fragment first processes the tapped view, then a
 * rating popup starting from zero opens at the fragment's rating anchor and reports the chosen
 * value through PopupProgressListener.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.vod.RatingPopupWindow;

class MoviePopupClickListener implements View.OnClickListener
{
    final DetailMovieInfoFragment fragment;

    MoviePopupClickListener(DetailMovieInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView)
    {
        fragment.handleRatingClick(paramView);
        new RatingPopupWindow(fragment.getActivity(), 0.0F, new PopupProgressListener(this)).show(fragment.ratingAnchor);
    }
}
