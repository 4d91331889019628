/*
 * Passes the return code of a change password request to ChangeOrderPwdFragment.onChanged; the
 * error message is dropped, so the fragment decides from the code alone.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import com.video.androidsdk.service.SDKUserMgr;

class ChangePinReturnListener implements SDKUserMgr.OnChangePasswordReturnListener {
    final ChangeOrderPwdFragment fragment;

    ChangePinReturnListener(ChangeOrderPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChangePasswordReturn(String returnCode, String errorMsg) {
        fragment.onChanged(returnCode);
    }
}
