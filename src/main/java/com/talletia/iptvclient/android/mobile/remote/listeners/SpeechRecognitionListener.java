/*
 * Forwards each stage of an Android speech recognition session to the current device as JSON
 * strings sent through DlnaManager.sendJson. Status changes go out as action 101 with an asrstatus
 * of recording, start, end, error or finish. Volume levels use action 102 and partial text uses
 * action 103. The final text is not sent with the finish status but handed to a
 * RecognitionResultRunnable posted on the layout 500 ms later, so the device receives finish
 * before the result.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.util.Log;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ASR语音识别
 */
class SpeechRecognitionListener implements RecognitionListener {

    final RemoteDirectionLayout layout;

    SpeechRecognitionListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // Announces the ready state, before any speech is heard, with asrstatus recording,
        // errorcode 0 and action 101.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("asrstatus", "recording");
            jsonObject.put("errorcode", 0);
            jsonObject.put("action", 101);
            String strJSON = jsonObject.toString();
            Log.d("RemoteDirectionLayout", "strJSON = " + strJSON);
            DlnaManager.getInstance().sendJson(strJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        // Sent once speech is detected, with asrstatus start.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("asrstatus", "start");
            jsonObject.put("errorcode", 0);
            jsonObject.put("action", 101);
            String strJSON = jsonObject.toString();
            Log.d("RemoteDirectionLayout", "strJSON = " + strJSON);
            DlnaManager.getInstance().sendJson(strJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // 发送音强值
        JSONObject jsonObject = new JSONObject();
        try {
            // The level is sent as a string, so an rmsdB of -2.5 produces value "-2.5" with action
            // 102. Each callback sends one message, so this is the most frequent traffic during
            // recording.
            jsonObject.put("value", String.valueOf(rmsdB));
            jsonObject.put("errorcode", 0);
            jsonObject.put("action", 102);
            String strJSON = jsonObject.toString();
            Log.d("RemoteDirectionLayout", "strJSON = " + strJSON);
            DlnaManager.getInstance().sendJson(strJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw audio buffers are ignored; only statuses, levels and text reach the device.
     */
    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Marks the end of speech with asrstatus end; the result still follows in onResults.
            jsonObject.put("asrstatus", "end");
            jsonObject.put("errorcode", 0);
            jsonObject.put("action", 101);
            String strJSON = jsonObject.toString();
            Log.d("RemoteDirectionLayout", "strJSON = " + strJSON);
            DlnaManager.getInstance().sendJson(strJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int error) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("asrstatus", "error");
            // The recognizer's error number replaces the usual 0, so this is the only status
            // message whose errorcode can be nonzero.
            jsonObject.put("errorcode", error);
            jsonObject.put("action", 101);
            String strJSON = jsonObject.toString();
            Log.d("RemoteDirectionLayout", "strJSON = " + strJSON);
            DlnaManager.getInstance().sendJson(strJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResults(Bundle results) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("asrstatus", "finish");
            jsonObject.put("errorcode", 0);
            jsonObject.put("action", 101);
            String strJSON = jsonObject.toString();
            Log.d("RemoteDirectionLayout", "strJSON = " + strJSON);
            DlnaManager.getInstance().sendJson(strJSON);
            // 延时发送识别结果
            layout.postDelayed(new RecognitionResultRunnable(this, results), 500);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        // 发送部分识别结果
        String resultString = partialResults.getString("results_recognition");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errorcode", 0);
            jsonObject.put("action", 103);
            jsonObject.put("value", resultString);
            String strJSON = jsonObject.toString();
            Log.d("RemoteDirectionLayout", "strJSON = " + strJSON);
            DlnaManager.getInstance().sendJson(strJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
