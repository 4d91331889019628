/*
 * Sends one GET request for a magazine's info to the EPG server, carrying the session cookie and
 * the user and magazine ids as parameters. Both setters must be called before requestInfo, since
 * buildParams reads the fields at request time. The caller's listener receives the response.
 */
package com.talletia.iptvclient.android.mobile.magazine.request;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GetMagazineInfoRequest {

    private String magazineId;

    private String userId;

    private String buildUrl(String ip) {
        // The page name is appended straight to the base URL, so the base must end with its own
        // separator.
        return String.format("%sgetmagazineinfo.jsp", ip);
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> mParams = new HashMap<String, String>();

        mParams.put("mUserid", userId);
        mParams.put("mMagzid",magazineId);

        return mParams;
    }

    public void requestInfo(
            final SDKNetHTTPRequest.IHTTPRequestReturnListener callback) {

        // If the EPG ip, port or frame is empty, nothing is sent and the callback is never called,
        // so callers get no failure notice.
        if (TextUtils.isEmpty(CookieHelper.getEpgIp())
                || TextUtils.isEmpty(CookieHelper.getEpgPort())
                || TextUtils.isEmpty(CookieHelper.getFrame())) {
            LogEx.d("GetMagazineInfoRequest","epgIp/epgPort/frame is empty");
            return;
        }
        SDKNetHTTPRequest mHTTPRequest = new SDKNetHTTPRequest();
        mHTTPRequest.setHeader("Cookie", CookieHelper.getCookie());
        mHTTPRequest.setHeader("charset", "utf-8");

        Iterator<Map.Entry<String, String>> iterator = buildParams().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            mHTTPRequest.setParam(entry.getKey(), entry.getValue());
        }

        mHTTPRequest.startRequest(buildUrl(CookieHelper.getEpgBaseUrl()), "Get", callback);

    }

    public void setMagazineId(String magazineId) {
        this.magazineId = magazineId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
