/*
 * Passes a rating picked in the popup on to the movie detail fragment as a whole number.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.mobile.vod.RatingPopupWindow;

class PopupProgressListener implements RatingPopupWindow.OnRatingListener
{
    final MoviePopupClickListener clickListener;

    PopupProgressListener(MoviePopupClickListener popupClickListener)
    {
        clickListener = popupClickListener;
    }

    @Override
    public void onRatingChanged(float rating)
    {
        // The rating is doubled and then truncated, so 3.5 becomes 7 and 2.3 becomes 4.
        clickListener.fragment.onRatingSelected((int)(rating * 2.0F));
    }
}
