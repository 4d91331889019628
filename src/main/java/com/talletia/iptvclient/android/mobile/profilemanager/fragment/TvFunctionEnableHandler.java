/*
 * On message 1, shows the modify-success toast, posts to the default EventBus an AdInfo built from
 * "tfe" and selectedFunc with selectedFuncName as its subtitle, and finishes the host activity.
 * When profileRoleId is "0", it then saves selectedFunc through UserProfile and sets the enabled
 * flag.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Finalizes successful modify-profile processing.
 */
class TvFunctionEnableHandler extends Handler {

    final TVFuctionEnableFragment fragment;

    TvFunctionEnableHandler(TVFuctionEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 1) {
            return;
        }
        Toast.makeText(fragment.activity, R.string.profile_pcb_modifysuccess, Toast.LENGTH_SHORT).show();
        AdInfo adInfo = new AdInfo("tfe", fragment.selectedFunc);
        adInfo.setSubtitle(fragment.selectedFuncName);
        EventBus.getDefault().post(adInfo);
        // finish() does not end this method, so the profile update below still runs after it.
        fragment.getActivity().finish();
        if (fragment.profileRoleId.equals("0")) {
            UserProfile profile = new UserProfile(fragment.activity);
            profile.saveFunctionSwitch(fragment.selectedFunc);
            // Only "255" or "1" sets the flag to true; any other value, including an empty string,
            // sets it to false.
            if (fragment.selectedFunc.equals("255") || fragment.selectedFunc.equals("1")) {
                profile.setFuncEnabled(true);
            } else {
                profile.setFuncEnabled(false);
            }
        }
    }
}
