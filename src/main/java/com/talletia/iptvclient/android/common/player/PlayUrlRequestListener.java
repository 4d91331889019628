/*
 * Handles the reply to a play-URL request for the owning activity. A zero returncode with a
 * nonempty playurl stores the URL in the activity's extras under "URL" and starts playback in the
 * way the play type selects. A parse error, any other return code, an empty URL or a network
 * failure calls onPlayUrlFailed and shows a could-not-play toast.
 */
package com.talletia.iptvclient.android.common.player;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PlayUrlRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayerActivity owner;

    PlayUrlRequestListener(PlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDataReturn(String response) {
        JSONObject tsJsonObj = null;
        try {
            tsJsonObj = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            owner.onPlayUrlFailed();
            ToastHelper.getInstance().show(R.string.could_not_play);
            return;
        }

        // optInt gives 0 when returncode is absent or not numeric, so such a reply takes the
        // success branch and then depends on playurl.
        final int action = tsJsonObj != null ? tsJsonObj.optInt("returncode") : -1;

        if (0 == action) {
            String tmpTsUrl = "";
            if (tsJsonObj != null)
                tmpTsUrl = tsJsonObj.optString("playurl");

            //判断URL是否有效
            if (StringUtil.isEmptyString(tmpTsUrl)) {
                owner.onPlayUrlFailed();
                ToastHelper.getInstance().show(R.string.could_not_play);
                LogEx.w(PlayerActivity.TAG, "Get ts url failed!" );
            } else {
                owner.extras.putString("URL", tmpTsUrl);

                // For play type "2", a channel with supportTimeShift "1" starts time shift;
                // otherwise playback starts only if ads were not checked. Type "4" uses just the
                // ad check. Any other type stores the URL without starting anything.
                if (String.valueOf("2").equals(owner.playType)) {
                    if ("1".equals(owner.extras.getString("supportTimeShift"))) {
                        owner.startTimeShift();
                    } else if (!owner.adChecked) {
                        owner.startPlay();
                    }
                } else if (String.valueOf("4").equals(owner.playType)) {
                    if (!owner.adChecked) {
                        owner.startPlay();
                    }
                }
            }
        } else {
            owner.onPlayUrlFailed();
            ToastHelper.getInstance().show(R.string.could_not_play);
            LogEx.w(PlayerActivity.TAG, "Get ts url failed!" );
        }
    }

    @Override
    public void onFailReturn(int nErrCode, String strErrValue) {
        owner.onPlayUrlFailed();
        ToastHelper.getInstance().show(R.string.could_not_play);
    }
}
