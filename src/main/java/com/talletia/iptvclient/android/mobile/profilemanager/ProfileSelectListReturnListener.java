/*
 * Handles the SDK profile list reply for the selection screen. On success it parses each profile
 * into the fragment's profileList and starts an empty-password check for every role-"0" profile.
 * It then sorts the list, picks the stored default profile and binds a new grid adapter. On
 * failure it shows a toast, disables login and posts "selectloginfail".
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.TextUtils;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.CheckProfilePwdReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.javabean.MessageEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileSelectListReturnListener implements SDKProfileMgr.OnGetProfileListReturnListener {
	final ProfileSeletectFragment fragment;

	ProfileSelectListReturnListener(ProfileSeletectFragment seletectFragment) {
		fragment = seletectFragment;
	}

	@Override
	public void onGetProfileListReturn(String retCode, String retMsg, String data) {
		if (TextUtils.equals(retCode, "0")) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				JSONArray array = jsonObject.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					com.talletia.iptvclient.android.common.javabean.UserProfile profile = com.talletia.iptvclient.android.common.javabean.UserProfile.fromJson(array.getJSONObject(i));
					// Profiles are appended; the list is not cleared here.
					fragment.profileList.add(profile);
					// Check whether this profile still has an empty password
					if ("0".equals(profile.getProfileRoleId())) {
						String profileCode = profile.getProfileCode();
						SDKProfileMgr profileMgr = new SDKProfileMgr();
						CheckProfilePwdReq checkProfilePwdReq = new CheckProfilePwdReq();
						checkProfilePwdReq.profilecode = profileCode;
						checkProfilePwdReq.pwd = "";
						// Each check's reply comes back through PwdCheckReturnListener, which
						// posts to the fragment's handler.
						profileMgr.checkProfilePwd(checkProfilePwdReq, new PwdCheckReturnListener(this, profileCode));
					}
				}
				Collections.sort(fragment.profileList, new ProfileComparator(this));
				UserProfile sp = new UserProfile(fragment.activity);
				String defaultCode = sp.getProfileCode();
				// The last match wins; with no match, selectedPosition keeps whatever value it
				// held before.
				for (int j = 0; j < fragment.profileList.size(); j++) {
					if (defaultCode.equals(fragment.profileList.get(j).getProfileCode())) {
						fragment.selectedPosition = j;
					}
				}
				// A fresh adapter is built each time from the now sorted list.
				fragment.adapter = fragment.new ProfileGridAdapter(fragment.profileList);
				fragment.profileGrid.setAdapter(fragment.adapter);
				fragment.adapter.setSelectedIndex(fragment.selectedPosition);
			} catch (JSONException e) {
				// A parse error leaves the profiles read so far in the list but binds no adapter.
				e.printStackTrace();
			}
		} else {
			Toast.makeText(fragment.activity, R.string.profile_select_fail, 0).show();
			fragment.loginButton.setEnabled(false);
			EventBus.getDefault().post(new MessageEvent("selectloginfail", ""));
		}
	}
}
