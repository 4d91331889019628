/*
 * Process-wide holder of the current box connection: connect swaps in a new TcpConnector and
 * queues its connect, and sendRequest queues each ActionRequest on that connector's looper thread;
 * the listener callbacks only log.
 */
package com.welleno.connector;

import android.os.Handler;
import android.util.Log;

import com.talletia.remoteclientsdk.bean.DeviceEntity;

public class ConnectionManager implements TcpConnector.ConnectionListener {
    /**
     * volatile because sendRequest reads it without the lock that connect holds.
     */
    private volatile TcpConnector connector;
    private static ConnectionManager instance;

    private ConnectionManager(){}

    public static synchronized ConnectionManager getInstance() {
        if(instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Links to the box (a link to another box is closed first): the connector's looper thread
     * connects (message 0), then sends the requests in the order they were made.
     */
    public synchronized void connect(DeviceEntity device) {
        if (connector != null) {
            // exitApp true keeps the old link from reporting onDisconnected.
            connector.disconnect(true);
        }
        connector = new TcpConnector(device, this);
        // getHandler blocks until the looper thread has made its handler, and gives null once that
        // looper has ended.
        Handler h = connector.getHandler();
        if (h != null) {
            h.sendEmptyMessage(0);
        }
    }

    @Override
    public void onConnected(DeviceEntity device) {
        Log.i("logicClient", "connected to " + device.getIp() + ":" + device.getPort());
    }

    @Override
    public void onConnectFailed(DeviceEntity device) {
        Log.w("logicClient", "connect failed " + device.getIp() + ":" + device.getPort());
    }

    @Override
    public void onDisconnected(DeviceEntity device) {
        Log.i("logicClient", "disconnected from " + device.getIp());
    }

    /**
     * With no connector or handler the request is dropped and callback never hears back.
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
