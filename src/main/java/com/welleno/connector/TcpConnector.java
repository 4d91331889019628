/*
 * Owns one TCP link to a box and two threads: a looper thread that runs connect and sendRequest
 * one after another from its queue, and a reader thread that parses incoming frames and passes
 * each reply to the Handler of the request it answers. Each request is tied to a SessionManager
 * session whose id travels as sessionid in the JSON. Frames both ways are 0xff 0xfe, four length
 * bytes, then the JSON. disconnect stops the looper and closes the streams and socket.
 */
package com.welleno.connector;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talletia.remoteclientsdk.bean.DeviceEntity;
import com.talletia.remoteclientsdk.session.ByteConverter;
import com.talletia.remoteclientsdk.session.SessionManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

class TcpConnector implements SessionManager.SessionTimeoutListener {

    private Socket socket;
    /**
     * Set to 30000 by each sendRequest and given to SessionManager as that session's timeout.
     */
    private int timeoutMs;
    private DeviceEntity device;
    private ConnectionListener listener;
    private BufferedInputStream input;
    private BufferedOutputStream output;
    private Thread thread;
    /**
     * running is true while the reader loops and is cleared by disconnect; closed keeps later
     * disconnects from reporting onDisconnected again.
     */
    private boolean running, closed, connecting;
    private LooperThread worker;
    private static final String TAG = TcpConnector.class.getSimpleName();

    /**
     * A connector to the box: its looper thread starts at once (message 0 connects on it); the
     * reader thread starts once the socket is open.
     */
    TcpConnector(DeviceEntity device, ConnectionListener listener) {
        this.device = device;
        this.listener = listener;
        worker = new LooperThread();
        // outer and lock are set before start because run and waitForHandler use them at once.
        worker.outer = this;
        worker.lock = new Object();
        worker.start();
        thread = new Thread(new ResponseReader(this), "STBConnector-read");
    }

    class LooperThread extends Thread {
        /**
         * Set after Looper.loop returns, so waitForHandler then answers null and nothing is posted
         * to a dead queue.
         */
        private boolean finished;

        TcpConnector outer;
        private Object lock;
        private Handler handler;
        @Override
        @SuppressLint("HandlerLeak")
        public void run() {

            Log.e("STBConnector0", "Looper.prepare handler线程启动" + "      ThreadID: "
                    + this.getId());
            Looper.prepare();
            Log.e("STBConnector0", "mSTHandler 新建handler" + "      ThreadID: " + this.getId());
            // Publishing under lock with notifyAll wakes any caller blocked in waitForHandler.
            synchronized (lock) {
                handler = new LooperMessageHandler(this);
                lock.notifyAll();
            }

            Log.e("STBConnector0", "looper 接收消息" + "      ThreadID: " + this.getId());
            Looper.loop();

            finished = true;
            Log.i("STBConnector0", "looper 队列结束" + "      ThreadID: " + this.getId());
        }

        /**
         * Blocks until run has created the handler; returns null once the loop has ended, and may
         * return null if interrupted before the handler exists.
         */
        public Handler waitForHandler() {
            synchronized (lock) {
                if(handler == null) {
                    try {
                        lock.wait();
                    } catch(InterruptedException ignored) {}
                }
                return finished ? null : handler;
            }
        }

        public void quit() {
            Handler h;

            h = waitForHandler();
            if(h != null) {
                // The quit is posted, so messages already queued run first; quit itself does not
                // wait for the loop to end.
                h.post(new QuitLooperTask(this));
            }
        }
    }

    /**
     * Runs on the looper thread. A null device is only logged; otherwise any failure to resolve,
     * reach or open the socket within 3500 ms is reported as onConnectFailed.
     */
    final void connect() {

        String ip;
        InetSocketAddress address;
        int port;
        if (device == null) {
            Log.e(TAG, "mCurConnetDeviceEntity is null ");
        } else {
            ip = device.getIp();
            port = device.getPort();

            Log.i("STBConnector0", "Connect to " + ip + ":" + port);
            connecting = true;
            try {
                address = new InetSocketAddress(ip, port);
                socket = new Socket();
                // A read timeout of 0 lets the reader block for as long as the box stays silent.
                socket.setSoTimeout(0);
                socket.connect(address, 3500);
                this.output = new BufferedOutputStream(this.socket.getOutputStream());
                this.input = new BufferedInputStream(this.socket.getInputStream());

                Log.i("STBConnector0", "connect success!!! ");
                // The reader starts only after input is assigned, since readResponses reads it at
                // once.
                this.thread.start();
                if (listener != null) listener.onConnected(device);
            } catch (Exception e) {
                Log.e(TAG, "conncet Exception:" + e.getMessage());
                if (listener != null) listener.onConnectFailed(device);
            }
        }
    }

    public void disconnect(boolean exitApp) {
        if (!exitApp) {
            if (this.listener != null && !this.closed) {
                this.listener.onDisconnected(this.device);
            }
        }
        Log.i(TAG, "TcpDisconnect!");
        // running is cleared before anything closes, so the reader's failure on the closing socket
        // does not call disconnect a second time.
        this.running = false;
        this.worker.quit();
        this.closed = true;
        this.connecting = false;
        try {
            if (input != null) {
                input.close();
                input = null;
            }
            if (output != null) {
                output.close();
                output = null;
            }
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "TcpDisconnect fail:" + e.getMessage());
        }

    }


    /**
     * Runs on the looper thread: the session's data holds the request so a reply can find its
     * Handler, and the session id rides in extra; it always returns 0.
     */
    public int sendRequest(ActionRequest request) {
        Log.d(TAG, "send content: " + request);
        String sessionId = SessionManager.getInstance().createSession(this);
        request.setExtra(sessionId);
        SessionManager.SessionData sessiondata = new SessionManager.SessionData();
        sessiondata.tag = request;
        SessionManager.getInstance().registerSession(sessionId, this, sessiondata);
        timeoutMs = 30 * 1000;
        SessionManager.getInstance().startSession(sessionId, timeoutMs);
        sendData(request);
        return 0;
    }

    /**
     * When output is null nothing is written, and the session already started stays registered.
     */
    private void sendData(ActionRequest actionRequest) {
        String json = buildJson(actionRequest.getAction(), actionRequest.getContent(), actionRequest.getExtra());
        byte[] data = json.getBytes();

        try {
            BufferedOutputStream out = output;
            if (out != null) {
                // Frame: the two bytes 0xff 0xfe, the four length bytes from ByteConverter, then
                // the JSON bytes; flush pushes the whole frame onto the socket.
                byte[] lengthBytes = ByteConverter.intToBytes(data.length);
                Log.d(TAG, "paramArrayOfByte length: " + data.length);
                byte[] header = new byte[]{(byte) 0xff, (byte) 0xfe};
                out.write(header);
                out.write(lengthBytes, 0, lengthBytes.length);

                out.write(data, 0, data.length);
                out.flush();
                Log.d(TAG, "after flush");
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG,"TcpSendData fail:" + e.getMessage());
            // A failed write drops the link and reports onDisconnected.
            disconnect(false);
        }
    }

    /**
     * For action 5, content x and session s1 this gives
     * {"action":5,"requesttype":"x","value":"x","sessionid":"s1"}; the content goes under both
     * requesttype and value.
     */
    public String buildJson(int action, String requestType, String sessionId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("requesttype", requestType);
            jsonObject.put("value", requestType);
            jsonObject.put("sessionid", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Runs on the reader thread: each frame the box sends (0xff 0xfe, length, JSON) answers the
     * session its sessionid names; the request's handler gets it (what = action, obj = the JSON).
     */
    final void readResponses() {
        running = true;
        try {
            while (running) {
                // read returns -1 at end of stream, which is turned into an error that ends the
                // loop.
                int b = input.read();
                if (b < 0) {
                    throw new IOException("closed by the box");
                }
                // Bytes are skipped one by one until 0xff is followed by 0xfe; a byte read after
                // 0xff that is not 0xfe is consumed too.
                if (b != 0xff || input.read() != 0xfe) {
                    continue;
                }
                byte[] length = readFully(4);
                // Little-endian length: bytes 0x2c 0x01 0x00 0x00 give 0x2c + 0x01*256 = 300.
                int n = (length[0] & 0xff) | (length[1] & 0xff) << 8 | (length[2] & 0xff) << 16 | (length[3] & 0xff) << 24;
                // A length with the top bit set is negative, so the allocation throws and ends
                // reading like any other failure.
                onResponse(new String(readFully(n), "UTF-8"));
            }
        } catch (Exception e) {
            Log.e(TAG, "TcpReceive fail:" + e.getMessage());
            // running is false when disconnect caused the failure, so only failures seen while
            // running drop the link.
            if (running) {
                disconnect(false);
            }
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked.
     */
    private byte[] readFully(int n) throws IOException {
        byte[] data = new byte[n];
        for (int off = 0; off < n; ) {
            int r = input.read(data, off, n - off);
            if (r < 0) {
                throw new IOException("closed by the box");
            }
            off += r;
        }
        return data;
    }

    private void onResponse(String json) throws JSONException {
        Log.d(TAG, "receive content: " + json);
        JSONObject response = new JSONObject(json);
        String sessionid = response.optString("sessionid");
        SessionManager.SessionData data = SessionManager.getInstance().getSessionData(sessionid);
        // A reply whose sessionid is unknown, or whose session data does not hold an
        // ActionRequest, is only logged.
        if (data == null || !(data.tag instanceof ActionRequest)) {
            Log.w(TAG, "response of no session, sessionid=" + sessionid);
            return;
        }
        SessionManager.getInstance().finishSession(sessionid);
        Handler handler = ((ActionRequest) data.tag).getHandler();
        if (handler != null) {
            // The message's what is the reply's action (0 if absent) and obj is the raw JSON
            // string.
            handler.sendMessage(handler.obtainMessage(response.optInt("action"), json));
        }
    }

    @Override
    public boolean checkSession(String sessionid) {

        Log.d(TAG, "onSessionTimeOut sessionid=" + sessionid);
        if (!SessionManager.getInstance().hasSession(sessionid)) {
            Log.w(TAG, "check Invalid sessionid=" + sessionid);
            return false;
        }

        if (SessionManager.getInstance().getSessionData(sessionid) == null) {
            Log.w(TAG, "session data is null,Invalid sessionid=" + sessionid);
            return false;
        }

        SessionManager.getInstance().finishSession(sessionid);
        return true;
    }

    public Handler getHandler() {
        return worker.waitForHandler();
    }

    /**
     * Listener for connection events.
     */
    public interface ConnectionListener {
        /**
         * Invoked when a connection is established.
         *
         * @param device the connected device.
         */
        void onConnected(DeviceEntity device);

        /**
         * Invoked when connecting to the device fails.
         *
         * @param device the device that can't be connected.
         */
        void onConnectFailed(DeviceEntity device);

        /**
         * Invoked when the connection is dropped.
         *
         * @param device the disconnected device
         */
        void onDisconnected(DeviceEntity device);
    }
}
