/*
 * Appends one page of magazines from a response's "message" array to
 * MagazineTagFragment.magazineBeans. Like the frame-info callback, it advances pageNo whenever a
 * response arrives and finishes the load on both paths.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagMagazineListCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MagazineTagFragment fragment;

    TagMagazineListCallback(MagazineTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        // Raised before parsing, so even an unparsable response moves paging forward.
        fragment.pageNo++;

        LogEx.d("MagazineTagFragment", "onDataReturn s = " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("message");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                MagazineBean magazineBean = MagazineBean.parseJsonToBean(object);
                // Appending keeps earlier pages, and a parse error mid-array keeps the elements
                // already added.
                fragment.magazineBeans.add(magazineBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        fragment.onLoadFinished();
    }

    @Override
    public void onFailReturn(int i, String s) {
        // The failure path neither logs nor changes pageNo.
        fragment.onLoadFinished();
    }
}
