/*
 * Carries one request to the box: an action code, its content text, the Handler that gets the
 * reply, and extra, which TcpConnector sets to the session id before sending.
 */
package com.welleno.connector;

import android.os.Handler;

public class ActionRequest {
    private int action;
    private String content;
    private Handler handler;
    private String extra;

    public ActionRequest(int action, Handler handler, String content) {
        this.handler = handler;
        this.content = content;
        this.action = action;
    }

    public String getContent() {
        return this.content;
    }

    public int getAction() {
        return this.action;
    }

    public Handler getHandler() {
        return handler;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String mExtra) {
        this.extra = mExtra;
    }
}
