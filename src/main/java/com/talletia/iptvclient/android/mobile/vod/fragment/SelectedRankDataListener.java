/*
 * Receives the programme order reply for the selected rank screen and only logs the body or error,
 * under the tags "ppp" and "pppp"; the fragment's state is not touched.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class SelectedRankDataListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final SelectedRankListFragment fragment;

    SelectedRankDataListener(SelectedRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.e("ppp", "节目订购接口: " + s);
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.e("pppp", "onFailReturn::" + i + "节目订购接口" + s);
    }
}
