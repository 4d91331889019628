package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.manager.ThemeManager;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.util.AlertDialogs.ConfirmCallback;

/**
 * Confirm callback for the black skin: confirming requests black.skin from SkinConstants.skinDir,
 * and cancelling leaves the current skin alone.
 */
class BlackSkinSelector implements ConfirmCallback {
  final ProfileManagerDetailFragment fragment;

  BlackSkinSelector(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onConfirm() {
    ThemeManager.getInstance().loadSkin(SkinConstants.skinDir + "//black.skin", new BlackSkinLoadListener(this));
  }

  @Override
  public void onCancel() {
  }
}
