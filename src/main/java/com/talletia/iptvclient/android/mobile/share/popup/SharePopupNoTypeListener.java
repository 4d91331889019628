package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

/** Facebook entry of the share popup (no share type): shares description, title, text and URL. */
class SharePopupNoTypeListener implements View.OnClickListener {
  final SharePopupWindow popup;

  SharePopupNoTypeListener(SharePopupWindow popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
    popup.shareSender.shareToFacebook(popup.shareDesc, popup.shareTitle, popup.shareText,
        popup.shareUrl);
  }
}
