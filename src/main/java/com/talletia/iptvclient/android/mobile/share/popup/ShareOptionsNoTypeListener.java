/*
 * On click, closes the ShareOptionsDialog and passes its description, title, text and URL to the
 * Facebook share call, in that order; shareType is not changed.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class ShareOptionsNoTypeListener implements View.OnClickListener {
  final ShareOptionsDialog dialog;

  ShareOptionsNoTypeListener(ShareOptionsDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
    dialog.shareSender.shareToFacebook(dialog.shareDesc, dialog.shareTitle, dialog.shareText,
        dialog.shareUrl);
  }
}
