/*
 * Receives the collaborative rank list from SDKRecommendMgr, turns each "programinfo" entry into a
 * ProgramBean appended to the fragment's programList, and hands that list to the fragment's
 * adapter. Whatever the outcome, it ends by calling fragment.onRequestFinished().
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.recommend.SDKRecommendMgr;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import org.json.JSONArray;
import org.json.JSONObject;

class CollaborateRankCallback implements SDKRecommendMgr.OnCollaborateRankListReturnListener {

    final HomeTabLocalRecommendFragment fragment;

    CollaborateRankCallback(HomeTabLocalRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollaborateRankListReturn(String returnCode, String errorMessage, String data) {
        LogEx.d("HomeTabLocalRecommendFragment", "returncode : " + returnCode + ", errormsg : " + errorMessage + ", data : " + data);
        // Only return code "0" touches the list or the adapter; any other code goes straight to
        // onRequestFinished.
        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray recommendList = jsonObject.getJSONArray("programinfo");
                for (int i = 0; i < recommendList.length(); i++) {
                    JSONObject recommendJSON = recommendList.getJSONObject(i);
                    ProgramBean programBean = ProgramBean.parseJsonToBean(recommendJSON);
                    // Entries are appended to whatever programList already holds, and if parsing
                    // throws partway, the entries added before the failure stay in the list.
                    fragment.programList.add(programBean);
                }
            } catch (Exception e) {
                LogEx.e("HomeTabLocalRecommendFragment", e.getMessage());
            }
            // This runs after the catch, so the adapter is refreshed even when parsing failed.
            fragment.adapter.setItems(fragment.programList);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.onRequestFinished();
    }
}
