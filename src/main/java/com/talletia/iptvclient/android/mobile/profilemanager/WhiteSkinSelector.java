package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.manager.ThemeManager;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.util.AlertDialogs.ConfirmCallback;

/**
 * Confirm callback for the white skin: confirming requests white.skin from SkinConstants.skinDir,
 * and cancelling leaves the current skin alone.
 */
class WhiteSkinSelector implements ConfirmCallback {
  final ProfileManagerDetailFragment fragment;

  WhiteSkinSelector(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onConfirm() {
    ThemeManager.getInstance().loadSkin(SkinConstants.skinDir + "//white.skin", new WhiteSkinLoadListener(this));
  }

  @Override
  public void onCancel() {
  }
}
