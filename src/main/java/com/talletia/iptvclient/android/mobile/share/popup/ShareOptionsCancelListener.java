/*
 * Closes the ShareOptionsDialog when clicked; nothing is shared and the dialog's shareType is left
 * as it was.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class ShareOptionsCancelListener implements View.OnClickListener {
  final ShareOptionsDialog dialog;

  ShareOptionsCancelListener(ShareOptionsDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
  }
}
