/*
 * Appends one page of frame-info items from a response's "message" array to
 * MagazineTagFragment.frameBeans. pageNo advances when any response arrives, even one that fails
 * to parse, and onLoadFinished runs after both success and failure.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagFrameInfoCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MagazineTagFragment fragment;

    TagFrameInfoCallback(MagazineTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        // Incremented before parsing, so a malformed page is skipped on the next load-more rather
        // than requested again.
        fragment.pageNo++;
        LogEx.d("MagazineTagFragment", "onDataReturn s = " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A missing "message" key throws here; items parsed before a later bad element stay in
            // frameBeans.
            JSONArray jsonArray = jsonObject.getJSONArray("message");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                MagazineFrameInfoBean magazineBean = MagazineFrameInfoBean.parseJsonToBean(object);
                // Items are appended, never cleared, so earlier pages stay in the list.
                fragment.frameBeans.add(magazineBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        fragment.onLoadFinished();
    }

    @Override
    public void onFailReturn(int i, String s) {
        // A failed request leaves pageNo unchanged, so the same page is requested again next time.
        fragment.onLoadFinished();
        LogEx.d("MagazineTagFragment", "onFailReturn i = " + i + " s = " + s);
    }
}
