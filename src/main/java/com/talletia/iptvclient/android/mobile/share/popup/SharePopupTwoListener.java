/*
 * On click, closes the SharePopupWindow, sets shareType to 2, and sends its title and image to QQ
 * with null in the middle.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class SharePopupTwoListener implements View.OnClickListener {
  final SharePopupWindow popup;

  SharePopupTwoListener(SharePopupWindow popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
    popup.shareType = 2;
    popup.shareSender.shareToQq(popup.shareTitle, null, popup.shareImage);
  }
}
