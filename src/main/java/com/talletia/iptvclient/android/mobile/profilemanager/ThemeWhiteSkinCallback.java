/*
 * Reacts to a white skin load. It shows the loading state at start, and on success persists theme
 * type "1", marks white.skin as current and posts a SkinChangedEvent. Both outcomes clear the
 * loading state.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.listener.SkinLoadListener;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class ThemeWhiteSkinCallback implements SkinLoadListener
{
    final ThemeWhiteClickListener owner;

    ThemeWhiteSkinCallback(ThemeWhiteClickListener owner)
    {
        this.owner = owner;
    }

    public void onStart()
    {
        this.owner.fragment.activity.showLoading();
    }

    public void onSuccess()
    {
        this.owner.fragment.settingsHelper.setThemeType("1");
        // Once marked current, later white clicks skip the reload.
        SkinConstants.currentSkin = "white.skin";
        EventBus.getDefault().post(new SkinChangedEvent());
        this.owner.fragment.activity.hideLoading();
    }

    public void onFailure()
    {
        // On failure, the stored theme type and currentSkin are left as they were.
        this.owner.fragment.activity.hideLoading();
    }
}
