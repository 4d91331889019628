/*
 * Runs on the Timer's background thread and only posts a message with code 1 to the activity's
 * handler. The tick counting in ClipActivityHandler then runs on the handler's thread.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto;

import android.os.Message;

import java.util.TimerTask;

/**
 * TimerTask class
 */
class ClipTimerTask extends TimerTask {
    final PhotoClipActivity activity;

    ClipTimerTask(PhotoClipActivity photoClipActivity) {
        this.activity = photoClipActivity;
    }

    @Override
    public void run() {
        Message message= new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
