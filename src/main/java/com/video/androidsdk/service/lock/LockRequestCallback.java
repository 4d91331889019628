/*
 * Routes the answer of an add or delete lock request to its listener, chosen by the kind code
 * SDKLockMgr gave it; neither listener receives the data string.
 */
package com.video.androidsdk.service.lock;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKLockMgr request to the listener of its kind.
 */
class LockRequestCallback implements ServiceRequest.Callback {

    static final int ADD_LOCK = 0;
    static final int DEL_LOCK = 1;

    final int type;
    final Object listener;

    LockRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        // A null listener drops the answer, and an unknown kind code falls to the silent default.
        if (listener == null) {
            return;
        }
        switch (type) {
            case ADD_LOCK:
                ((SDKLockMgr.OnAddLockReturnListener) listener).onAddLockReturn(returncode, errormsg);
                break;
            case DEL_LOCK:
                ((SDKLockMgr.OnDelLockReturnListener) listener).onDelLockReturn(returncode, errormsg);
                break;
            default:
                break;
        }
    }
}
