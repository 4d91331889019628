/*
 * Loads the team and role lookup data for the detail fragment and sends it the names of the
 * profile's current team and role. With error code "0" it fills teamList and roleList from the
 * teamlist and profilerolelist arrays and saves highlightlist through UserProfile. It then builds
 * id-to-name maps and comma-terminated name and id buffers on the fragment. Finally it sends
 * message 2, whose object is "teamName,roleName" looked up from userGroup and familyId.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Message;
import android.util.Log;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.javabean.ProfileRole;
import com.talletia.iptvclient.android.common.javabean.TeamInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileInitDataListener implements SDKProfileMgr.OnGetProfileInitDataReturnListener {
  final ProfileManagerDetailFragment fragment;

  ProfileInitDataListener(ProfileManagerDetailFragment profileManagerDetailFragment) {
    this.fragment = profileManagerDetailFragment;
  }

  @Override
  public void onGetProfileInitDataReturn(String errorCode, String response, String data) {
    if (errorCode.equals("0")) {
      try {
        // Both lists are replaced first, so a null data still leaves empty, non-null lists. A
        // parse error keeps the entries added before it.
        this.fragment.teamList = new ArrayList();
        this.fragment.roleList = new ArrayList();
        if (data != null) {
          JSONObject json = new JSONObject(data);
          Log.d("99999", "s2==" + data);
          // Both getJSONArray calls throw if the key is missing or the value is not an array,
          // which returns before any map or buffer is touched.
          JSONArray jsonStringTeamList = json.getJSONArray("teamlist");
          JSONArray jsonStringRoleList = json.getJSONArray("profilerolelist");
          // highlightlist is stored through UserProfile before the team and role arrays are
          // read.
          String highlightList = (String) json.get("highlightlist");
          new UserProfile(this.fragment.activity).setHighlightList(highlightList);
          for (int j = 0; j < jsonStringTeamList.length(); j++) {
            TeamInfo teamInfo = TeamInfo.fromJson(jsonStringTeamList.getJSONObject(j));
            this.fragment.teamList.add(teamInfo);
          }
          for (int j = 0; j < jsonStringRoleList.length(); j++) {
            ProfileRole profileRole = ProfileRole.fromJson(jsonStringRoleList.getJSONObject(j));
            this.fragment.roleList.add(profileRole);
          }
        }
      } catch (JSONException e) {
        // A parse error returns here, so no message 2 is sent and the maps keep whatever they held
        // before.
        e.printStackTrace();
        return;
      }
      // Entries are appended to whatever the buffers already hold, and each ends with a comma. For
      // example, teams {id "1", name "A"} and {id "2", name "B"} give "A,B," and "1,2,".
      for (int i = 0; i < this.fragment.teamList.size(); i++) {
        String teamName = this.fragment.teamList.get(i).getTeamName();
        String teamNameId = this.fragment.teamList.get(i).getTeamId();
        this.fragment.teamNames.put(teamNameId, teamName);
        this.fragment.teamNameBuffer.append(teamName + ",");
        this.fragment.teamIdBuffer.append(teamNameId + ",");
      }
      for (int i = 0; i < this.fragment.roleList.size(); i++) {
        String typeName = this.fragment.roleList.get(i).getRoleName();
        String typeId = this.fragment.roleList.get(i).getRoleId();
        // Role id "-1" is kept out of roleNames and out of both role buffers.
        if (!typeId.equals("-1")) {
          this.fragment.roleNames.put(typeId, typeName);
          this.fragment.roleNameBuffer.append(typeName + ",");
          this.fragment.roleIdBuffer.append(typeId + ",");
          LogEx.d("ProfileManagerDetailFragment", "id=" + typeId + ",name=" + typeName);
        }
      }
      // A missing id yields null, and string concatenation then writes the text "null" in its
      // place. For example, the result is "A,null" when familyId has no role.
      String userGroup = this.fragment.teamNames.get(this.fragment.userGroup);
      String familyType = this.fragment.roleNames.get(this.fragment.familyId);
      Message msg = new Message();
      msg.what = 2;
      msg.obj = userGroup + "," + familyType;
      this.fragment.handler.sendMessage(msg);
    }
  }
}
