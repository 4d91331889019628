package com.video.androidsdk.cast;

import android.text.TextUtils;

import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DLNA control of set-top boxes. Stand-in for the UPnP stack: devices are found through the
 * discovery list of the server the settings name ({server}/dlna/devices), and each action is an
 * HTTP request to the device's location with the action's arguments, answered with the action's
 * result values. Answers come on the main looper.
 * <p>
 * Notify types: 1 the renderer (DMR) list changed, 16 the server (DMS) list changed.
 */
public class SDKCastMgr {

    static final String TAG = "SDKCastMgr";
    public static final String DISCOVERY_PATH = "/dlna/devices";
    public static final int NOTIFY_DMR_CHANGED = 1;
    public static final int NOTIFY_DMS_CHANGED = 16;

    public interface IInitDLNAListener {
        void onInitDLNAReturn(String returncode, String errormsg);
    }

    public interface IDLNANotifyListener {
        void onDLNANotify(int type, Map<String, ArrayList<Device>> devices);
    }

    public interface IDLNAActionCallback {
        void onDLNAResponse(String returncode, String errormsg, Map<String, String> result);
    }

    private static SDKCastMgr instance;

    final List<Device> dmrList = new ArrayList<Device>();
    final List<Device> dmsList = new ArrayList<Device>();
    IDLNANotifyListener notifyListener;
    private Device selectedDevice;

    public static synchronized SDKCastMgr getInstance() {
        if (instance == null) {
            instance = new SDKCastMgr();
        }
        return instance;
    }

    /** Starts DLNA: the first device search; the listener is told when it is done. */
    public void initDLNA(IInitDLNAListener listener) {
        search(listener);
    }

    public synchronized void setNotifyListener(IDLNANotifyListener listener) {
        notifyListener = listener;
    }

    /** Searches the network for devices again; the notify listener hears of changed lists. */
    public void searchDevice() {
        search(null);
    }

    private void search(IInitDLNAListener listener) {
        String url = SDKLoginMgr.getInstance().getEPGServer() + DISCOVERY_PATH;
        new SDKNetHTTPRequest().startRequest(url, "GET", new DiscoveryListener(this, listener));
    }

    public synchronized List<Device> getDMRList() {
        return new ArrayList<Device>(dmrList);
    }

    public synchronized List<Device> getDMSList() {
        return new ArrayList<Device>(dmsList);
    }

    /** Makes device the one actions go to: 0 when it is on the network, -1 when not. */
    public synchronized int selectDevice(Device device) {
        if (device == null) {
            return -1;
        }
        for (Device known : dmrList) {
            if (TextUtils.equals(known.getUDN(), device.getUDN())) {
                selectedDevice = known;
                return 0;
            }
        }
        for (Device known : dmsList) {
            if (TextUtils.equals(known.getUDN(), device.getUDN())) {
                selectedDevice = known;
                return 0;
            }
        }
        return -1;
    }

    /** Reads a config value of the box (e.g. "currentscene": Base64 JSON in "KeyValue"). */
    public void getSTBConfig(String sequence, String key, IDLNAActionCallback callback) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("Sequence", sequence);
        args.put("Key", key);
        action("GetSTBConfig", args, callback);
    }

    /** Hands the renderer a URI to play (with its DIDL metadata). */
    public void setAVTransportURI(String uri, String metadata, IDLNAActionCallback callback) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("CurrentURI", uri);
        args.put("CurrentURIMetaData", metadata == null ? "" : metadata);
        action("SetAVTransportURI", args, callback);
    }

    /** Sends a remote-control key code to the box. */
    public void sendKeycode(int keycode, IDLNAActionCallback callback) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("KeyCode", String.valueOf(keycode));
        action("SendKeyCode", args, callback);
    }

    /** The renderer's transport state ("CurrentTransportState", "CurrentTransportStatus"). */
    public void getTransportInfo(IDLNAActionCallback callback) {
        action("GetTransportInfo", new HashMap<String, String>(), callback);
    }

    private void action(String name, Map<String, String> args, IDLNAActionCallback callback) {
        Device device;
        synchronized (this) {
            device = selectedDevice;
        }
        if (device == null) {
            LogEx.w(TAG, name + ": no device selected");
            new SDKNetHTTPRequest().startRequest("", "POST", new ActionListener(name, callback));
            return;
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("action", name);
        for (Map.Entry<String, String> arg : args.entrySet()) {
            request.setParam(arg.getKey(), arg.getValue());
        }
        request.setParam("udn", device.getUDN());
        request.startRequest(device.getLocation(), "POST", new ActionListener(name, callback));
    }
}
