/*
 * Validates the typed nickname, then sends the update on a background thread. The checks run in
 * order: empty, unchanged, allowed characters, length. The first failing check shows a toast and
 * returns, except that an unchanged nickname just closes the screen. A valid nickname is wrapped
 * in an AccountInfo that NicknameUpdateThread reads from fragment.accountInfo.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.user.mine.AccountInfo;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class NicknameSaveClickListener implements View.OnClickListener {

  final AccountChangeNicknameFragment fragment;

  NicknameSaveClickListener(final AccountChangeNicknameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.nickname = fragment.nicknameEdit.getText().toString();

    if (StringUtil.isEmptyString(fragment.nickname)) {
      ToastHelper.getInstance().show(R.string.nickname_empty);
      return;
    }

    // This check runs before the pattern and length checks, so a saved nickname that would now
    // fail them still closes the screen without an error.
    if (fragment.nickname.equals(fragment.settings.getNickname())) {
      fragment.getFragmentManager().popBackStack();
      return;
    }

    // Allows ASCII letters, digits, underscore and characters from U+4E00 to U+9FA5. For example,
    // "Tom_01" passes, while "Tom 01" fails on the space.
    if (!fragment.nickname.matches("^[a-zA-Z0-9_\u4e00-\u9fa5]+$")) {
      ToastHelper.getInstance().show(R.string.nickname_unmatch);
      return;
    }

    // length() counts UTF-16 units, and every character the pattern allows is one unit, so this is
    // a 20-character limit.
    if (fragment.nickname.length() > 20) {
      ToastHelper.getInstance().show(R.string.nickname_too_long);
      return;
    }

    // set软键盘消失
    InputMethodManager inputMethodManager =
        (InputMethodManager) fragment.nicknameEdit.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager.isActive()) {
      inputMethodManager.hideSoftInputFromWindow(fragment.nicknameEdit.getApplicationWindowToken(),
          0);
    }

    // The dialog is created once and reused on later saves; the show() below displays it again
    // when it is reused.
    if (fragment.progressDialog == null) {
      // 没有progressDialog就创立
      fragment.progressDialog =
          ProgressDialog.show(fragment.getActivity(), "",
              fragment.getResources().getString(R.string.play_activity_play_load_data));
    }

    fragment.progressDialog.setCancelable(true);
    fragment.progressDialog.show();

    AccountInfo info = new AccountInfo();
    info.setActionType("1");
    info.setUserId(UiFrameConfig.getValue("UserID"));
    info.setUserToken(UiFrameConfig.getValue("UserToken"));
    info.setNickname(fragment.nickname);


    LogEx.d("AccountChangeNicknameFragment",
        "UserID=" + info.getUserId() + "nickname=" + info.getNickname());
    fragment.accountInfo = info;
    // accountInfo must be assigned before the thread starts, because the thread reads it from the
    // fragment.
    new NicknameUpdateThread(this).start();
  }
}
