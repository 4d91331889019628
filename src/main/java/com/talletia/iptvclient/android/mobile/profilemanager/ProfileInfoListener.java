/*
 * Receives the profile details requested when a list row is tapped and opens the manager detail
 * page with them. On error code "0" it parses datajson and copies the listed string fields into a
 * Bundle under *_pm keys. It stores the highlight array text in the owning fragment's
 * selectedProfileCode and passes the bundle to openHostActivity() with fragment type
 * "managerdetail". Any other code opens nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.text.TextUtils;

import com.video.androidsdk.service.profile.SDKProfileMgr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileInfoListener implements SDKProfileMgr.OnGetProfileInfoReturnListener {
  /**
   * Holds the last highlight array read; after a failed read it holds an empty array.
   */
  private JSONArray highlightArray;
  final String profileCode;
  final String havePassword;
  final ProfileItemActionListener owner;

  ProfileInfoListener(ProfileItemActionListener owner, String profileCode, String havePassword) {
    this.owner = owner;
    this.profileCode = profileCode;
    this.havePassword = havePassword;
  }

  @Override
  public void onGetProfileInfoReturn(String errorCode, String desc, String datajson) {
    try {
      // JSONObject.get throws JSONException when a key is absent. So one missing field other than
      // highlight skips the whole page through the outer catch.
      if (errorCode.equals("0")) {
        JSONObject json = new JSONObject(datajson);
        String ph = (String) json.get("photo");
        String roleId = (String) json.get("profileroleid");
        String nickname = (String) json.get("nickname");
        String theme = (String) json.get("themeid");
        // An empty or null themeid becomes "1".
        if (TextUtils.isEmpty(theme) || theme.length() == 0) {
          theme = "1";
        }
        String usergroup = (String) json.get("teamid");
        String duration = (String) json.get("duration");
        String function = (String) json.get("funcswitch");
        String device = (String) json.get("terminalflags");
        String blocktitle = (String) json.get("blocktitle");
        String rating = (String) json.get("limitlevel");
        // Any failure reading highlight, whether the key is missing or the value is not an array,
        // falls back to "[]", so the page still opens.
        try {
          this.highlightArray = (JSONArray) json.get("highlight");
          this.owner.fragment.selectedProfileCode = this.highlightArray.toString();
        } catch (Exception e) {
          e.printStackTrace();
          this.highlightArray = new JSONArray("[]");
          this.owner.fragment.selectedProfileCode = this.highlightArray.toString();
        }
        Bundle bundle = new Bundle();
        bundle.putString("profilecode", this.profileCode);
        bundle.putString("havepassword", this.havePassword);
        bundle.putString("photo_pm", ph);
        bundle.putString("familyid_pm", roleId);
        bundle.putString("nickname_pm", nickname);
        bundle.putString("theme_pm", theme);
        bundle.putString("highlight_pm", this.owner.fragment.selectedProfileCode);
        bundle.putString("usergroup_pm", usergroup);
        bundle.putString("duration_pm", duration);
        bundle.putString("function_pm", function);
        bundle.putString("device_pm", device);
        bundle.putString("blocktitle", blocktitle);
        bundle.putString("ratting_pm", rating);
        bundle.putString("fragmenttype", "managerdetail");
        this.owner.fragment.openHostActivity(bundle);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
