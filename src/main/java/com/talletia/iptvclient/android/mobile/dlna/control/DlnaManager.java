package com.talletia.iptvclient.android.mobile.dlna.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.talletia.iptvclient.android.mobile.dlna.bean.BackplayPositionInfoBean;
import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.cast.ActionListener;
import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.cast.bean.DLNAEvent;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's one door to the set-top boxes on the network (DLNA, through SDKCastMgr): device search
 * and the current / favourite box, key codes, pushes and casts, JSON messages, transport state and
 * play position, and the device events (dlna.device.online/offline, ...) its listeners hear on the
 * main thread.
 */
public class DlnaManager {
    static final String TAG = "DLNAManager";
    static final String PREFS = "dlnadevice";

    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final long delayMillis = 500;

    /** Hears the box's transport state (returncode, CurrentTransportState, CurrentTransportStatus). */
    public interface TransportInfoListener {
        void onTransportInfo(String returncode, String currentTransportState, String currentTransportStatus);
    }

    /** Hears what the box plays and where it is. */
    public interface BackplayPositionListener {
        void onBackplayPosition(BackplayPositionInfoBean bean);
    }

    /** Hears device events on the main thread. */
    public interface DlnaEventListener {
        void onDlnaEvent(DLNAEvent event);
    }

    /** Hears a config value of the box ("" when it could not be read). */
    public interface KeyValueListener {
        void onKeyValueResult(String keyValue);
    }

    private static DlnaManager instance;

    final Object dmrLock = new Object();
    final Object dmsLock = new Object();
    final Runnable resetFlagTask = new ResetFlagTask(this);
    final Runnable dmrRefreshTask = new FavDevRefreshTask(this);
    final Runnable dmsRefreshTask = new FavDevOnlineCheckTask(this);
    final Runnable offlineCheckTask = new FavDeviceOfflineChecker(this);
    /** True until DLNA has started: a refresh then starts it again. */
    volatile boolean actionPending = true;
    /** Whether the favourite box must really be found on the network to count as online. */
    boolean favDevCheckEnabled = true;
    Device favoriteDevice;
    String keyValue;
    private Device currentDevice;
    private int sequence;
    private final List<DlnaEventListener> listeners = new ArrayList<DlnaEventListener>();

    public static synchronized DlnaManager getInstance() {
        if (instance == null) {
            instance = new DlnaManager();
        }
        return instance;
    }

    private DlnaManager() {
        Context context = SDKMgr.getApplicationContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String mac = prefs.getString("mac", null);
            if (mac != null) {
                favoriteDevice = new Device(prefs.getString("udn", ""), prefs.getString("name", null), mac,
                        prefs.getString("stbname", null), null);
            }
        }
        SDKCastMgr.getInstance().setNotifyListener(new NotifyListener(this));
        SDKCastMgr.getInstance().initDLNA(new InitDLNAListener(this));
    }

    // ---- devices ----

    /** Searches the network again (starts DLNA again when it has not started yet). */
    public void refresh() {
        if (actionPending) {
            SDKCastMgr.getInstance().initDLNA(new InitDLNAListener(this));
        } else {
            SDKCastMgr.getInstance().searchDevice();
        }
    }

    /** The renderers (boxes) on the network. */
    public List<Device> getDeviceList() {
        synchronized (dmrLock) {
            return SDKCastMgr.getInstance().getDMRList();
        }
    }

    /** The box that commands go to, or null. */
    public Device getCurrentDevice() {
        return currentDevice;
    }

    /** Makes device the current box: 0 when it is on the network, -1 when not. */
    public int selectDevice(Device device) {
        int result = SDKCastMgr.getInstance().selectDevice(device);
        if (result == 0) {
            currentDevice = device;
        }
        LogEx.d(TAG, "select device " + (device == null ? null : device.getUDN()) + " -> " + result);
        return result;
    }

    /** Keeps the current box as the favourite, found again at the next start. */
    public void saveCurrentDevice(Context context) {
        Device device = currentDevice;
        if (device == null || context == null) {
            return;
        }
        favoriteDevice = device;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("udn", device.getUDN())
                .putString("mac", device.getMacAddress())
                .putString("name", device.getFriendlyName())
                .putString("stbname", device.getSTBName())
                .apply();
    }

    /** Checks that the current box is still there: kept as favourite when it is, dropped when not. */
    public void refreshConnectState(Context context) {
        Device device = currentDevice;
        if (device == null) {
            return;
        }
        if (SDKCastMgr.getInstance().selectDevice(device) == 0) {
            saveCurrentDevice(context);
        } else {
            currentDevice = null;
        }
    }

    public void registerListener(DlnaEventListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterListener(DlnaEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Tells the listeners of a device event on the main thread. When the favourite box comes
     * online it becomes the current box; when the current box is gone it is dropped.
     */
    void sendDeviceEvent(int type, final DLNAEvent event) {
        if (event != null) {
            String name = event.getEvent();
            if ("dlna.device.online".equals(name) && favoriteDevice != null) {
                for (Device device : getDeviceList()) {
                    if (device != null && favoriteDevice.getMacAddress() != null
                            && favoriteDevice.getMacAddress().equalsIgnoreCase(device.getMacAddress())) {
                        if (currentDevice == null) {
                            currentDevice = device;
                        }
                        break;
                    }
                }
            } else if ("dlna.device.offline".equals(name) && currentDevice != null) {
                boolean found = false;
                for (Device device : getDeviceList()) {
                    if (device != null && TextUtils.equals(device.getUDN(), currentDevice.getUDN())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    currentDevice = null;
                }
            }
        }
        LogEx.d(TAG, "device event " + type + " [" + (event == null ? null : event.getEvent()) + "]");
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<DlnaEventListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<DlnaEventListener>(listeners);
                }
                for (DlnaEventListener listener : copy) {
                    listener.onDlnaEvent(event);
                }
            }
        });
    }

    /** An action failed because the box is unreachable (170002/170003): check whether it went away. */
    void handleActionFailure(DLNAEvent event, String code) {
        LogEx.w(TAG, "action failed [" + code + "], checking the box");
        handler.post(offlineCheckTask);
    }

    // ---- commands ----

    /** Sends a remote-control key code to the current box. */
    public void sendKeyCode(int keyCode) {
        if (currentDevice == null) {
            LogEx.w(TAG, "sendKeyCode " + keyCode + ": no device");
            return;
        }
        SDKCastMgr.getInstance().sendKeycode(keyCode, new KeycodeResponseCallback(this));
    }

    public void play() {
        sendKeyCode(4106);
    }

    public void pause() {
        sendKeyCode(4107);
    }

    /** Moves the box's playback to target (time "HH:mm:ss" of duration). */
    public void seek(String duration, String target) {
        JSONObject args = new JSONObject();
        try {
            args.put("Unit", "REL_TIME");
            args.put("Target", target);
            args.put("Duration", duration);
        } catch (Exception e) {
            return;
        }
        deviceAction("Seek", args, new DiscardResponseCallback(this));
    }

    /** Sends a JSON message (voice text, play list commands ...) to the box. */
    public void sendJson(String json) {
        JSONObject args = new JSONObject();
        try {
            args.put("Text", json);
        } catch (Exception e) {
            return;
        }
        deviceAction("SendVoiceTransformText", args, new LoggingResponseCallback(this));
    }

    /** A play list command to the box: play list index, item position, command, value. */
    public void sendCommand(int type, int listIndex, int position, int command, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", type);
            json.put("listindex", listIndex);
            json.put("position", position);
            json.put("command", command);
            json.put("value", value == null ? "" : value);
        } catch (Exception e) {
            return;
        }
        sendJson(json.toString());
    }

    /** Hands the box a push URI (pushtype=...&...) to play. */
    public void push(String uri) {
        SDKCastMgr.getInstance().setAVTransportURI(uri, "", new AvTransportUriCallback(this));
    }

    /** Casts a content to the current box, to start at position (seconds). */
    public void cast(String url, String name, String contentCode, String columnCode, String playType, int position) {
        String metadata = "<DIDL-Lite><item><dc:title>" + escape(name) + "</dc:title><contentcode>"
                + escape(contentCode) + "</contentcode><columncode>" + escape(columnCode)
                + "</columncode><playtype>" + escape(playType) + "</playtype><position>" + position
                + "</position><res>" + escape(url) + "</res></item></DIDL-Lite>";
        SDKCastMgr.getInstance().setAVTransportURI(url, metadata, new AvTransportUriCallback(this));
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- queries ----

    /** Asks the box for its transport state: 0 when asked, -1 without a box. */
    public int queryTransportInfo(TransportInfoListener listener) {
        if (currentDevice == null) {
            return -1;
        }
        SDKCastMgr.getInstance().getTransportInfo(new TransportInfoQuery(this, listener));
        return 0;
    }

    /** Asks the box what it plays and where (config "backplayposition", Base64 JSON): 0 when asked. */
    public int queryBackplayPosition(final BackplayPositionListener listener) {
        if (currentDevice == null) {
            return -1;
        }
        queryKeyValue("backplayposition", new BackplayKeyValueListener(listener));
        return 0;
    }

    /** Reads one config value of the box. */
    public void queryKeyValue(String key, KeyValueListener listener) {
        SDKCastMgr.getInstance().getSTBConfig(String.valueOf(nextSequence()), key,
                new KeyValueResponseCallback(this, listener));
    }

    private synchronized int nextSequence() {
        return ++sequence;
    }

    static BackplayPositionInfoBean parseBackplay(String keyValue) {
        if (TextUtils.isEmpty(keyValue)) {
            return null;
        }
        try {
            String text = new String(Base64.decode(keyValue, Base64.DEFAULT), "UTF-8");
            return BackplayPositionInfoBean.fromJson(new JSONObject(text));
        } catch (Exception e) {
            LogEx.w(TAG, "bad back-play position " + e.getMessage());
            return null;
        }
    }

    /** One action on the current box at its location, answered to callback like SDKCastMgr's. */
    private void deviceAction(String name, JSONObject args, SDKCastMgr.IDLNAActionCallback callback) {
        Device device = currentDevice;
        if (device == null || TextUtils.isEmpty(device.getLocation())) {
            LogEx.w(TAG, name + ": no device");
            return;
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("action", name);
        java.util.Iterator<String> keys = args.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            request.setParam(key, args.optString(key));
        }
        request.setParam("udn", device.getUDN());
        request.startRequest(device.getLocation(), "POST", new ActionListener(name, callback));
    }
}
