/*
 * On click, closes the ShareOptionsDialog, sets its shareType to 1, and sends its description,
 * title, image and text to the WeChat session share with the final flag false.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class ShareOptionsOneListener implements View.OnClickListener {
  final ShareOptionsDialog dialog;

  ShareOptionsOneListener(ShareOptionsDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
    dialog.shareType = 1;
    dialog.shareSender.shareToWechatSession(dialog.shareDesc, dialog.shareTitle, dialog.shareImage,
        dialog.shareText, false);
  }
}
