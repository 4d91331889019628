package com.video.androidsdk.service.userdata;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Data kept per profile on the server (highlights, channel black list...): read and write.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKUserDataMgr {

    private static final String TAG = "SDKUserDataMgr";

    public interface OnGetUserDataReturnListener {
        void onGetUserDataReturn(String returncode, String errormsg, String data);
    }

    public interface OnSetUserDataReturnListener {
        void onSetUserDataReturn(String returncode, String errormsg);
    }

    public void getUserData(GetUserDataReq req, OnGetUserDataReturnListener listener) {
        LogEx.d(TAG, "getUserData");
        ServiceRequest.send("sdk_getuserdata.jsp", ServiceRequest.toParams(req),
                new UserDataRequestCallback(UserDataRequestCallback.USER_DATA, listener));
    }

    public void setUserData(SetUserDataReq req, OnSetUserDataReturnListener listener) {
        LogEx.d(TAG, "setUserData");
        ServiceRequest.send("sdk_setuserdata.jsp", ServiceRequest.toParams(req),
                new UserDataRequestCallback(UserDataRequestCallback.SET_USER_DATA, listener));
    }
}
