/*
 * Reports the progress of a white skin load to the fragment's activity. The loading indicator is
 * shown on start and hidden on both success and failure. Only success records white.skin as the
 * current skin and posts a SkinChangedEvent on the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.listener.SkinLoadListener;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class WhiteSkinLoadCallback implements SkinLoadListener {
    WhiteSkinSelectListener selectListener;

    WhiteSkinLoadCallback(WhiteSkinSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onStart() {
        selectListener.fragment.activity.showLoading();
    }

    @Override
    public void onSuccess() {
        // Set before the event is posted, so a subscriber that reads currentSkin while handling
        // the event sees the new skin.
        SkinConstants.currentSkin = "white.skin";
        EventBus.getDefault().post(new SkinChangedEvent());
        selectListener.fragment.activity.hideLoading();
    }

    @Override
    public void onFailure() {
        selectListener.fragment.activity.hideLoading();
    }
}
