/*
 * Turns the result of a face check into handler messages for the player activity. Success shows a
 * toast and sends what 200; failure logs the code and sends what 100. PlayerHandler maps these
 * codes to the matching success or failure step.
 */
package com.talletia.iptvclient.android.common.player;

import android.os.Message;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.FaceUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class PlayCheckResultListener implements FaceUtil.FaceCallback {
    final PlayerActivity owner;

    PlayCheckResultListener(PlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String message) {
        // The try covers the toast, so an exception there is only logged and the success message
        // is not sent.
        try {
            ToastHelper.getInstance().show(R.string.check_successful);
            Message msg = Message.obtain();
            msg.what = 200;
            owner.handler.sendMessage(msg);
        } catch (Exception e) {
            LogEx.e(PlayerActivity.TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int returncode, String returnmsg) {
        LogEx.w(PlayerActivity.TAG, "returncode=" + returncode
                + ", returnmsg=" + returnmsg);
        Message msg = Message.obtain();
        msg.what = 100;
        owner.handler.sendMessage(msg);
    }
}
