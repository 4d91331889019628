package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.c.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class BlackSkinLoadCallback implements b {
    BlackSkinSelectListener selectListener;

    BlackSkinLoadCallback(BlackSkinSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void a() {
        selectListener.fragment.activity.showLoading();
    }

    @Override
    public void b() {
        // currentSkin changes only here, before SkinChangedEvent is posted, so subscribers read
        // the new name.
        SkinConstants.currentSkin = "black.skin";
        EventBus.getDefault().post(new SkinChangedEvent());
        selectListener.fragment.activity.hideLoading();
    }

    @Override
    public void c() {
        // Hides loading without touching currentSkin or posting an event.
        selectListener.fragment.activity.hideLoading();
    }
}
