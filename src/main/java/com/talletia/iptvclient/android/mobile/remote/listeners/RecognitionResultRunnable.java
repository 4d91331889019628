/*
 * Sends the final recognition text to the device as one JSON message with errorcode 0, action 100
 * and a value read from the bundle's results_recognition entry.
 * SpeechRecognitionListener.onResults posts it 500 ms after the finish status, so the text follows
 * that status.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.os.Bundle;
import android.util.Log;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

import org.json.JSONException;
import org.json.JSONObject;

class RecognitionResultRunnable implements Runnable {

    final SpeechRecognitionListener speechListener;
    final Bundle bundle;

    RecognitionResultRunnable(SpeechRecognitionListener speechListener, Bundle bundle) {
        this.speechListener = speechListener;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errorcode", 0);
            jsonObject.put("action", 100);
            jsonObject.put("value", bundle.getString("results_recognition"));
            String strJSON = jsonObject.toString();
            Log.d("RemoteDirectionLayout", "strJSON = " + strJSON);
            DlnaManager.getInstance().sendJson(strJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
