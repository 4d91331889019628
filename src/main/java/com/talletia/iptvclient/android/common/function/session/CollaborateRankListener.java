/*
 * Receives the collaborative rank list result from the recommend SDK and fills the owning
 * manager's shared program list and callback. On return code "0" it parses each "programinfo"
 * entry into a ProgramBean, appends it, and then hands the whole list to the callback. Any other
 * code reports null instead.
 */
package com.talletia.iptvclient.android.common.function.session;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.recommend.SDKRecommendMgr;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import org.json.JSONArray;
import org.json.JSONObject;

class CollaborateRankListener implements SDKRecommendMgr.OnCollaborateRankListReturnListener {

    final CollaborateRankManager manager;

    CollaborateRankListener(CollaborateRankManager collaborateRankManager) {
        this.manager = collaborateRankManager;
    }

    @Override
    public void onCollaborateRankListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d(CollaborateRankManager.TAG, "returncode : " + returnCode + ", errormsg : " + errorMsg + ", data : " + data);
        if (TextUtils.equals(returnCode, "0")) {
            try {
                // If parsing fails partway, beans already appended stay in the list, the exception
                // is logged, and the callback still runs below.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("programinfo");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ProgramBean programBean = ProgramBean.fromJson(jsonArray.getJSONObject(i));
                    // This appends rather than replaces, so entries left from earlier responses
                    // stay in the manager's list.
                    manager.programList.add(programBean);
                }
            } catch (Exception e) {
                LogEx.e(CollaborateRankManager.TAG, e.getMessage());
            }

            if (manager.callback != null) {
                manager.callback.onListLoaded(manager.programList);
            }
        } else {
            // Failure hands the callback null, which it can tell apart from the list object passed
            // on success.
            if (manager.callback != null) {
                manager.callback.onListLoaded(null);
            }
        }
    }
}
