/*
 * Applies the results of a nickname update for AccountPersonDetailInfoFragment on the looper of
 * the thread that created it. It handles the two empty messages sent by
 * PersonDetailReturnListener. On success, fragment.nickname is copied into both the nickname and
 * display name of userProfile, then ProfileSwitchEvent is posted to the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Handler;
import android.os.Message;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.profile.ProfileSwitchEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.greenrobot.eventbus.EventBus;

class PersonDetailHandler extends Handler {

  final AccountPersonDetailInfoFragment fragment;

  PersonDetailHandler(AccountPersonDetailInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    // 0 is success and 1 is failure; any other what value is ignored.
    switch (msg.what) {
      case 0:
        ToastHelper.getInstance().show(StringResolver.getString(R.string.nickname_modify_sucess));
        // fragment.nickname is read when the message is handled, so it must still hold the value
        // that was sent.
        fragment.userProfile.setNickname(fragment.nickname);
        fragment.userProfile.setDisplayName(fragment.nickname);
        EventBus.getDefault().post(new ProfileSwitchEvent());
        LogEx.d("AccountPersonDetailInfoFragment", "Change user nickname sucess!");
        break;
      case 1:
        ToastHelper.getInstance().show(StringResolver.getString(R.string.nickname_modify_fail));
        break;
      default:
        break;
    }
  }
}
