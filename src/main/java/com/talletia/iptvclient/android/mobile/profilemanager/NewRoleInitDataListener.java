/*
 * Fills the fragment's two parallel buffers from the SDK's initial profile data. For each role in
 * "profilerolelist", the name goes to nameBuffer and the id to ratingBuffer, each followed by a
 * comma, so entries line up by index.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.javabean.ProfileRole;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewRoleInitDataListener
        implements SDKProfileMgr.OnGetProfileInitDataReturnListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleInitDataListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetProfileInitDataReturn(String resultcode,
                                           String errormsg, String data) {
        if (resultcode.equals("0")) {
            try {
                JSONObject profileObj = new JSONObject(data);
                JSONArray profileArray = profileObj.getJSONArray("profilerolelist");
                for (int i = 0; i < profileArray.length(); i++) {
                    ProfileRole role = ProfileRole.fromJson(profileArray.getJSONObject(i));
                    String roleName = role.getRoleName();
                    String roleId = role.getRoleId();
                    // Ids "0" and "-1" are skipped. For example, roles (0, All), (3, Kids) and (5,
                    // Teen) produce "Kids,Teen," and "3,5,".
                    if (!roleId.equals("0") && !roleId.equals("-1")) {
                        fragment.nameBuffer.append(roleName + ",");
                        fragment.ratingBuffer.append(roleId + ",");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
