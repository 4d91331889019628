/*
 * Closes the SharePopupWindow when clicked; nothing is shared and the popup's shareType stays
 * unchanged.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class SharePopupCancelListener implements View.OnClickListener {
  final SharePopupWindow popup;

  SharePopupCancelListener(SharePopupWindow popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
  }
}
