/*
 * Once user properties load, adds the user's teamid to the given parameter map and requests a team
 * blackout update, whose reply goes to TeamIdUpdateListener.
 */
package com.talletia.iptvclient.android.mobile.blackout;

import android.text.TextUtils;

import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.UserProperties;

import java.util.HashMap;

final class TeamIdPropsListener implements SDKUserMgr.OnUserPropertiesReturnListener {
    final HashMap extraParams;

    TeamIdPropsListener(HashMap extraParams) {
        this.extraParams = extraParams;
    }


    @Override
    public void onUserPropertiesReturn(String rtn, String rtnMsg, UserProperties data) {
        // data is read only when rtn is "0", since && stops at the first false test.
        if (TextUtils.equals(rtn, "0") && !TextUtils.isEmpty(data.teamid)) {
            String teamid = data.teamid;
            // The caller's map is changed in place, not a copy.
            extraParams.put("teamid", teamid);
            BlackoutApi.requestTeamIdUpdate(extraParams, new TeamIdUpdateListener(this));
        }
    }
}
