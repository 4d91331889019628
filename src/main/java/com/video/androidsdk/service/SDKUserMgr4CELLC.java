package com.video.androidsdk.service;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Terminals of the account: bind and unbind this device.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKUserMgr4CELLC {

    private static final String TAG = "SDKUserMgr4CELLC";

    public interface OnBindTerminalDeviceReturnListener {
        void onBindTerminalDeviceReturn(String returncode, String errormsg);
    }

    public interface OnUnbindTerminalDeviceReturnListener {
        void onUnbindTerminalDeviceReturn(String returncode, String errormsg);
    }

    public interface OnQueryTerminalDeviceListReturnListener {
        void onQueryTerminalDeviceListReturn(String returncode, String errormsg, String data);
    }

    public void bindTerminalDevice(Map<String, String> params, OnBindTerminalDeviceReturnListener listener) {
        LogEx.d(TAG, "bindTerminalDevice");
        ServiceRequest.send("sdk_bindterminaldevice.jsp", params,
                new UserCELLCRequestCallback(UserCELLCRequestCallback.BIND_TERMINAL_DEVICE, listener));
    }

    public void unbindTerminalDevice(Map<String, String> params, OnUnbindTerminalDeviceReturnListener listener) {
        LogEx.d(TAG, "unbindTerminalDevice");
        ServiceRequest.send("sdk_unbindterminaldevice.jsp", params,
                new UserCELLCRequestCallback(UserCELLCRequestCallback.UNBIND_TERMINAL_DEVICE, listener));
    }

    /** The terminals bound to the account (answer field "data": deviceid, devicename, devicesystem, ...). */
    public void queryTerminalDeviceList(Map<String, String> params, OnQueryTerminalDeviceListReturnListener listener) {
        ServiceRequest.send("sdk_getterminaldevicelist.jsp", params,
                new UserCELLCRequestCallback(UserCELLCRequestCallback.QUERY_TERMINAL_DEVICE_LIST, listener));
    }
}
