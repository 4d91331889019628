package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.os.Message;
import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;

// Handles the play info query for content pushed to the remote layout, dispatching on the push type.
class RemoteQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final RemoteDirectionLayout layout;

    RemoteQueryListener(RemoteDirectionLayout remoteDirectionLayout) {
        layout = remoteDirectionLayout;
    }

    @Override
    public void onFailReturn(int i, String str) {
        LogEx.d("RemoteDirectionLayout", "sdkQueryOttDetail failed, errorCode=" + i + ", errorMsg=" + str);
        layout.handleQueryFailure();
    }

    @Override
    public void onDataReturn(String str) {
        LogEx.d("RemoteDirectionLayout", "queryBackPlayInfoFromFrame return data= " + str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString yields "" for an absent returncode, so a reply without it is handled as a
            // failure, like any non-"0" code.
            if (!TextUtils.equals(jSONObject.optString("returncode"), "0")) {
                layout.handleQueryFailure();
                // Unlike onFailReturn, a rejected reply also posts message 4 to the layout's
                // handler after the shared failure handling.
                Message obtain = new Message();
                obtain.what = 4;
                layout.handler.sendMessage(obtain);
            } else {
                if ("0".equals(layout.remotePlayInfo.pushType)) {
                    layout.queryChannelInfo(jSONObject.optString("channelcode"));
                } else if ("5".equals(layout.remotePlayInfo.pushType)) {
                    // The list may not exist yet, so it is only cleared when present before the
                    // new programs are shown.
                    if (layout.programList != null) {
                        layout.programList.clear();
                    }
                    layout.showPrograms(ChannelProgramBean.fromJson(jSONObject).getPrograms(), false);
                } else {
                    layout.remotePlayInfo.title = jSONObject.optString("programname");
                    layout.queryProgramDetail(jSONObject.optString("programcode"));
                }
                LogEx.d("RemoteDirectionLayout",
                        "mRemotePlayInfo =   pushtype = " + layout.remotePlayInfo.pushType + "  title = " + layout.remotePlayInfo.title + "  realtime = " + layout.remotePlayInfo.realTime + "  duration = " + layout.remotePlayInfo.duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            layout.handleQueryFailure();
        }

    }

}
