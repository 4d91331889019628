/*
 * On click, closes the ShareOptionsDialog, sets its shareType to 2, and sends its title and image
 * to QQ with null as the middle argument.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class ShareOptionsTwoListener implements View.OnClickListener {
  final ShareOptionsDialog dialog;

  ShareOptionsTwoListener(ShareOptionsDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
    dialog.shareType = 2;
    dialog.shareSender.shareToQq(dialog.shareTitle, null, dialog.shareImage);
  }
}
