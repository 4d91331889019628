/*
 * Handles the SDK's profile list reply. On code "0", it replaces the fragment's profiles with
 * entries parsed from the "data" array, sorts them by role id, and binds a new ProfileListAdapter
 * to the recycler view.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.javabean.UserProfile;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileListReturnHandler
        implements SDKProfileMgr.OnGetProfileListReturnListener {

    final ProfileManagerFragment fragment;

    ProfileListReturnHandler(ProfileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetProfileListReturn(String resultcode, String errmsg, String data) {
        if (resultcode.equals("0")) {
            // The new list is created first, so null data or a JSON error still leaves an adapter
            // bound to an empty or partly filled list. Any other result code keeps the old list
            // and adapter.
            fragment.profiles = new ArrayList<UserProfile>();
            if (data != null) {
                try {
                    JSONObject root = new JSONObject(data);
                    JSONArray arr = root.getJSONArray("data");
                    for (int i = 0; i < arr.length(); i++) {
                        UserProfile userProfile = com.talletia.iptvclient.android.common.javabean.UserProfile.fromJson(arr
                                .getJSONObject(i));
                        fragment.profiles.add(userProfile);
                    }
                    Collections.sort(fragment.profiles, new ProfileNameComparator(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            fragment.adapter = new ProfileListAdapter(fragment.activity, fragment.profiles);
            fragment.profileRecyclerView.setAdapter(fragment.adapter);
        }
    }

}
