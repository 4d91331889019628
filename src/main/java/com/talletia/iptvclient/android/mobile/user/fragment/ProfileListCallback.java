package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

/**
 * Handles the reply to a profile list request. Return code "0" opens the profilemanager page,
 * passing the raw list data and the displayed account name as arguments. Any other code shows a
 * network anomaly toast.
 */
class ProfileListCallback implements SDKProfileMgr.OnGetProfileListReturnListener {

    final MineFragment fragment;

    ProfileListCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetProfileListReturn(String returnCode, String retText, String arg2) {
        // returnCode must not be null, since equals is called on it.
        if (returnCode.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putString("profilelist", arg2);
            bundle.putString("name", fragment.accountUsername.getText().toString());
            fragment.openPage("profilemanager", bundle);
        } else {
            Toast.makeText(fragment.activity, StringResolver.getString(R.string.network_anomaly), Toast.LENGTH_SHORT).show();
        }
    }

}
