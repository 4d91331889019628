/*
 * Drives voice recording from a press-and-hold gesture. A press starts the layout's speech
 * controller and a release or cancel stops it, but only while DlnaManager has a current device.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/**
 * 按下开始录音，抬起或取消时停止录音
 *
 */
class DirectionTouchListener implements View.OnTouchListener {

    final RemoteDirectionLayout layout;

    DirectionTouchListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogEx.d("RemoteDirectionLayout", "ACTION_DOWN");
            // A press that only dismisses the state view, or that reveals it because no device is
            // set, is consumed and starts no recording.
            if (layout.stateView.isShowing()) {
                layout.stateView.hide();
                return true;
            }
            if (DlnaManager.getInstance().getCurrentDevice() == null) {
                layout.stateView.show();
                return true;
            }
            layout.speechController.startRecording();
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            LogEx.d("RemoteDirectionLayout", "ACTION_UP");
            if (DlnaManager.getInstance().getCurrentDevice() == null) {
                return true;
            }
            layout.speechController.stopRecording();
        }
        // Returning false after the recording calls lets the view's own touch handling still see
        // the event.
        return false;
    }
}
