/*
 * Runs on the connector's looper thread, so connects and sends happen one at a time in queue
 * order: what 0 opens the socket, what 1 sends the ActionRequest in obj, and anything else is
 * ignored.
 */
package com.welleno.connector;

import android.os.Handler;
import android.os.Message;

class LooperMessageHandler extends Handler {
    final TcpConnector.LooperThread thread;

    LooperMessageHandler(TcpConnector.LooperThread thread) {
        // The no-argument constructor binds to the calling thread's looper, so this is built on
        // the looper thread after Looper.prepare.
        super();
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                this.thread.outer.connect();
                break;
            case 1:
                if(msg.obj instanceof ActionRequest) {
                    thread.outer.sendRequest((ActionRequest) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
