package com.video.androidsdk.service.lock;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Parental locks of the user on channels and contents: add and delete.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKLockMgr {

    private static final String TAG = "SDKLockMgr";

    public interface OnAddLockReturnListener {
        void onAddLockReturn(String returncode, String errormsg);
    }

    public interface OnDelLockReturnListener {
        void onDelLockReturn(String returncode, String errormsg);
    }

    public void addLock(Map<String, String> params, OnAddLockReturnListener listener) {
        LogEx.d(TAG, "addLock");
        ServiceRequest.send("sdk_addlock.jsp", params,
                new LockRequestCallback(LockRequestCallback.ADD_LOCK, listener));
    }

    public void delLock(Map<String, String> params, OnDelLockReturnListener listener) {
        LogEx.d(TAG, "delLock");
        ServiceRequest.send("sdk_dellock.jsp", params,
                new LockRequestCallback(LockRequestCallback.DEL_LOCK, listener));
    }
}
