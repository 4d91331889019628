/*
 * The type chosen by SDKUserMgr selects which listener interface the Object listener is cast to,
 * so a mismatched pair throws ClassCastException. Only USER_PROPERTIES parses the answer's data,
 * through toProperties. USER_DETAIL passes the data on as a raw string. The remaining kinds give
 * only the return code and message.
 */
package com.video.androidsdk.service;

import com.video.androidsdk.service.bean.UserProperties;
import com.video.androidsdk.service.comm.ServiceRequest;

import org.json.JSONObject;

/**
 * Hands the answer of a SDKUserMgr request to the listener of its kind.
 */
class UserRequestCallback implements ServiceRequest.Callback {

    /**
     * One value per SDKUserMgr request; REGISTER, SMS_CODE and BIND_STB are the ones sent through
     * sendTo.
     */
    static final int REGISTER = 0;
    static final int SMS_CODE = 1;
    static final int BIND_STB = 2;
    static final int USER_PROPERTIES = 3;
    static final int USER_SWITCH = 4;
    static final int CLEAR_USER_DATA = 5;
    static final int USER_LANGUAGE = 6;
    static final int USER_MEDIA_SERVICES = 7;
    static final int CHANGE_PASSWORD = 8;
    static final int USER_DETAIL = 9;

    final int type;
    final Object listener;

    UserRequestCallback(int type, Object listener) {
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
            case REGISTER:
                ((SDKUserMgr.OnUserRegisterReturnListener) listener).onRegisterReturn(returncode, errormsg);
                break;
            case SMS_CODE:
                ((SDKUserMgr.OnSMSCodeReturnListener) listener).onRegisterCodeReturn(returncode, errormsg);
                break;
            case BIND_STB:
                ((SDKUserMgr.OnbindSTBReturnListener) listener).onBindSTBReturn(returncode, errormsg);
                break;
            // The data is parsed here whatever the return code is, so a failed answer can still
            // give non-null properties if its data is a JSON object.
            case USER_PROPERTIES:
                ((SDKUserMgr.OnUserPropertiesReturnListener) listener)
                        .onUserPropertiesReturn(returncode, errormsg, toProperties(data));
                break;
            case USER_SWITCH:
                ((SDKUserMgr.OnChangeUserSwitchReturnListener) listener)
                        .onChangeUserSwitchReturn(returncode, errormsg);
                break;
            case CLEAR_USER_DATA:
                ((SDKUserMgr.OnClearUserDataReturnListener) listener)
                        .onClearUserDataReturn(returncode, errormsg);
                break;
            case USER_LANGUAGE:
                ((SDKUserMgr.OnSetUserLanguageReturnListener) listener)
                        .onUserLanguageReturn(returncode, errormsg);
                break;
            case USER_MEDIA_SERVICES:
                ((SDKUserMgr.OnSetUserMediaServicesReturnListener) listener)
                        .onUserMediaServicesReturn(returncode, errormsg);
                break;
            case CHANGE_PASSWORD:
                ((SDKUserMgr.OnChangePasswordReturnListener) listener)
                        .onChangePasswordReturn(returncode, errormsg);
                break;
            // Passed on raw, with no parsing.
            case USER_DETAIL:
                ((SDKUserMgr.OnUserDetailCommonReturnListener) listener)
                        .onUserDetailCommonReturn(returncode, errormsg, data);
                break;
            // An unknown type is ignored.
            default:
                break;
        }
    }

    /** The properties of the answer, or null when it has none. */
    static UserProperties toProperties(String data) {
        // Any exception, such as null or non-JSON data, gives null. Keys missing from the object
        // become "" through optString, not null: for data {"teamid":"7"}, teamid is "7" and the
        // other four fields are "".
        try {
            JSONObject json = new JSONObject(data);
            UserProperties properties = new UserProperties();
            properties.limitlevel = json.optString("limitlevel");
            properties.limitpwd = json.optString("limitpwd");
            properties.orderpwd = json.optString("orderpwd");
            properties.switchvalue = json.optString("switchvalue");
            properties.teamid = json.optString("teamid");
            return properties;
        } catch (Exception e) {
            return null;
        }
    }
}
