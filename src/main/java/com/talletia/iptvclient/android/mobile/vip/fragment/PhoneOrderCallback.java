package com.talletia.iptvclient.android.mobile.vip.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

/** PhoneOrder result callback: logs the result and passes the return code to the fragment. */
class PhoneOrderCallback implements OrderResultCallback {
    final VipMemberFragment fragment;
    PhoneOrderCallback(VipMemberFragment f) { fragment = f; }
    @Override
    public void onResult(int returncode, String errormsg) {
        // This matches the OrderHelper path, so both payment routes end in handlePayResult with
        // only the return code.
        LogEx.d(VipMemberFragment.TAG, "returncode : " + returncode + ",errormsg : " + errormsg);
        fragment.handlePayResult(returncode);
    }
}
