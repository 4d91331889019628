/*
 * Handles the HTTP reply to a play URL request. On returncode 0 it stores a non-empty playurl in
 * the player's playParams under "TSURL". A non-zero code, an unparsable body or a transport
 * failure calls onPlayUrlFailed, but only while the player has not been released.
 */
package com.talletia.iptvclient.android.common.player;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

    class PlayUrlCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
        final PlayerActivity player;

        PlayUrlCallback(PlayerActivity player) {
            this.player = player;
        }

        @Override
        public void onDataReturn(String result) {
            // Starts at -1 so a body that fails to parse counts as a failure; a body without a
            // returncode key is read by optInt as 0 and treated as success.
            int returncode = -1;
            try {
                JSONObject jsonObj = new JSONObject(result);
                returncode = jsonObj.optInt("returncode");
                if (returncode == 0) {
                    String returnUrl = jsonObj.optString("playurl");
                    // An empty playurl with code 0 leaves "TSURL" unchanged and does not report a
                    // failure.
                    if (!StringUtil.isEmptyString(returnUrl)) {
                        player.playParams.putString("TSURL", returnUrl);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (returncode != 0 && !player.isReleased) {
                player.onPlayUrlFailed();
            }
        }

        @Override
        public void onFailReturn(int errorCode, String msg) {
            if (!player.isReleased) {
                player.onPlayUrlFailed();
            }
        }
    }
