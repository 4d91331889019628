/*
 * On click, closes the SharePopupWindow, sets shareType to 3, and sends its title and image to
 * QZone with null in the middle.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class SharePopupThreeListener implements View.OnClickListener {
  final SharePopupWindow popup;

  SharePopupThreeListener(SharePopupWindow popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
    popup.shareType = 3;
    popup.shareSender.shareToQqZone(popup.shareTitle, null, popup.shareImage);
  }
}
