/*
 * Passes a star rating from the popup to the fragment as a doubled whole number.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.mobile.vod.RatingPopupWindow;

class ScoreSelectListener implements RatingPopupWindow.OnRatingListener {
    private final RatingClickListener parent;

    ScoreSelectListener(RatingClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRatingChanged(final float rating) {
        // The cast truncates: 3.5 gives 7, and 3.7 gives 7.4, which also becomes 7.
        this.parent.fragment.submitRating((int) (rating * 2));
    }
}
