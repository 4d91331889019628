/*
 * Holds a session id and an Android Handler, and sends a result code and message through the
 * shared ConnectionManager instance with that handler.
 */
package com.talletia.remoteclientsdk;

import android.os.Handler;

import com.welleno.connector.ConnectionManager;

public class ResponseSender {

    private String sessionId;

    private Handler handler;

    public ResponseSender(String sessionId, Handler handler) {
        this.sessionId = sessionId;
        this.handler = handler;
    }

    public void sendResult(int resultCode, String resultMsg) {
        ConnectionManager.getInstance().sendRequest(resultCode, resultMsg, handler);
    }
}
