/*
 * Parses the JSON reply to a play info query and drives the owning RemoteDirectionLayout from it.
 * A network error, a returncode other than "0" or unparsable JSON each end in
 * layout.handleQueryFailure(). On success the next step is picked by remotePlayInfo.pushType, so
 * that field must be set before the reply arrives.
 */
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
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("RemoteDirectionLayout", "sdkQueryOttDetail failed, errorCode=" + errorCode + ", errorMsg=" + errorMsg);
        layout.handleQueryFailure();
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("RemoteDirectionLayout", "queryBackPlayInfoFromFrame return data= " + data);
        try {
            JSONObject json = new JSONObject(data);
            // returncode is compared as a string, and a missing key yields an empty string, which
            // also counts as failure.
            if (!TextUtils.equals(json.optString("returncode"), "0")) {
                layout.handleQueryFailure();
                // Only this failure path also posts a message with what = 4 to the layout's
                // handler.
                Message message = new Message();
                message.what = 4;
                layout.handler.sendMessage(message);
            } else {
                if ("0".equals(layout.remotePlayInfo.pushType)) {
                    layout.queryChannelInfo(json.optString("channelcode"));
                } else if ("5".equals(layout.remotePlayInfo.pushType)) {
                    // Push type "5" replaces the layout's program list by clearing the old
                    // entries, then shows the parsed programs with false as the second argument.
                    if (layout.programList != null) {
                        layout.programList.clear();
                    }
                    layout.showPrograms(ChannelProgramBean.fromJson(json).getPrograms(), false);
                } else {
                    // Any other push type takes its title from the reply and then looks up the
                    // program detail by programcode.
                    layout.remotePlayInfo.title = json.optString("programname");
                    layout.queryProgramDetail(json.optString("programcode"));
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
