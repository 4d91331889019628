/*
 * Handles the tab menu reply for HomeDefaultFragment and picks which home template page to load.
 * On code "0000" only the first entry of message.nav is used. If its version differs from the
 * stored one, the version and the entry's id are saved and that id is loaded; if the version
 * matches, the stored page id is reloaded. After success, a parse error or a network failure
 * alike, onLoadFinished runs.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeTabMenuListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeDefaultFragment fragment;

    HomeTabMenuListener(HomeDefaultFragment homeDefaultFragment) {
        this.fragment = homeDefaultFragment;
    }

    public void onDataReturn(String data) {
        // CRLF pairs are removed before the reply is logged and parsed.
        data = data.replace("\r\n", "");
        LogEx.d("HomeDefaultFragment", "PCT TabMenu onDataReturn =" + data);
        try {
            LogEx.d("HomeDefaultFragment", "query queryHomeTabMenuIndexInfo detail info onDataReturn=" + data);
            JSONObject json = new JSONObject(data);
            if (TextUtils.equals("0000", json.optString("code"))) {
                JSONArray messageArray = json.optJSONObject("message").optJSONArray("nav");
                if (messageArray != null) {
                    // Entries after index 0 are walked but never read.
                    for (int j = 0; j < messageArray.length(); j++) {
                        JSONObject navObject = messageArray.optJSONObject(j);
                        if (j == 0) {
                            if (!TextUtils.equals(this.fragment.userInfo.getTabMenuVersion(), navObject.optString("version"))) {
                                // The version is stored before the id is checked, so an entry with
                                // an empty id still updates the version, and a later identical
                                // reply reloads the previously stored page id.
                                this.fragment.userInfo.setTabMenuVersion(navObject.optString("version"));
                                if (TextUtils.isEmpty(navObject.optString("id"))) {
                                    LogEx.d("HomeDefaultFragment", "PCT TabMenu json  error:id is null");
                                } else {
                                    this.fragment.userInfo.setHomeTemplatePageId(navObject.optString("id"));
                                    this.fragment.loadHomeTemplate(navObject.optString("id"));
                                }
                            } else {
                                LogEx.d("HomeDefaultFragment", "PCT TabMenu json current version equals old version");
                                this.fragment.loadHomeTemplate(this.fragment.userInfo.getHomeTemplatePageId());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogEx.d("HomeDefaultFragment", "PCT TabMenu json parse error:" + e.getMessage());
        }
        this.fragment.onLoadFinished();
    }

    /**
     * A failed request loads no template but still ends the load.
     */
    public void onFailReturn(int returncode, String returnmsg) {
        LogEx.e("HomeDefaultFragment", "PCT TabMenu onFailReturn errorcode=" + returncode + " errorMsg=" + returnmsg);
        this.fragment.onLoadFinished();
    }
}
