/*
 * Reacts to a black skin load. It shows the loading state at start, and on success persists theme
 * type "0", marks black.skin as current and posts a SkinChangedEvent. Both outcomes clear the
 * loading state.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.listener.SkinLoadListener;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class ThemeBlackSkinCallback implements SkinLoadListener
{
    final ThemeBlackClickListener owner;

    ThemeBlackSkinCallback(ThemeBlackClickListener owner)
    {
        this.owner = owner;
    }

    public void onStart()
    {
        this.owner.fragment.activity.showLoading();
    }

    public void onSuccess()
    {
        this.owner.fragment.settingsHelper.setThemeType("0");
        // Updating currentSkin makes later black clicks skip the reload.
        SkinConstants.currentSkin = "black.skin";
        EventBus.getDefault().post(new SkinChangedEvent());
        this.owner.fragment.activity.hideLoading();
    }

    public void onFailure()
    {
        // On failure, currentSkin and the stored theme type stay unchanged, so the next click
        // tries again.
        this.owner.fragment.activity.hideLoading();
    }
}
