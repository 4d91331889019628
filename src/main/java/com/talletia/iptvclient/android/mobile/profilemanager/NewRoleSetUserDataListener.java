/*
 * Ends the new-role flow once the SDK reports on storing user data. Code "0" queues message 3 for
 * the success toast and "add" broadcast, and the activity finishes on every result.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.userdata.SDKUserDataMgr;

class NewRoleSetUserDataListener
        implements SDKUserDataMgr.OnSetUserDataReturnListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleSetUserDataListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetUserDataReturn(String resultcode,
                                    String errmsg) {
        if ("0".equals(resultcode)) {
            fragment.uiHandler.sendEmptyMessage(3);
        }
        fragment.getActivity().finish();
    }
}
