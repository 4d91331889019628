/*
 * Acts on message 1 only. It shows the modify-success toast and posts to the default EventBus an
 * AdInfo built from "td" and the fragment's duration, with selectedDuration as its subtitle.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Finalizes successful modify-profile processing for the time duration settings.
 */
class TimeDurationHandler extends Handler {

    final TimeDurationFragment fragment;

    TimeDurationHandler(TimeDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other what values are dropped. The values posted are the fields as they stand when the
        // message is handled, not when it was sent.
        if (msg.what != 1) {
            return;
        }
        Toast.makeText(fragment.activity, R.string.profile_pcb_modifysuccess, Toast.LENGTH_SHORT).show();
        AdInfo adInfo = new AdInfo("td", fragment.duration);
        adInfo.setSubtitle(fragment.selectedDuration);
        EventBus.getDefault().post(adInfo);
    }
}
