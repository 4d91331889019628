/*
 * On click, closes the ShareOptionsDialog, sets its shareType to 4, and sends its title and image
 * to Weibo with null as the middle argument.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class ShareOptionsFourListener implements View.OnClickListener {
  final ShareOptionsDialog dialog;

  ShareOptionsFourListener(ShareOptionsDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
    dialog.shareType = 4;
    dialog.shareSender.shareToWeibo(dialog.shareTitle, null, dialog.shareImage);
  }
}
