/*
 * Messages with what 0 or 1 append that digit as a request status for the play id in arg1; other
 * values are ignored.
 */
package com.video.androidsdk.collect;

import android.os.Handler;
import android.os.Message;

final class RequestStatusHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            CollectDCPlayRecord.addRequeststatus(msg.arg1, "0");
            break;
        case 1:
            CollectDCPlayRecord.addRequeststatus(msg.arg1, "1");
            break;
        default:
            break;
        }
    }
}
