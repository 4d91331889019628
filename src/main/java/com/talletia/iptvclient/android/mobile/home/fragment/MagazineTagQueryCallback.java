/*
 * Builds the platform tag list for the magazine page. A fixed local tag with id "-1" comes first,
 * then one MagazineTagInfoBean per entry of the response's message array. All are appended to
 * typeOneTags, which is then passed to ForegroundTracker.updateTags. Failures are only logged.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.common.manager.ForegroundTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MagazineTagQueryCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final HomeMagazineFragment magazineFragment;

    MagazineTagQueryCallback(HomeMagazineFragment magazineFragment){
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("HomeMagazineFragment", "sdkQueryTag s = " + errorMsg +" i = "+errorCode);
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("HomeMagazineFragment", "sdkQueryTag s = " + data);
        //获取平台标签列表 成功     	

        try {
            // The local tag is added before parsing, so it stays in typeOneTags even when the
            // response is malformed and updateTags is skipped.
            MagazineTagInfoBean itemBean= new MagazineTagInfoBean();
            itemBean.setTagname("推荐模板");
            itemBean.setTagid("-1");
            // typeOneTags is not cleared here, so a second response appends a second local tag and
            // repeats the entries.
            magazineFragment.typeOneTags.add(itemBean);
            JSONObject jsonObject = new JSONObject(data);
            // No code field is checked; any body with a message array is accepted.
            JSONArray jsonArr = jsonObject.getJSONArray("message");
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject item = jsonArr.getJSONObject(i);
                MagazineTagInfoBean tag = MagazineTagInfoBean.parseJsonToBean(item);
                magazineFragment.typeOneTags.add(tag);
            }

            ForegroundTracker.getInstance().updateTags(magazineFragment.typeOneTags);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
