/*
 * On a tap it lets the fragment react through onRatingViewClick, then opens RatingPopupWindow at
 * ratingAnchor with an initial rating of 0, handing the chosen value to RatingSelectedListener.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.vod.RatingPopupWindow;

class ShowRatingDialogListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    ShowRatingDialogListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onRatingViewClick(view);
        new RatingPopupWindow(this.fragment.getActivity(), 0.0f, new RatingSelectedListener(this)).show(this.fragment.ratingAnchor);
    }
}
