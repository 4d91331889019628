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
        // pageNo advances on every data return, even when parsing fails.
        fragment.pageNo++;

        LogEx.d("MagazineUnpublishedFragment", "onDataReturn s = " + s);
        try {
            // The list is created if null, or cleared, so each response replaces the contents
            // instead of appending. After a JSON error only the items parsed before it remain.
            if (fragment.magazineList != null) {
                fragment.magazineList.clear();
            } else {
                fragment.magazineList = new ArrayList<>();
            }

            JSONObject jsonObject = new JSONObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("message");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                MagazineBean magazineBean = MagazineBean.parseJsonToBean(object);
                fragment.magazineList.add(magazineBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        fragment.onLoadFinished();
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.d("MagazineUnpublishedFragment", "onFailReturn i = " + i + " s = " + s);
        fragment.onLoadFinished();
    }
}
