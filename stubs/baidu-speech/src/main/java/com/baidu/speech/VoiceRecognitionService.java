// Stand-in for Baidu's VoiceRecognitionService (com.baidu.speech, a vendor SDK not served by any
// registry): a speech recognition service with no engine behind it. Every recognition ends with
// ERROR_NO_MATCH, so callers take their no-result path.
package com.baidu.speech;

import android.content.Intent;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

public class VoiceRecognitionService extends RecognitionService {
    @Override
    protected void onStartListening(Intent recognizerIntent, Callback listener) {
        try {
            listener.error(SpeechRecognizer.ERROR_NO_MATCH);
        } catch (RemoteException e) {
            // the client has gone; nothing to report to
        }
    }

    @Override
    protected void onStopListening(Callback listener) {
    }

    @Override
    protected void onCancel(Callback listener) {
    }
}
