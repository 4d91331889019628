/*
 * Passes a user-data answer to the get or set listener, chosen by the kind given at construction.
 * A null listener or an unknown kind drops the answer, and a kind that doesn't match the listener
 * fails on the cast.
 */
package com.video.androidsdk.service.userdata;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKUserDataMgr request to the listener of its kind.
 */
class UserDataRequestCallback implements ServiceRequest.Callback {

    static final int USER_DATA = 0;
    static final int SET_USER_DATA = 1;

    final int type;
    final Object listener;

    UserDataRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        switch (type) {
            case USER_DATA:
                ((SDKUserDataMgr.OnGetUserDataReturnListener) listener)
                        .onGetUserDataReturn(returncode, errormsg, data);
                break;
            // A set answer carries no data to the caller; only the return code and error message
            // are passed on.
            case SET_USER_DATA:
                ((SDKUserDataMgr.OnSetUserDataReturnListener) listener)
                        .onSetUserDataReturn(returncode, errormsg);
                break;
            default:
                break;
        }
    }
}
