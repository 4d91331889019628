/*
 * The request method picks the type and passes its listener as Object, and onReturn casts it back
 * by type. Each type must therefore be paired with its matching listener interface, or the cast
 * throws ClassCastException.
 */
package com.video.androidsdk.service;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKUserMgr4CELLC request to the listener of its kind.
 */
class UserCELLCRequestCallback implements ServiceRequest.Callback {

    /**
     * Only QUERY_TERMINAL_DEVICE_LIST passes the answer's data on; the other two give just the
     * code and message.
     */
    static final int BIND_TERMINAL_DEVICE = 0;
    static final int UNBIND_TERMINAL_DEVICE = 1;
    static final int QUERY_TERMINAL_DEVICE_LIST = 2;

    final int type;
    final Object listener;

    UserCELLCRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        // A null listener means the answer is dropped.
        if (listener == null) {
            return;
        }
        switch (type) {
            case BIND_TERMINAL_DEVICE:
                ((SDKUserMgr4CELLC.OnBindTerminalDeviceReturnListener) listener)
                        .onBindTerminalDeviceReturn(returncode, errormsg);
                break;
            case UNBIND_TERMINAL_DEVICE:
                ((SDKUserMgr4CELLC.OnUnbindTerminalDeviceReturnListener) listener)
                        .onUnbindTerminalDeviceReturn(returncode, errormsg);
                break;
            case QUERY_TERMINAL_DEVICE_LIST:
                ((SDKUserMgr4CELLC.OnQueryTerminalDeviceListReturnListener) listener)
                        .onQueryTerminalDeviceListReturn(returncode, errormsg, data);
                break;
            // An unknown type is ignored, and no listener is called.
            default:
                break;
        }
    }
}
