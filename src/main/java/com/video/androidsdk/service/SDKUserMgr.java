/*
 * Each method builds its request and hands it to ServiceRequest together with a
 * UserRequestCallback tagged with the request's kind; the answer reaches the listener through that
 * callback. Registration and SMS codes use sendTo with a full address: the caller's server base
 * plus a fixed path. Binding uses the caller's address as it is, and these three pass the bean
 * through toParams. The other requests use send with a page name and pass a bean or map directly.
 */
package com.video.androidsdk.service;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bean.BindSTBReq;
import com.video.androidsdk.service.bean.SMSCodeReq;
import com.video.androidsdk.service.bean.UserProperties;
import com.video.androidsdk.service.bean.UserRegisterReq;
import com.video.androidsdk.service.bean.UserSwitchReq;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's account: registration and SMS codes (on the IMP server the caller names), binding
 * of a set-top box, the user's properties, switches, language and media services, password,
 * details, and clearing the user's data on the server.
 */
public class SDKUserMgr {

    private static final String TAG = "SDKUserMgr";
    public static final String REGISTER_PATH = "/ottuserregister";
    public static final String SMS_CODE_PATH = "/ottusersmscode";

    /**
     * Each listener gets the server's return code and message; the type chosen in each method
     * decides which of these interfaces UserRequestCallback casts the listener to.
     */
    public interface OnUserRegisterReturnListener {
        void onRegisterReturn(String returncode, String errormsg);
    }

    public interface OnSMSCodeReturnListener {
        /**
         * Called with the answer of querySMSCode.
         */
        void onRegisterCodeReturn(String returncode, String errormsg);
    }

    public interface OnbindSTBReturnListener {
        void onBindSTBReturn(String returncode, String errormsg);
    }

    public interface OnUserPropertiesReturnListener {
        /**
         * userProperties is null when the answer's data is null or not a JSON object.
         */
        void onUserPropertiesReturn(String returncode, String errormsg, UserProperties userProperties);
    }

    public interface OnChangeUserSwitchReturnListener {
        void onChangeUserSwitchReturn(String returncode, String errormsg);
    }

    public interface OnClearUserDataReturnListener {
        void onClearUserDataReturn(String returncode, String errormsg);
    }

    public interface OnSetUserLanguageReturnListener {
        void onUserLanguageReturn(String returncode, String errormsg);
    }

    public interface OnSetUserMediaServicesReturnListener {
        void onUserMediaServicesReturn(String returncode, String errormsg);
    }

    public interface OnChangePasswordReturnListener {
        void onChangePasswordReturn(String returncode, String errormsg);
    }

    public interface OnUserDetailCommonReturnListener {
        /**
         * data is the answer's raw string, not parsed.
         */
        void onUserDetailCommonReturn(String returncode, String errormsg, String data);
    }

    /** Registers a user on the IMP server at serverUrl (e.g. "http://host:port"). */
    public void registerOTTUser(String serverUrl, UserRegisterReq req, OnUserRegisterReturnListener listener) {
        LogEx.d(TAG, "registerOTTUser");
        // Unlike the page-name requests below, the bean goes through ServiceRequest.toParams
        // before sendTo.
        ServiceRequest.sendTo(serverUrl + REGISTER_PATH, ServiceRequest.toParams(req),
                new UserRequestCallback(UserRequestCallback.REGISTER, listener));
    }

    /** Asks the IMP server at serverUrl to send an SMS code. */
    public void querySMSCode(String serverUrl, SMSCodeReq req, OnSMSCodeReturnListener listener) {
        LogEx.d(TAG, "querySMSCode");
        ServiceRequest.sendTo(serverUrl + SMS_CODE_PATH, ServiceRequest.toParams(req),
                new UserRequestCallback(UserRequestCallback.SMS_CODE, listener));
    }

    /** Binds (or unbinds) a set-top box at the full address url. */
    public void bindSTB(String url, BindSTBReq req, OnbindSTBReturnListener listener) {
        LogEx.d(TAG, "bindSTB");
        // url is used as it is, with no path added, unlike the two IMP requests above.
        ServiceRequest.sendTo(url, ServiceRequest.toParams(req),
                new UserRequestCallback(UserRequestCallback.BIND_STB, listener));
    }

    public void getUserProperties(OnUserPropertiesReturnListener listener) {
        // An empty map: the request carries no parameters of its own.
        ServiceRequest.send("sdk_getuserproperties.jsp", new HashMap<String, String>(),
                new UserRequestCallback(UserRequestCallback.USER_PROPERTIES, listener));
    }

    public void changeUserSwitch(UserSwitchReq req, OnChangeUserSwitchReturnListener listener) {
        // The bean is passed to send as it is, not through toParams.
        ServiceRequest.send("sdk_changeuserswitch.jsp", req,
                new UserRequestCallback(UserRequestCallback.USER_SWITCH, listener));
    }

    public void clearUserData(OnClearUserDataReturnListener listener) {
        ServiceRequest.send("sdk_clearuserdata.jsp", new HashMap<String, String>(),
                new UserRequestCallback(UserRequestCallback.CLEAR_USER_DATA, listener));
    }

    public void setUserLanguage(String languageType, OnSetUserLanguageReturnListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // languageType is not checked; a null value goes into the map as null.
        params.put("languagetype", languageType);
        ServiceRequest.send("sdk_setuserlanguage.jsp", params,
                new UserRequestCallback(UserRequestCallback.USER_LANGUAGE, listener));
    }

    public void setUserMediaServices(String mediaServices, OnSetUserMediaServicesReturnListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mediaservices", mediaServices);
        ServiceRequest.send("sdk_setusermediaservices.jsp", params,
                new UserRequestCallback(UserRequestCallback.USER_MEDIA_SERVICES, listener));
    }

    /** Changes the account's password (params "oldpassword", "newpassword"). */
    public void changePassword(Map<String, String> params, OnChangePasswordReturnListener listener) {
        // The caller's map is passed on unchanged, so its keys are the request's parameter names.
        ServiceRequest.send("sdk_changepassword.jsp", params,
                new UserRequestCallback(UserRequestCallback.CHANGE_PASSWORD, listener));
    }

    public void getUserDetailCommon(OnUserDetailCommonReturnListener listener) {
        ServiceRequest.send("sdk_getuserdetailcommon.jsp", new HashMap<String, String>(),
                new UserRequestCallback(UserRequestCallback.USER_DETAIL, listener));
    }
}
