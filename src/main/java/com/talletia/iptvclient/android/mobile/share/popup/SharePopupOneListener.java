/*
 * On click, closes the SharePopupWindow, sets shareType to 1, and sends its description, title,
 * image and text to the WeChat session share with the flag false.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class SharePopupOneListener implements View.OnClickListener {
  final SharePopupWindow popup;

  SharePopupOneListener(SharePopupWindow popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
    popup.shareType = 1;
    popup.shareSender.shareToWechatSession(popup.shareDesc, popup.shareTitle, popup.shareImage,
        popup.shareText, false);
  }
}
