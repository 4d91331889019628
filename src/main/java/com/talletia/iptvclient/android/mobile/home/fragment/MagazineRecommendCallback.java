/*
 * Refills the fragment's recommendMagazines from a recommend query. On code "0000", the list is
 * cleared, each message entry is parsed into a MagazineBean, and the recommend list is shown. The
 * adapter is notified on every outcome.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MagazineRecommendCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final HomeMagazineFragment magazineFragment;

    MagazineRecommendCallback(HomeMagazineFragment magazineFragment){
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("HomeMagazineFragment", "query recom failed i = " + errorCode + " s = " + errorMsg);
        // A failed request keeps the previous list and only refreshes the adapter.
        magazineFragment.recyclerAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDataReturn(String response) {
        LogEx.d("HomeMagazineFragment", "query recom s = " + response);
        try {
            JSONObject data = new JSONObject(response);

            String code = data.optString("code");

            if("0000".equals(code)){
                // The list is cleared before the array is read, so a parse error leaves it empty
                // or partly filled. The adapter refresh below still runs.
                magazineFragment.recommendMagazines.clear();
                JSONArray dataArray = data.getJSONArray("message");
                for(int i=0; i<dataArray.length(); i++){
                    MagazineBean mood = MagazineBean.parseJsonToBean(
                            dataArray.getJSONObject(i));
                    magazineFragment.recommendMagazines.add(mood);
                }
                magazineFragment.showRecommendList();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after success, other codes and parse errors alike, keeping the view in step with
        // recommendMagazines.
        magazineFragment.recyclerAdapter.notifyDataSetChanged();
    }
}
