/*
 * Receives the star value picked in RatingPopupWindow and submits it through the fragment of the
 * ShowRatingDialogListener that opened the popup.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.mobile.vod.RatingPopupWindow;

class RatingSelectedListener implements RatingPopupWindow.OnRatingListener {
    final ShowRatingDialogListener clickListener;

    RatingSelectedListener(ShowRatingDialogListener showRatingDialogListener) {
        this.clickListener = showRatingDialogListener;
    }

    /**
     * The int cast truncates: 3.5 stars becomes 7, and 2.25 would become 4.
     */
    @Override
    public void onRatingChanged(float f) {
        // the selected star value is doubled before it is submitted
        this.clickListener.fragment.submitRating((int) (f * 2.0f));
    }
}
