/*
 * Maps a modify-profile reply to the next step: code "0" sends message 1 to the fragment's
 * handler, and any other code finishes the activity at once without a toast.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import com.video.androidsdk.service.profile.SDKProfileMgr;

/**
 * Handles modify-profile responses for TV function enablement.
 */
class TvFunctionEnableModifyListener implements SDKProfileMgr.OnModifyProfileReturnListener {

    final TVFuctionEnableFragment fragment;

    TvFunctionEnableModifyListener(TVFuctionEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModifyProfileReturn(String code, String msg) {
        // code must be non-null, because equals is called on it.
        if (code.equals("0")) {
            fragment.handler.sendEmptyMessage(1);
        } else {
            fragment.getActivity().finish();
        }
    }
}
