/*
 * Routes the answer of a profile request to the SDKProfileMgr listener chosen by its kind code.
 * The manager makes one per call, and onReturn casts the stored listener to the interface of that
 * code. List, info, init data and add answers pass the data string on. Modify, delete and password
 * check pass only the return code and error message, so their data is dropped.
 */
package com.video.androidsdk.service.profile;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKProfileMgr request to the listener of its kind.
 */
class ProfileRequestCallback implements ServiceRequest.Callback {

    /**
     * Kind codes 0 to 6, one per manager method; each must be passed with the listener type its
     * case casts to, else ClassCastException.
     */
    static final int PROFILE_LIST = 0;
    static final int PROFILE_INFO = 1;
    static final int PROFILE_INIT_DATA = 2;
    static final int ADD_PROFILE = 3;
    static final int MODIFY_PROFILE = 4;
    static final int DEL_PROFILE = 5;
    static final int CHECK_PROFILE_PWD = 6;

    final int type;
    final Object listener;

    ProfileRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        // With a null listener the answer is dropped, so callers may pass null when they need no
        // reply.
        if (listener == null) {
            return;
        }
        switch (type) {
            case PROFILE_LIST:
                ((SDKProfileMgr.OnGetProfileListReturnListener) listener)
                        .onGetProfileListReturn(returncode, errormsg, data);
                break;
            case PROFILE_INFO:
                ((SDKProfileMgr.OnGetProfileInfoReturnListener) listener)
                        .onGetProfileInfoReturn(returncode, errormsg, data);
                break;
            case PROFILE_INIT_DATA:
                ((SDKProfileMgr.OnGetProfileInitDataReturnListener) listener)
                        .onGetProfileInitDataReturn(returncode, errormsg, data);
                break;
            case ADD_PROFILE:
                ((SDKProfileMgr.OnAddProfileReturnListener) listener)
                        .onAddProfileReturn(returncode, errormsg, data);
                break;
            case MODIFY_PROFILE:
                ((SDKProfileMgr.OnModifyProfileReturnListener) listener)
                        .onModifyProfileReturn(returncode, errormsg);
                break;
            case DEL_PROFILE:
                ((SDKProfileMgr.OnDelProfileReturnListener) listener)
                        .onDelProfileReturn(returncode, errormsg);
                break;
            case CHECK_PROFILE_PWD:
                ((SDKProfileMgr.OnCheckProfilePwdReturnListener) listener)
                        .onCheckProfilePwdReturn(returncode, errormsg);
                break;
            // Codes outside 0 to 6 drop the answer silently.
            default:
                break;
        }
    }
}
