/*
 * Handles the server's answer to a profile change that saves a new limit level: on success it
 * hands the saved level code back to the fragment and shows a success toast, otherwise a server
 * error toast.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.video.androidsdk.service.profile.SDKProfileMgr;

class LevelModifyReturnListener implements SDKProfileMgr.OnModifyProfileReturnListener {
    final LevelModificationFragment fragment;
    final String levelCode;

    LevelModifyReturnListener(LevelModificationFragment fragment, String levelCode) {
        this.fragment = fragment;
        this.levelCode = levelCode;
    }

    @Override
    public void onModifyProfileReturn(String returnCode, String errorMsg) {
        // Only return code "0" counts as success; any other code leaves the fragment's level as it
        // was.
        if (TextUtils.equals("0", returnCode)) {
            fragment.onLevelSaved(levelCode);
            ToastHelper.getInstance().show(R.string.change_limit_level_success);
        } else {
            ToastHelper.getInstance().show(R.string.profile_pcb_serveror);
        }
    }
}
