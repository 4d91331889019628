/*
 * Completes a switch to the dark skin after the skin loader reports success. It shows the dark
 * theme's current marker and hides the light one. It then saves the choice in the user profile,
 * sets the shared current skin and posts a SkinChangedEvent so subscribers can restyle.
 */
package com.talletia.iptvclient.android.mobile.theme;

import android.view.View;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

import skin.loader.base.core.listener.SkinLoadListener;

class BlackSkinSwitchCallback implements SkinLoadListener {
    final BlackSkinClickListener parentListener;

    BlackSkinSwitchCallback(BlackSkinClickListener blackSkinClickListener) {
        this.parentListener = blackSkinClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        parentListener.switchSkinFragment.lightFocusLayout.setVisibility(View.INVISIBLE);
        parentListener.switchSkinFragment.darkFocusLayout.setVisibility(View.VISIBLE);
        parentListener.switchSkinFragment.skinManager.setSkin("black.skin");
        // Setting the shared value makes later clicks on the dark apply text return early.
        SkinConstants.currentSkin = "black.skin";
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
