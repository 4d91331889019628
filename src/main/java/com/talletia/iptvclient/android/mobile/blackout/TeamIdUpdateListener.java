/*
 * Handles the server reply to a team blackout request by passing its JSON data array to
 * BlackoutUpdater.applyTeamBlackout.
 */
package com.talletia.iptvclient.android.mobile.blackout;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONObject;

class TeamIdUpdateListener implements BlackoutApi.TeamIdResultListener {
    final TeamIdPropsListener parent;
    TeamIdUpdateListener(TeamIdPropsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String rtn, String rtnMsg, String respData) {
        LogEx.d("BlackoutUpdateUtils", "code = " + rtn + " ,data = " + respData);
        // Any code other than exactly "0", or an empty body, ends handling with nothing applied.
        if (TextUtils.isEmpty(respData) || !TextUtils.equals("0", rtn)) {
            return;
        }
        try {
            JSONObject rspObject = new JSONObject(respData);
            JSONArray dataArray = rspObject.getJSONArray("data");
            BlackoutUpdater.applyTeamBlackout(dataArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
