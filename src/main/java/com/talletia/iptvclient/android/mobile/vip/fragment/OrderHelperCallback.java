package com.talletia.iptvclient.android.mobile.vip.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayCallback;

/** OrderHelper pay callback: logs the result and passes the return code to the fragment. */
class OrderHelperCallback implements PayCallback {
    final VipMemberFragment fragment;
    OrderHelperCallback(VipMemberFragment f) { fragment = f; }
    @Override
    public void onPayResult(int returncode, String errormsg) {
        // errormsg is only logged. The fragment judges the outcome from returncode alone.
        LogEx.d(VipMemberFragment.TAG, "returncode : " + returncode + ",errormsg : " + errormsg);
        fragment.handlePayResult(returncode);
    }
}
