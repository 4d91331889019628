/*
 * Timer tick that posts a message with code 1 to the activity's poll handler, moving each tick
 * from the timer thread onto that handler's thread.
 */
package com.talletia.iptvclient.android.mobile.magazine.activity;

import android.os.Message;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
    final MagzPhotoClipActivity activity;

    PollTimerTask(MagzPhotoClipActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.pollHandler.sendMessage(message);
    }

}
