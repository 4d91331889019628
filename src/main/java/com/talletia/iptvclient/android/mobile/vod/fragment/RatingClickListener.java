/*
 * Plays a click animation and then opens a rating popup over the page; ScoreSelectListener
 * receives the chosen score.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.vod.RatingPopupWindow;

class RatingClickListener implements View.OnClickListener {
    /**
     * Package-visible so that ScoreSelectListener can reach the fragment through this listener.
     */
    final DetailSeriesInfoFragment fragment;

    RatingClickListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startClickAnimation(v);
        // The popup opens with a rating of 0.0.
        new RatingPopupWindow(fragment.getActivity(), 0.0F, new ScoreSelectListener(this))
            .show(fragment.pageLayout.getView());
    }
}
