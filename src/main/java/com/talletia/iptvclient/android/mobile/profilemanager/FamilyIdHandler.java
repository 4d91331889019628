/*
 * Turns the success messages from the family-id modify listeners into a toast, an EventBus AdInfo
 * post and closing the page. Message 1 comes from FamilyIdModifyListener and message 3 from
 * FamilyIdPhotoModifyListener. Both messages carry the role that FamilyIdItemClickListener last
 * stored in currentRoleId and the static roleName.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class FamilyIdHandler extends Handler {
  final ProfileManagerFamilyIdFragment fragment;

  FamilyIdHandler(ProfileManagerFamilyIdFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    // Only what values 1 and 3 act; any other message goes to super and is otherwise ignored.
    if (message.what == 1) {
      Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();
      AdInfo adInfoFamilyId = new AdInfo("detail", this.fragment.currentRoleId);
      adInfoFamilyId.setSubtitle(ProfileManagerFamilyIdFragment.roleName);
      EventBus.getDefault().post(adInfoFamilyId);
      this.fragment.exitPage();
    } else if (message.what == 3) {
      // These are the same steps as message 1, but the AdInfo type is "usercc" instead of
      // "detail".
      Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();
      AdInfo adInfoCC = new AdInfo("usercc", this.fragment.currentRoleId);
      adInfoCC.setSubtitle(ProfileManagerFamilyIdFragment.roleName);
      EventBus.getDefault().post(adInfoCC);
      this.fragment.exitPage();
    }
  }
}
