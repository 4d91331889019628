/*
 * Receives the user's bookmark list from the SDK. On return code "0" it keeps the first entry as
 * the fragment's lately-watched VoD and asks the fragment to show it.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeBookMarkListener implements SDKBookMarkMgr.OnUserBookMarkListReturnListener {
    final HomeFragment fragment;

    HomeBookMarkListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void onUserBookMarkListReturn(String code, String msg, String datas) {
        // Any other code, including a null one, is dropped without logging.
        if (TextUtils.equals(code, "0")) {
            try {
                JSONArray array = new JSONObject(datas).getJSONArray("data");
                if (array.length() > 0) {
                    this.fragment.latelyWatchVod = VoDBean.getVoDBeanFromJSon(array.getJSONObject(0));
                }
                // This runs after the array read, so a VoD stored earlier is still shown when the
                // list comes back empty.
                if (this.fragment.latelyWatchVod != null) {
                    this.fragment.showLatelyWatch();
                }
            } catch (Exception e) {
                LogEx.e("HomeFragment", e.getMessage());
            }
        }
    }
}
