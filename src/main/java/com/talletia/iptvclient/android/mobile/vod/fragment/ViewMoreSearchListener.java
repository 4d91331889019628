/*
 * Turns the answer to one getVodSearchList request into a JSONObject and hands it to
 * ViewMoreVideosFragment.onPageReturn. A return code other than "0", or a body that cannot be
 * parsed, is passed on as null.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONObject;

/**
 * One page of the "view more" list answered; anything but a readable "0" answer counts as failed.
 */
class ViewMoreSearchListener implements SDKVodMgr.OnVodSearchListReturnListener {
    final ViewMoreVideosFragment fragment;

    ViewMoreSearchListener(ViewMoreVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodSearchListReturn(String returncode, String errormsg, String data) {
        LogEx.d("ViewMoreVideosFragment", "onVodSearchListReturn " + returncode);
        JSONObject page = null;
        if (TextUtils.equals(returncode, "0")) {
            try {
                // A parse failure is only logged; page stays null, so the fragment treats it like
                // any failed page.
                page = new JSONObject(data);
            } catch (Exception e) {
                LogEx.e("ViewMoreVideosFragment", e.getMessage());
            }
        }
        fragment.onPageReturn(page);
    }
}
