/*
 * Opens the photo popup of AccountFragment when tapped, but only if the configuration enables it.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;

class HeadFunctionClickListener implements View.OnClickListener {

  final AccountFragment fragment;

  HeadFunctionClickListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    String isOpenHeadFunction = ConfigMgr.readPropertie("IsOpenHeadFunction");
    // Only the exact text "1" opens the popup. Any other value, including null, makes the tap do
    // nothing, and putting the constant first keeps a null from throwing.
    if ("1".equals(isOpenHeadFunction)) {
      fragment.showPhotoPopup();
    }
  }
}
