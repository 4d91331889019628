package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.c.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Skin switch callback for the profile select page.
 */
class ProfileSelectSkinCallback implements b{
    final ProfileSeletectFragment fragment;
    final String skinName;

    ProfileSelectSkinCallback(ProfileSeletectFragment fragment, String skinName){
        this.fragment = fragment;
        this.skinName = skinName;
    }

    @Override
    public void a() {
        // Shows loading. Unlike the other two methods, this one does not check context for null.
        this.fragment.context.showLoading();
    }

    @Override
    public void b() {
        // The skin name is set before the event is posted, so subscribers read the new name.
        SkinConstants.currentSkinName = skinName;
        EventBus.getDefault().post(new SkinChangedEvent());
        if (this.fragment.context != null) {
            this.fragment.context.hideLoading();
        }

    }

    @Override
    public void c() {
        // Only hides loading; the current skin name is left unchanged.
        if (this.fragment.context != null) {
            this.fragment.context.hideLoading();
        }
    }
}
