/*
 * Confirm button of RatingPopupWindow: a rating above zero goes to the popup's listener, otherwise
 * a cancel toast is shown; the popup is dismissed either way.
 */
package com.talletia.iptvclient.android.mobile.vod;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class RatingConfirmListener implements View.OnClickListener {
    final RatingPopupWindow popup;
    RatingConfirmListener(RatingPopupWindow w) { popup = w; }
    @Override
    public void onClick(View v) {
        // Any value not above zero counts as no rating: 0 shows the toast, while 3.5 is passed on
        // as 3.5.
        if (!(popup.ratingBar.getRating() > 0)) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.rating_canceled));
        } else if (popup.listener != null) {
            popup.listener.onRatingChanged(popup.ratingBar.getRating());
        }
        popup.dismiss();
    }
}
