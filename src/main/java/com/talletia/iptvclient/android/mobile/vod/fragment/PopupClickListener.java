/*
 * Records a watch log for the tapped view and opens a RatingPopupWindow anchored at the owner's
 * anchorView, starting at 0 stars. A PopupValueListener sends the chosen rating back to the owner.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.vod.RatingPopupWindow;

class PopupClickListener implements View.OnClickListener {
	final DetailSeriesInfoFragment owner;

  PopupClickListener(DetailSeriesInfoFragment fragment) {
      owner = fragment;
    }
    @Override
    public void onClick(View v) {
        owner.addWatchLog(v);

        RatingPopupWindow popup = new RatingPopupWindow(owner.getActivity(), 0.0f, new PopupValueListener(this));
        popup.show(owner.anchorView);
    }
};
