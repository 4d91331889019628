/*
 * Skin-loading listener for the profile select fragment. It shows the activity's loading indicator
 * on start and hides it on success or failure. Only success records skinName as
 * SkinConstants.currentSkin and posts a SkinChangedEvent.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.listener.SkinLoadListener;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class ProfileSelectSkinCallback implements SkinLoadListener{
    final ProfileSeletectFragment fragment;
    final String skinName;

    ProfileSelectSkinCallback(ProfileSeletectFragment fragment, String skinName){
        this.fragment = fragment;
        this.skinName = skinName;
    }

    @Override
    public void onStart() {
        this.fragment.activity.showLoading();
    }

    @Override
    public void onSuccess() {
        SkinConstants.currentSkin = skinName;
        EventBus.getDefault().post(new SkinChangedEvent());
        // The skin name and event are applied before the null check, so they take effect even when
        // no activity is left to hide the indicator on.
        if (this.fragment.activity != null) {
            this.fragment.activity.hideLoading();
        }

    }

    @Override
    public void onFailure() {
        if (this.fragment.activity != null) {
            this.fragment.activity.hideLoading();
        }
    }
}
