/*
 * Handles the camera and album buttons of the photo popup. It sets fragment.awaitingResult for
 * either choice and dismisses the popup after every click, even for other view ids.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.ahmobile.android.tvclient.R;

class PopupMenuClickListener implements View.OnClickListener {

  final AccountFragment fragment;
  final PopupWindow popupWindow;

  PopupMenuClickListener(AccountFragment fragment, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_camera_pop_camera:
        fragment.takePhoto();
        // 点击某个选项后将状态设置为true
        fragment.awaitingResult = true;
        break;
      case R.id.btn_camera_pop_album:
        // 点击某个选项后将状态设置为true
        fragment.awaitingResult = true;
        fragment.openAlbum();
        break;

      default:
        break;
    }
    popupWindow.dismiss();
  }
}
