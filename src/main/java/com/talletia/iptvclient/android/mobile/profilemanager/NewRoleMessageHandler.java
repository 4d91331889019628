/*
 * Runs new-role results on the looper of the thread that built the handler. Message 0 saves locked
 * channels for the new profile code, message 1 shows the add-failure toast, and message 3 shows
 * the success toast and broadcasts an "add" event carrying the stored photo path. Other codes are
 * ignored.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class NewRoleMessageHandler extends Handler {

    final ProfileManagerNewRoleFragment fragment;

    NewRoleMessageHandler(ProfileManagerNewRoleFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            String profilecode = (String) msg.obj;
            fragment.saveLockedChannels(profilecode);
        } else if (msg.what == 1) {
            Toast.makeText(fragment.activity, R.string.profile_nr_adfail, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 3) {
            Toast.makeText(fragment.activity, R.string.profile_nr_addsuccess, Toast.LENGTH_SHORT).show();
            AdInfo info = new AdInfo("add", fragment.channelInfo);
            EventBus.getDefault().post(info);
        }
    }
}
