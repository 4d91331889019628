/*
 * Converts a star rating chosen in the popup into an integer score and passes it to the owner's
 * onRatingSelected.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.mobile.vod.RatingPopupWindow;

class PopupValueListener implements RatingPopupWindow.OnRatingListener {
    final PopupClickListener outer;

    PopupValueListener(PopupClickListener popupClickListener) {
        outer = popupClickListener;
    }

    @Override
    public void onRatingChanged(final float rating) {
        // 点星数量*2，即将5星改成10分
        final int score = (int) (2 * rating);
        // The int cast truncates, so 3.5 stars gives 7 and 2.25 stars gives 4.
        outer.owner.onRatingSelected(score);
    }
}
