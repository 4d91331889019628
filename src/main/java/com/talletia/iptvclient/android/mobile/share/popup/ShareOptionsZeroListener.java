/*
 * On click, closes the ShareOptionsDialog, sets its shareType to 0, and sends its description,
 * title, image and text to the WeChat share with the final flag false.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class ShareOptionsZeroListener implements View.OnClickListener {
  final ShareOptionsDialog dialog;

  ShareOptionsZeroListener(ShareOptionsDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
    dialog.shareType = 0;
    dialog.shareSender.shareToWechat(dialog.shareDesc, dialog.shareTitle, dialog.shareImage,
        dialog.shareText, false);
  }
}
