/*
 * Handler for the profile detail fragment that applies results to its fields and views by message
 * code. Code 1 stores the blocked-channel JSON and shows its length. Code 2 splits a comma string
 * into user group and family id. Codes 5 and 6 switch skin. Codes 8 and 10 toast success and post
 * change events on the default EventBus. Other codes are ignored.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

class ProfileDetailHandler extends Handler {
    final ProfileManagerDetailFragment fragment;

    ProfileDetailHandler(ProfileManagerDetailFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            String channels = (String)message.obj;
            this.fragment.blockedChannels = channels;

            try {
                // blockedChannels is overwritten before parsing. Malformed JSON is only logged,
                // and the shown count stays as it was.
                JSONArray channelArray = new JSONArray(channels);
                int count = channelArray.length();
                this.fragment.showBlockedChannelCount(count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.what == 2) {
            String value = (String)message.obj;
            // The value reads as user group, then family id. "g1,42" shows g1 and 42. "g1" leaves
            // the family id empty. "null,42" and ",42" clear the group. "," splits to an empty
            // array, so both fields are cleared.
            String[] parts = value.split(",");
            if (parts != null && parts.length != 0) {
                this.fragment.familyIdText.setText(parts.length > 1 ? parts[1] : "");
                if (!TextUtils.isEmpty(parts[0]) && !parts[0].equals("null")) {
                    this.fragment.userGroupText.setText(parts[0]);
                } else {
                    this.fragment.userGroupText.setText("");
                }
            } else {
                this.fragment.familyIdText.setText("");
                this.fragment.userGroupText.setText("");
            }
        } else if (message.what == 5) {
            this.fragment.switchToWhiteSkin();
        } else if (message.what == 6) {
            this.fragment.switchToBlackSkin();
        } else if (message.what == 8) {
            Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();
            AdInfo photoEvent = new AdInfo("detail_photo_change", this.fragment.pendingPhotoPath);
            // The event value is the new photo path, and its image URL field carries the profile
            // code.
            photoEvent.setImageUrl(this.fragment.profileCode);
            EventBus.getDefault().post(photoEvent);
        } else if (message.what == 10) {
            this.fragment.imageLoader.saveFunctionSwitch(this.fragment.functionSwitch);
            // The stored password is blanked whenever the password-check toggle is off. This
            // happens after the function switch is saved.
            if (!this.fragment.enablePasswordCheck.isSelected()) {
                this.fragment.imageLoader.setPassword("");
            }

            Toast.makeText(this.fragment.activity, R.string.profile_pcb_modifysuccess, 0).show();

            AdInfo dataEvent = new AdInfo("detail_data_change", "");
            EventBus.getDefault().post(dataEvent);
        }

    }
}
