/*
 * Handles the SDK init-data reply for the profile manager screen. On retCode "0" it parses team
 * and role lists into the fragment and saves the highlightlist string to preferences. It then
 * fills lookup maps and comma-joined name and id buffers. Finally it sends message 2 with a
 * "name,role" string to the fragment's handler; other codes do nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Message;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.javabean.ProfileRole;
import com.talletia.iptvclient.android.common.javabean.TeamInfo;
import com.talletia.iptvclient.android.common.prefs.UserProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInitDataListener implements SDKProfileMgr.OnGetProfileInitDataReturnListener {
	/**
	 * All fragment state is reached through owner.listReturnListener.fragment.
	 */
	final ProfileInfoReturnListener owner;
	final String profileCode;

	UserInitDataListener(ProfileInfoReturnListener profReturn, String code) {
		owner = profReturn;
		profileCode = code;
	}
	
	@Override
	public void onGetProfileInitDataReturn(String retCode, String retMsg, String data) {
		if (retCode.equals("0")) {
			LogEx.d("ProfileManagerUserFragment", "initdata======" + data);
			try {
				// Both lists are replaced before parsing, so a parse error leaves them empty or
				// partly filled; nothing further is built or sent in that case.
				owner.listReturnListener.fragment.teamItems = new ArrayList<TeamInfo>();
				owner.listReturnListener.fragment.roleItems = new ArrayList<ProfileRole>();
				JSONObject jsonObject = new JSONObject(data);
				JSONArray teamArray = jsonObject.getJSONArray("teamlist");
				JSONArray roleArray = jsonObject.getJSONArray("profilerolelist");
				// highlightlist must be a JSON string, since the value is cast directly rather
				// than read with getString.
				String highlight = (String) jsonObject.get("highlightlist");
				UserProfile sp = new UserProfile(owner.listReturnListener.fragment.activity);
				sp.setHighlightList(highlight);
				for (int i = 0; i < teamArray.length(); i++) {
					TeamInfo t = TeamInfo.fromJson(teamArray.getJSONObject(i));
					owner.listReturnListener.fragment.teamItems.add(t);
				}
				for (int j = 0; j < roleArray.length(); j++) {
					ProfileRole s = ProfileRole.fromJson(roleArray.getJSONObject(j));
					owner.listReturnListener.fragment.roleItems.add(s);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			// Maps and buffers are appended to and never reset here. Each team adds "name," and
			// "id,", so teams A/7 and B/9 give "A,B," and "7,9,".
			for (int k = 0; k < owner.listReturnListener.fragment.teamItems.size(); k++) {
				String name = owner.listReturnListener.fragment.teamItems.get(k).getTeamName();
				String id = owner.listReturnListener.fragment.teamItems.get(k).getTeamId();
				owner.listReturnListener.fragment.teamNames.put(id, name);
				owner.listReturnListener.fragment.teamNameBuffer.append(name + ",");
				owner.listReturnListener.fragment.teamIdBuffer.append(id + ",");
			}
			// Roles with id "-1" are skipped
			for (int i = 0; i < owner.listReturnListener.fragment.roleItems.size(); i++) {
				String roleName = owner.listReturnListener.fragment.roleItems.get(i).getRoleName();
				String id = owner.listReturnListener.fragment.roleItems.get(i).getRoleId();
				if (!(id.equals("-1"))) {
					owner.listReturnListener.fragment.roleNames.put(id, roleName);
					owner.listReturnListener.fragment.roleNameBuffer.append(roleName + ",");
					owner.listReturnListener.fragment.roleIdBuffer.append(id + ",");
					LogEx.d("ProfileManagerUserFragment", "id=" + id + ",name=" + roleName);
				}
			}
			// The lookup key is this listener's profileCode; with no entry, the map returns null.
			String profileName = owner.listReturnListener.fragment.teamNames.get(profileCode);
			// The role is looked up by the fragment's userCc.
			String highlightCccc = owner.listReturnListener.fragment.roleNames.get(owner.listReturnListener.fragment.userCc);
			Message msg = new Message();
			msg.what = 2;
			// String concatenation turns a null part into "null", e.g. "Reds,null" when the role
			// is missing.
			msg.obj = profileName + "," + highlightCccc;
			owner.listReturnListener.fragment.handler.sendMessage(msg);
		}
	}
}
