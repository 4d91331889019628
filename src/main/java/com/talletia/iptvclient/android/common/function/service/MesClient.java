package com.talletia.iptvclient.android.common.function.service;

import android.content.Context;

import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.mes.SDKCloudMsgMgr;
import com.video.androidsdk.service.comm.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The push message client of PushMessageService: starts the SDK's message connection and fetches
 * the messages sent after a time stamp, keeping them in the message storage.
 */
class MesClient {
    static final String TAG = "PushMessageService";
    final MsgStorage storage;

    MesClient(MsgStorage storage) {
        this.storage = storage;
    }

    void initMesClient(Context context, String ip, int port, String userId, String token, String deviceId, String appKey) {
        int ret = SDKCloudMsgMgr.getInstance().start(context, ip, port, deviceId, userId, token, appKey);
        LogEx.d(TAG, "mes client started: " + ret);
    }

    /** Messages after time (yyyyMMddHHmmss, UTC); each one is stored and the last time kept. */
    void queryMsgInfoAfterTimestamp(String time) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setParam("timestamp", time);
        request.startRequest(ServiceRequest.getPageUrl("sdk_querypushmsg.jsp"), "GET",
                new MsgQueryListener(this));
    }

    void onMessages(String json) {
        try {
            JSONArray data = new JSONObject(json).optJSONArray("data");
            if (data == null) {
                return;
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject msg = data.getJSONObject(i);
                storage.add(msg.toString(), msg.optString("timestamp"));
            }
        } catch (Exception e) {
            LogEx.w(TAG, "bad messages: " + e.getMessage());
        }
    }

    void release(Context context) {
        SDKCloudMsgMgr.getInstance().stop(context);
    }
}
