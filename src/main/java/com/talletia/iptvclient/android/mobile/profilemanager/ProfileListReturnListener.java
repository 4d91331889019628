/*
 * Handles the profile list reply. Each entry of the data array becomes a ProfileBean in a fresh
 * fragment list. The fragment's stored profile id then becomes the current profile code, user data
 * is fetched, and the four role and team buffers are reset. Finally that profile's info is
 * requested with a ProfileInfoReturnListener, which continues the flow.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.GetProfileInfoReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.javabean.ProfileBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileListReturnListener implements SDKProfileMgr.OnGetProfileListReturnListener {
    ProfileManagerUserFragment fragment;

    ProfileListReturnListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetProfileListReturn(String resultCode, String resultDesc, String data) {
        if (resultCode.equals("0")) {
            if (data != null) {
                // Each successful reply with data replaces the list, so entries do not build up
                // across calls.
                fragment.profileItems = new ArrayList<ProfileBean>();
                try {
                    JSONObject json = new JSONObject(data);
                    JSONArray dataArray = json.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject mJsonObject = dataArray.getJSONObject(i);
                        ProfileBean userProfile = ProfileBean.fromJson(mJsonObject);
                        fragment.profileItems.add(userProfile);
                    }

                } catch (JSONException e) {
                    // A parse error keeps the entries added so far, and the info request below
                    // still goes out.
                    e.printStackTrace();
                }
                if (fragment.profileItems != null) {
                    // The info request targets storedId, not an entry of the parsed list.
                    fragment.profileCode = fragment.storedId;
                    fragment.fetchUserData();
                    fragment.roleNameBuffer = new StringBuffer();
                    fragment.roleIdBuffer = new StringBuffer();
                    fragment.teamNameBuffer = new StringBuffer();
                    fragment.teamIdBuffer = new StringBuffer();
                    GetProfileInfoReq mReq = new GetProfileInfoReq();
                    mReq.profilecode = fragment.profileCode;
                    fragment.profileMgr.getProfileInfo(mReq, new ProfileInfoReturnListener(this));

                }
            }
        }
    }
}
