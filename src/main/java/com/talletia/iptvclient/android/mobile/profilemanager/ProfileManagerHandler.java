/*
 * Runs profile list feedback on the handler's thread. Messages 4 and 5 show the delete success and
 * failure toasts sent by ProfileDeleteListener, and message 6 announces a photo change over
 * EventBus with a "detail_photo_change" AdInfo.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class ProfileManagerHandler extends Handler {
  final ProfileManagerFragment fragment;

  ProfileManagerHandler(ProfileManagerFragment profileManagerFragment) {
    this.fragment = profileManagerFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
    } else if (msg.what == 4) {
      Toast.makeText(this.fragment.activity, R.string.profile_manage_delete, 0).show();
    } else if (msg.what == 5) {
      Toast.makeText(this.fragment.activity, R.string.profile_manage_delete_fail, 0).show();
    } else if (msg.what == 6) {
      // msg.obj must be a String path, which buildResourceUrl() turns into a full URL. The
      // AdInfo's image URL slot carries the code of the first profile in the list.
      String photoPath = (String) msg.obj;
      String profileId = this.fragment.profiles.get(0).getProfileCode();
      AdInfo adInfo = new AdInfo("detail_photo_change", this.fragment.buildResourceUrl(photoPath));
      adInfo.setImageUrl(profileId);
      EventBus.getDefault().post(adInfo);
    }
  }
}
