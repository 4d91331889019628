/*
 * Completes a switch to the light skin after the skin loader reports success. It shows the light
 * theme's current marker and hides the dark one. It then saves the choice in the user profile,
 * sets the shared current skin and posts a SkinChangedEvent so subscribers can restyle.
 */
package com.talletia.iptvclient.android.mobile.theme;

import android.view.View;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

import skin.loader.base.core.listener.SkinLoadListener;

class WhiteSkinSwitchCallback implements SkinLoadListener {
    final WhiteSkinClickListener parentListener;

    WhiteSkinSwitchCallback(WhiteSkinClickListener whiteSkinClickListener) {
        this.parentListener = whiteSkinClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        parentListener.switchSkinFragment.lightFocusLayout.setVisibility(View.VISIBLE);
        parentListener.switchSkinFragment.darkFocusLayout.setVisibility(View.INVISIBLE);
        parentListener.switchSkinFragment.skinManager.setSkin("white.skin");
        // Setting the shared value makes later clicks on the light apply text return early.
        SkinConstants.currentSkin = "white.skin";
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new SkinChangedEvent());
    }

    /**
     * A failed load changes nothing, so the markers and current skin still show the previous
     * theme.
     */
    @Override
    public void onFailure() {
    }
}
