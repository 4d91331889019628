package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.video.androidsdk.log.LogEx;

/**
 * The voice button's recogniser (Android speech recognition): listening while the button is held,
 * each stage and the recognised text going to the box through SpeechRecognitionListener.
 */
class SpeechController {
    final RemoteDirectionLayout layout;
    private SpeechRecognizer recognizer;

    SpeechController(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    void startRecording() {
        if (recognizer == null) {
            if (!SpeechRecognizer.isRecognitionAvailable(layout.context)) {
                LogEx.w(RemoteDirectionLayout.TAG, "no speech recogniser");
            }
            recognizer = SpeechRecognizer.createSpeechRecognizer(layout.context);
            recognizer.setRecognitionListener(new SpeechRecognitionListener(layout));
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizer.startListening(intent);
    }

    void stopRecording() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    void release() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }
}
