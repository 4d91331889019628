/*
 * On click, closes the SharePopupWindow, sets shareType to 4, and sends its title and image to
 * Weibo with null in the middle.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class SharePopupFourListener implements View.OnClickListener {
  final SharePopupWindow popup;

  SharePopupFourListener(SharePopupWindow popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
    popup.shareType = 4;
    popup.shareSender.shareToWeibo(popup.shareTitle, null, popup.shareImage);
  }
}
