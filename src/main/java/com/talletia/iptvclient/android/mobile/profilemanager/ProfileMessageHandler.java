/*
 * Runs on the handler's thread and applies results posted by the profile listeners to the
 * fragment, keyed by message code. Codes 1 and 3 carry channel JSON arrays, 2 a comma-joined group
 * and family pair, 5 and 6 skin switches, 8 and 12 photo change broadcasts, and 10 a
 * modify-success toast. Other codes are ignored.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.ProfileChangeBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

class ProfileMessageHandler extends Handler {
    ProfileManagerUserFragment fragment;

    ProfileMessageHandler(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            String jsonData = (String) msg.obj;
            // The raw JSON is stored before parsing, so channel back navigation gets it even if
            // parsing fails. The count passed on is the array length.
            fragment.blockedChannelsJson = jsonData;
            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                int length = jsonArray.length();
                fragment.updateChannelCount(length);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 2) {
            String genre = (String) msg.obj;
            // obj must split into at least two parts, group then family. An empty group or a
            // literal "null" shows blank, e.g. "null,F1" sets family F1 and an empty group.
            String[] data = genre.split(",");
            fragment.familyIdText.setText(data[1]);
            if (data[0] == null || TextUtils.isEmpty(data[0]) || data[0].equals("null")) {
                fragment.userGroupText.setText("");
            } else {
                fragment.userGroupText.setText(data[0]);
            }

        } else if (msg.what == 3) {
            String jsonArray = (String) msg.obj;
            JSONArray mJSONArray = null;
            try {
                mJSONArray = new JSONArray(jsonArray);
                int length = mJSONArray.length();
                // One gives "1 Channel"; any other count, including 0, gives "Channels".
                if (length == 1) {
                    fragment.bbcText.setText(length + " Channel");
                } else {
                    fragment.bbcText.setText(length + " Channels");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 5) {
            // Messages 5 and 6 come from ProfileInfoReturnListener's theme check.
            fragment.switchToWhiteSkin();
        } else if (msg.what == 6) {
            fragment.switchToBlackSkin();
        } else if (msg.what == 8) {
            Toast.makeText(fragment.activity, R.string.profile_pcb_modifysuccess,
                    Toast.LENGTH_SHORT).show();
            // Message 8 follows a saved photo. The URL the save click just loaded is broadcast
            // with the current profile code.
            ProfileChangeBean posterEvent = new ProfileChangeBean("detail_photo_change", fragment.pendingPhotoUrl);
            posterEvent.setProfileCode(fragment.profileCode);
            EventBus.getDefault().post(posterEvent);
        } else if (msg.what == 10) {
            // Message 10 follows a profile modify. With the password toggle off, the stored
            // password is cleared before the toast.
            if (!fragment.enablePasswordImg.isSelected()) {
                fragment.profileSettings.setProfilePassword("");
            }
            Toast.makeText(fragment.activity, R.string.profile_pcb_modifysuccess,
                    Toast.LENGTH_SHORT).show();
        } else if (msg.what == 12) {
            String photo = (String) msg.obj;
            // Message 12 carries a server photo code. It is turned into a URL and overwrites
            // pendingPhotoUrl, which the photo save click also reads.
            fragment.pendingPhotoUrl = fragment.buildPosterUrl(photo);
            ProfileChangeBean posterEvent = new ProfileChangeBean("detail_photo_change", fragment.pendingPhotoUrl);
            posterEvent.setProfileCode(fragment.profileCode);
            EventBus.getDefault().post(posterEvent);
        }
    }
}
