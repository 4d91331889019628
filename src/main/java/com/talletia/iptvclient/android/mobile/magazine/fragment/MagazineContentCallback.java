/*
 * Parses the magazine detail reply and passes the names in its content list to the preview
 * fragment, in server order.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The magazine's detail (response.bodyobj.resultbody, as the magazine hall reads it): the names of
 * its content list go to the preview page. A failure leaves the list empty.
 */
class MagazineContentCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MagazinePreviewFragment fragment;

    MagazineContentCallback(MagazinePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        // The fragment may have been detached while the request ran. In that case the reply is
        // dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            // A missing response, bodyobj or resultcode throws JSONException, which is only
            // logged, so nothing is shown.
            JSONObject bodyobj = new JSONObject(s).getJSONObject("response").getJSONObject("bodyobj");
            // Any resultcode other than "0" skips showProgrammes silently, with no log line.
            if ("0".equals(bodyobj.getString("resultcode"))) {
                JSONArray contentlist = bodyobj.getJSONObject("resultbody").getJSONArray("contentlist");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < contentlist.length(); i++) {
                    // An entry without contentname adds an empty string.
                    names.add(contentlist.getJSONObject(i).optString("contentname"));
                }
                fragment.showProgrammes(names);
            }
        } catch (JSONException e) {
            LogEx.w("MagazinePreviewFragment", "detail: " + e.getMessage());
        }
    }

    @Override
    public void onFailReturn(int i, String s) {
        // A transport failure is only logged, and showProgrammes is not called.
        LogEx.w("MagazinePreviewFragment", "detail failed " + i + " " + s);
    }
}
