/*
 * Receives the user's bookmark list from the SDK and turns each JSON entry into a VoDBean. It
 * caches the list under a per-user key and switches MineFragment's lately-watched views between
 * the empty-state guide and the filled list. Nothing happens unless the return code is "0".
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.video.androidsdk.service.cache.SDKCacheMgr;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class BookMarkListListener implements SDKBookMarkMgr.OnUserBookMarkListReturnListener {
    final MineFragment mineFragment;

    BookMarkListListener(MineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onUserBookMarkListReturn(String returncode, String errormsg, String data) {
        LogEx.d("MineFragment", "getUserBookMarkList returncode : " + returncode + " , errormsg : " + errormsg + " , data : " + data);
        ArrayList<VoDBean> arrayList = new ArrayList<>();
        if (TextUtils.equals(returncode, "0")) {
            try {
                // The payload must be an object holding a "data" array. A parse error ends the
                // loop early, and the beans already added are still cached and shown.
                JSONArray bookmarkJsonArray=new JSONObject(data).getJSONArray("data");
                for (int i = 0; i < bookmarkJsonArray.length(); i++) {
                    JSONObject collectObject = bookmarkJsonArray.getJSONObject(i);
                    VoDBean voDBean = VoDBean.getVoDBeanFromJSon(collectObject);
                    arrayList.add(voDBean);
                }
            } catch (Exception e) {
                LogEx.e("MineFragment", e.getMessage());
            }


            // The key is bookmarkListKey followed by the user id, so each user gets a separate
            // cache entry. An empty list is cached too.
            SDKCacheMgr.put(AppKeys.bookmarkListKey + mineFragment.profilePrefs.getUserId(), arrayList);
            if (arrayList.size() == 0) {//书签列表为空的情况显示引导页
                mineFragment.latelyWatchNoContent.setVisibility(View.VISIBLE);
                mineFragment.unloginDownHint.setVisibility(View.GONE);
                mineFragment.latelyWatchList.setVisibility(View.GONE);
            } else {
                mineFragment.latelyWatchPrompt.setVisibility(View.GONE);
                mineFragment.latelyWatchAdapter.setVoDBeans(arrayList);
                // When config property "isShow" reads "1", the adapter still receives the beans
                // but the list stays hidden.
                if ("1".equals(ConfigMgr.readPropertie("isShow"))) {
                    mineFragment.latelyWatchList.setVisibility(View.GONE);
                } else {
                    mineFragment.latelyWatchList.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
