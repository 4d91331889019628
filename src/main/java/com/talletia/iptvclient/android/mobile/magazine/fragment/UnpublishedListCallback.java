/*
 * Loads the unpublished magazine list from a response's "message" array. Items are first parsed
 * into a separate list and only copied into magazineList once the whole array has parsed. pageNo
 * advances only on a fully parsed response, and onLoadFinished runs after success, JSON errors and
 * transport failures alike.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UnpublishedListCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MagazineUnpublishedFragment fragment;

    UnpublishedListCallback(MagazineUnpublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.d("MagazineUnpublishedFragment", "onDataReturn s = " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("message");
            ArrayList<MagazineBean> parsed = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // One bad element throws, which discards every element parsed so far in this
                // response.
                MagazineBean magazineBean = MagazineBean.parseJsonToBean(object);
                parsed.add(magazineBean);
            }

            // The list is created if null, or cleared, so each response replaces the contents
            // instead of appending. After a JSON error the previous contents remain and
            // pageNo does not advance.
            if (fragment.magazineList != null) {
                fragment.magazineList.clear();
            } else {
                fragment.magazineList = new ArrayList<>();
            }
            fragment.magazineList.addAll(parsed);
            // The increment sits after the copy, so it is skipped by the same exception that keeps
            // the old list.
            fragment.pageNo++;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        fragment.onLoadFinished();
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.d("MagazineUnpublishedFragment", "onFailReturn i = " + i + " s = " + s);
        // Failure leaves magazineList and pageNo as they were.
        fragment.onLoadFinished();
    }
}
