/*
 * When the profile list query returns, opens HostActivity on the profile-select fragment, with
 * "where" set to "1" and "fragmenttype" set to "profileselect" in the extras.
 */
package com.talletia.iptvclient.android.mobile;

import android.content.Intent;
import android.os.Bundle;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class ProfileSelectListener implements SDKProfileMgr.OnGetProfileListReturnListener {
    final MainActivity activity;

    ProfileSelectListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGetProfileListReturn(String strErrorCode, String strErrorMsg, String strJsonResult) {
        // The screen opens whatever error code or result the query returns.
        Bundle bundle = new Bundle();
        bundle.putString("where","1");
        Intent intent =  new Intent(activity, HostActivity.class);
        bundle.putString("fragmenttype", "profileselect");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
