/*
 * Reports the result of a password change. Return code "0" hands control to the fragment's
 * onModifySuccess, while any other code, null included, only shows a modify-failed toast and
 * ignores errorMsg.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class ChangePasswordListener implements SDKUserMgr.OnChangePasswordReturnListener {
    final SingleUserChangePwdFragment fragment;

    ChangePasswordListener(SingleUserChangePwdFragment singleUserChangePwdFragment) {
        this.fragment = singleUserChangePwdFragment;
    }

    @Override
    public void onChangePasswordReturn(String returnCode, String errorMsg) {
        if ("0".equals(returnCode)) {
            fragment.onModifySuccess();
        } else {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_pcb_modifyfail));
        }
    }
}
