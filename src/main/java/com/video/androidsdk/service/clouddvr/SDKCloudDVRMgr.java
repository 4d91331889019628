/*
 * Entry points for cloud DVR requests. Each method posts the caller's parameters to its own page
 * through ServiceRequest.send, and pairs the listener with the CloudDVRRequestCallback type that
 * decides how the answer is post-processed. The methods keep no state, so calls may overlap, and
 * each answer goes only to the listener passed with its call.
 */
package com.video.androidsdk.service.clouddvr;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Cloud DVR of the user: add a recording schedule, the record state of programmes, the schedules
 * of a series, a recording's details, and modifying and deleting schedules. The server answers the
 * queries in XML; they are handed on converted to JSON (totalcount, data, errormsg).
 */
public class SDKCloudDVRMgr {

    private static final String TAG = "SDKCloudDVRMgr";

    public interface OnAddScheduleReturnListener {
        void onAddScheduleReturn(String returncode, String errormsg, String data);
    }

    public interface OnGetPrevueStateReturnListener {
        void onGetPrevueStateReturn(String returncode, String errormsg, String data);
    }

    public interface OnQueryEpisodeScheduleReturnListener {
        void onQueryEpisodeScheduleReturn(String returncode, String errormsg, String data);
    }

    public interface OnQueryRecordDetailReturnListener {
        void onQueryRecordDetailReturn(String returncode, String errormsg, String data);
    }

    public interface OnModScheduleReturnListener {
        void onModScheduleReturn(String returncode, String errormsg, String data);
    }

    public interface OnDelScheduleReturnListener {
        void onDelScheduleReturn(String returncode, String errormsg, String data);
    }

    /**
     * The add answer is passed on as the server sent it, without conversion. Its returncode is the
     * one ServiceRequest.parse found, and a non-JSON body counts as "0". A null params map sends
     * no form fields, and null values in the map are skipped.
     */
    public void addSchedule(Map<String, String> params, OnAddScheduleReturnListener listener) {
        LogEx.d(TAG, "addSchedule");
        ServiceRequest.send("sdk_addschedule.jsp", params,
                new CloudDVRRequestCallback(CloudDVRRequestCallback.ADD_SCHEDULE, listener));
    }

    /**
     * Unlike the add, modify and delete calls, the three queries write no debug log line.
     */
    public void getPrevueState(Map<String, String> params, OnGetPrevueStateReturnListener listener) {
        ServiceRequest.send("sdk_getprevuestate.jsp", params,
                new CloudDVRRequestCallback(CloudDVRRequestCallback.PREVUE_STATE, listener));
    }

    public void queryEpisodeSchedule(Map<String, String> params, OnQueryEpisodeScheduleReturnListener listener) {
        ServiceRequest.send("sdk_queryepisodeschedule.jsp", params,
                new CloudDVRRequestCallback(CloudDVRRequestCallback.EPISODE_SCHEDULE, listener));
    }

    /**
     * The answer is converted by ParseRecordDetailQueryXML, so data reaches the listener as JSON
     * rather than the server's XML.
     */
    public void queryRecordDetail(Map<String, String> params, OnQueryRecordDetailReturnListener listener) {
        ServiceRequest.send("sdk_queryrecorddetail.jsp", params,
                new CloudDVRRequestCallback(CloudDVRRequestCallback.RECORD_DETAIL, listener));
    }

    /**
     * Modify and delete answers are converted by their own parsers before the listener sees them,
     * so their returncode is the one inside the converted JSON.
     */
    public void modSchedule(Map<String, String> params, OnModScheduleReturnListener listener) {
        LogEx.d(TAG, "modSchedule");
        ServiceRequest.send("sdk_modschedule.jsp", params,
                new CloudDVRRequestCallback(CloudDVRRequestCallback.MOD_SCHEDULE, listener));
    }

    public void delSchedule(Map<String, String> params, OnDelScheduleReturnListener listener) {
        LogEx.d(TAG, "delSchedule");
        ServiceRequest.send("sdk_delschedule.jsp", params,
                new CloudDVRRequestCallback(CloudDVRRequestCallback.DEL_SCHEDULE, listener));
    }
}
