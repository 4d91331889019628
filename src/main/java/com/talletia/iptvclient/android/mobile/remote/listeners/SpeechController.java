package com.talletia.iptvclient.android.mobile.remote.listeners;

import com.talletia.remoteclientsdk.voice.panel.AsrPanel;

/**
 * The voice button's recogniser: the remote-client SDK's voice panel (its recogniser bound to the
 * speech service) listens while the button is held, each stage and the recognised text going to
 * the box through SpeechRecognitionListener.
 */
class SpeechController {
    final RemoteDirectionLayout layout;
    private AsrPanel panel;

    SpeechController(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    void startRecording() {
        if (panel == null) {
            panel = new AsrPanel(layout.context, new SpeechRecognitionListener(layout));
        }
        panel.show();
    }

    void stopRecording() {
        if (panel != null) {
            panel.stopRecognition();
        }
    }

    void release() {
        if (panel != null) {
            panel.dismiss();
            panel = null;
        }
    }
}
