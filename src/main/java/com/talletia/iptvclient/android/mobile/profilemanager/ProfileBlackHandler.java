/*
 * Handler for the channel-block screen that reacts to three message codes. Code 0 redraws the
 * list. Code 3 toasts success, posts the saved block list and closes the screen. Code 1 shows the
 * profile_pcb_serveror toast. Other codes are ignored. ProfileBlackSetDataListener copies
 * resultJson into currentChannelsJson before sending 3, so that field holds the saved list here.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

import org.greenrobot.eventbus.EventBus;

class ProfileBlackHandler extends Handler {
    final ProfileChannelBlack channelBlack;

    ProfileBlackHandler(ProfileChannelBlack black){
        this.channelBlack = black;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            this.channelBlack.adapter.notifyDataSetChanged();
        } else if (message.what == 3) {
            Toast.makeText(this.channelBlack.activity, R.string.profile_pcb_modifysuccess, 0).show();
            // The event value is the selected-channel count as text, e.g. "3" for three channels.
            // Its image URL field carries the saved channel JSON.
            AdInfo event = new AdInfo("profileblack", "" + this.channelBlack.selectedChannels.size());
            event.setImageUrl(this.channelBlack.currentChannelsJson);
            EventBus.getDefault().post(event);
            // The child-lock refresh runs after finish() is called, still using the stored
            // activity reference.
            this.channelBlack.getActivity().finish();
            ChildLockHelper.refresh(this.channelBlack.activity);
        } else if (message.what == 1) {
            Toast.makeText(this.channelBlack.activity, R.string.profile_pcb_serveror, 0).show();
        }

    }
}
