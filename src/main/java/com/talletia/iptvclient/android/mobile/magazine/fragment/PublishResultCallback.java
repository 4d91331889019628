/*
 * Handles the server reply to a publish-state request for one magazine. On code "0000" the bean is
 * dropped from both the published list and the loaded list, and the unpublished page is refreshed.
 * Every outcome ends in notifyCallback: success, any other code, bad JSON and network failure.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import org.json.JSONException;
import org.json.JSONObject;

class PublishResultCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MagazinePublishedFragment fragment;
    /**
     * The magazine this request was sent for; it is the one removed from both lists on success.
     */
    final MagazineBean bean;

    PublishResultCallback(MagazinePublishedFragment fragment, MagazineBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("MagazinePublishedFragment", "publish onDataReturn s = " + data);
        try {
            // Any code other than "0000", including a missing code, which optString turns into an
            // empty string, leaves both lists untouched.
            if ("0000".equals(new JSONObject(data).optString("code"))) {
                if (this.fragment.publishedMagazines.contains(this.bean)) {
                    this.fragment.publishedMagazines.remove(this.bean);
                }
                if (this.fragment.magazines.contains(this.bean)) {
                    this.fragment.magazines.remove(this.bean);
                }
                this.fragment.callback.refreshUnpublished(); // the unpublished page shows it at once
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.fragment.notifyCallback();
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("MagazinePublishedFragment", "publish failed i = " + errorCode + " s = " + errorMsg);
        this.fragment.notifyCallback();
    }
}
