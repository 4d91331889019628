package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.d.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.util.AlertDialogs.ConfirmCallback;

/**
 * Confirm callback for the black skin: confirming requests black.skin from SkinConstants.skinPath,
 * and cancelling leaves the current skin alone.
 */
class BlackSkinSelector implements ConfirmCallback {
  final ProfileManagerDetailFragment fragment;

  BlackSkinSelector(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onConfirm() {
    b.b().a(SkinConstants.skinPath + "//black.skin", new BlackSkinLoadListener(this));
  }

  @Override
  public void onCancel() {
  }
}
