/*
 * On click, closes the SharePopupWindow, sets shareType to 0, and sends its description, title,
 * image and text to the WeChat share with the flag false.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class SharePopupZeroListener implements View.OnClickListener {
  final SharePopupWindow popup;

  SharePopupZeroListener(SharePopupWindow popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
    popup.shareType = 0;
    popup.shareSender.shareToWechat(popup.shareDesc, popup.shareTitle, popup.shareImage,
        popup.shareText, false);
  }
}
