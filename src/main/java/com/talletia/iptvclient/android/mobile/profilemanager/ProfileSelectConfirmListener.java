/*
 * Confirm click on the profile select popup. When the fragment's where field is "1", it resets the
 * login manager to STATE_NONE and commits. Otherwise it posts a "selectcc" event. Either way, the
 * popup is hidden and the page exited.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.talletia.iptvclient.android.common.config.state.StateCodes;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class ProfileSelectConfirmListener implements View.OnClickListener {
    final ProfileSeletectFragment fragment;

    ProfileSelectConfirmListener(ProfileSeletectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.where.equals("1")) {
            this.fragment.loginManager.setState(StateCodes.STATE_NONE);
            this.fragment.loginManager.commit();
        } else {
            AdInfo toPorlChange = new AdInfo("selectcc", "");
            EventBus.getDefault().post(toPorlChange);
        }

        this.fragment.hidePopup();
        this.fragment.exitPage();
    }
}
