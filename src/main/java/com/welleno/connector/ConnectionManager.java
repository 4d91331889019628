package com.welleno.connector;

import android.os.Handler;
import android.util.Log;

public class ConnectionManager {
    private TcpConnector connector;
    private static ConnectionManager instance;

    private ConnectionManager(){}

    /**
     * Creates the single instance on first use; synchronized so concurrent first calls share one
     * instance.
     */
    public static synchronized ConnectionManager getInstance() {
        if(instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * The request is dropped silently when there is no connector or its handler is null.
     */
    public void sendRequest(int action, String content, Handler callback) {
        if(connector != null) {
            Handler h = connector.getHandler();
            if(h != null) {

                Log.i("logicClient", "iAction: " + action + "; content: " + content);
                h.sendMessage(h.obtainMessage(1, new ActionRequest(action, callback, content)));
            }
        }
    }
}
