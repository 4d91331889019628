/*
 * Post-processes cloud DVR answers and routes them to a listener chosen by the type code. For
 * every type but ADD_SCHEDULE, an answer with return code "0" is converted from XML to JSON by
 * that type's parser. The code and message inside that JSON then replace the ones the request
 * layer gave. Add-schedule answers and failed requests pass through as they came.
 */
package com.video.androidsdk.service.clouddvr;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import org.json.JSONObject;

/**
 * Converts the XML answer of a cloud DVR query to JSON and hands it, with the return code and
 * message it holds, to the listener of its kind.
 */
class CloudDVRRequestCallback implements ServiceRequest.Callback {

    static final int ADD_SCHEDULE = 0;
    static final int PREVUE_STATE = 1;
    static final int EPISODE_SCHEDULE = 2;
    static final int RECORD_DETAIL = 3;
    static final int MOD_SCHEDULE = 4;
    static final int DEL_SCHEDULE = 5;

    final int type;
    final Object listener;

    CloudDVRRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        String code = returncode;
        String msg = errormsg;
        String json = data;
        // An XML answer never starts with "{", so ServiceRequest.parse always reports it as "0";
        // the real code is only known after conversion. A failed request has a non-"0" code and an
        // empty body, so nothing is parsed.
        if (type != ADD_SCHEDULE && "0".equals(returncode)) {
            try {
                json = convert(data);
                JSONObject result = new JSONObject(json);
                // A converted answer with no returncode counts as success "0"; one with no
                // errormsg gives "".
                code = result.optString("returncode", "0");
                msg = result.optString("errormsg", "");
            } catch (Exception e) {
                LogEx.w("SDKCloudDVRMgr", "bad answer " + e.getMessage());
                code = "-1";
                msg = "bad answer";
            }
        }
        switch (type) {
            case ADD_SCHEDULE:
                ((SDKCloudDVRMgr.OnAddScheduleReturnListener) listener).onAddScheduleReturn(code, msg, json);
                break;
            case PREVUE_STATE:
                ((SDKCloudDVRMgr.OnGetPrevueStateReturnListener) listener)
                        .onGetPrevueStateReturn(code, msg, json);
                break;
            case EPISODE_SCHEDULE:
                ((SDKCloudDVRMgr.OnQueryEpisodeScheduleReturnListener) listener)
                        .onQueryEpisodeScheduleReturn(code, msg, json);
                break;
            case RECORD_DETAIL:
                ((SDKCloudDVRMgr.OnQueryRecordDetailReturnListener) listener)
                        .onQueryRecordDetailReturn(code, msg, json);
                break;
            case MOD_SCHEDULE:
                ((SDKCloudDVRMgr.OnModScheduleReturnListener) listener).onModScheduleReturn(code, msg, json);
                break;
            case DEL_SCHEDULE:
                ((SDKCloudDVRMgr.OnDelScheduleReturnListener) listener).onDelScheduleReturn(code, msg, json);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the XML parser by type. The default returns the input unchanged, which is also the
     * case for ADD_SCHEDULE, though onReturn never calls this for it.
     */
    private String convert(String xml) throws Exception {
        switch (type) {
            case PREVUE_STATE:
                return ParsePrevueStateQueryXML.xml2json(xml);
            case EPISODE_SCHEDULE:
                return ParseEpisodeScheduleQueryXML.xml2json(xml);
            case RECORD_DETAIL:
                return ParseRecordDetailQueryXML.xml2json(xml);
            case MOD_SCHEDULE:
                return ParseScheduleModXML.xml2json(xml);
            case DEL_SCHEDULE:
                return ParseScheduleDelXML.xml2json(xml);
            default:
                return xml;
        }
    }
}
