/*
 * Sends profile requests through ServiceRequest.send: each method logs its name, builds the
 * parameters, and attaches a new ProfileRequestCallback whose kind code fixes which listener gets
 * the answer. Two calls take no input and send an empty map. The others take a request object and
 * send the parameters ServiceRequest.toParams derives from it. No state is kept, so calls are
 * independent and may overlap.
 */
package com.video.androidsdk.service.profile;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Profiles of the account: list, details, the values a new profile may take, add, modify, delete
 * and password check.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKProfileMgr {

    private static final String TAG = "SDKProfileMgr";

    public interface OnGetProfileListReturnListener {
        void onGetProfileListReturn(String returncode, String errormsg, String data);
    }

    public interface OnGetProfileInfoReturnListener {
        void onGetProfileInfoReturn(String returncode, String errormsg, String data);
    }

    public interface OnGetProfileInitDataReturnListener {
        void onGetProfileInitDataReturn(String returncode, String errormsg, String data);
    }

    public interface OnAddProfileReturnListener {
        void onAddProfileReturn(String returncode, String errormsg, String data);
    }

    public interface OnModifyProfileReturnListener {
        void onModifyProfileReturn(String returncode, String errormsg);
    }

    public interface OnDelProfileReturnListener {
        void onDelProfileReturn(String returncode, String errormsg);
    }

    public interface OnCheckProfilePwdReturnListener {
        void onCheckProfilePwdReturn(String returncode, String errormsg);
    }

    /**
     * Lists the profiles with no caller parameters; a fresh empty map is sent rather than null.
     */
    public void getProfileList(OnGetProfileListReturnListener listener) {
        LogEx.d(TAG, "getProfileList");
        ServiceRequest.send("sdk_getprofilelist.jsp", new HashMap<String, String>(),
                new ProfileRequestCallback(ProfileRequestCallback.PROFILE_LIST, listener));
    }

    /**
     * Reads one profile named by req.profilecode; the object is turned into parameters by
     * ServiceRequest.toParams before sending.
     */
    public void getProfileInfo(GetProfileInfoReq req, OnGetProfileInfoReturnListener listener) {
        LogEx.d(TAG, "getProfileInfo");
        ServiceRequest.send("sdk_getprofileinfo.jsp", ServiceRequest.toParams(req),
                new ProfileRequestCallback(ProfileRequestCallback.PROFILE_INFO, listener));
    }

    /**
     * Fetches the starting data for a new profile with an empty parameter map, like
     * getProfileList.
     */
    public void getProfileInitData(OnGetProfileInitDataReturnListener listener) {
        LogEx.d(TAG, "getProfileInitData");
        ServiceRequest.send("sdk_getprofileinitdata.jsp", new HashMap<String, String>(),
                new ProfileRequestCallback(ProfileRequestCallback.PROFILE_INIT_DATA, listener));
    }

    /**
     * Creates a profile from req; its listener receives the server's data as well as the return
     * code.
     */
    public void addProfile(AddProfileReq req, OnAddProfileReturnListener listener) {
        LogEx.d(TAG, "addProfile");
        ServiceRequest.send("sdk_addprofile.jsp", ServiceRequest.toParams(req),
                new ProfileRequestCallback(ProfileRequestCallback.ADD_PROFILE, listener));
    }

    /**
     * The answer carries no data for the listener, only the return code and error message.
     */
    public void modifyProfile(ModifyProfileReq req, OnModifyProfileReturnListener listener) {
        LogEx.d(TAG, "modifyProfile");
        ServiceRequest.send("sdk_modifyprofile.jsp", ServiceRequest.toParams(req),
                new ProfileRequestCallback(ProfileRequestCallback.MODIFY_PROFILE, listener));
    }

    /**
     * Deletes the profile named by req.profilecode; like modify, the listener gets no data string.
     */
    public void delProfile(DelProfileReq req, OnDelProfileReturnListener listener) {
        LogEx.d(TAG, "delProfile");
        ServiceRequest.send("sdk_delprofile.jsp", ServiceRequest.toParams(req),
                new ProfileRequestCallback(ProfileRequestCallback.DEL_PROFILE, listener));
    }

    /**
     * The listener gets no data, so the outcome of the check can only be read from the return code
     * and error message.
     */
    public void checkProfilePwd(CheckProfilePwdReq req, OnCheckProfilePwdReturnListener listener) {
        LogEx.d(TAG, "checkProfilePwd");
        ServiceRequest.send("sdk_checkprofilepwd.jsp", ServiceRequest.toParams(req),
                new ProfileRequestCallback(ProfileRequestCallback.CHECK_PROFILE_PWD, listener));
    }
}
