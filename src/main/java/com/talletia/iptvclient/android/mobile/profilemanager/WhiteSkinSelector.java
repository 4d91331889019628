package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.d.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.util.AlertDialogs.ConfirmCallback;

/**
 * Confirm callback for the white skin: confirming requests white.skin from SkinConstants.skinPath,
 * and cancelling leaves the current skin alone.
 */
class WhiteSkinSelector implements ConfirmCallback {
  final ProfileManagerDetailFragment fragment;

  WhiteSkinSelector(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onConfirm() {
    b.b().a(SkinConstants.skinPath + "//white.skin", new WhiteSkinLoadListener(this));
  }

  @Override
  public void onCancel() {
  }
}
