/*
 * On click, closes the ShareOptionsDialog, sets its shareType to 3, and sends its title and image
 * to QZone with null as the middle argument.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class ShareOptionsThreeListener implements View.OnClickListener {
  final ShareOptionsDialog dialog;

  ShareOptionsThreeListener(ShareOptionsDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
    dialog.shareType = 3;
    dialog.shareSender.shareToQqZone(dialog.shareTitle, null, dialog.shareImage);
  }
}
