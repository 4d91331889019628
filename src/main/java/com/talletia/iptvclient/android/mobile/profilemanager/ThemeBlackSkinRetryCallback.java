/*
 * Reacts to a black skin load started from the profileIndex 2 path. Its behaviour matches
 * ThemeBlackSkinCallback: loading state shown, theme type "0" persisted, black.skin marked current
 * and the change announced on success.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.listener.SkinLoadListener;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class ThemeBlackSkinRetryCallback implements SkinLoadListener
{
    final ThemeBlackClickListener owner;

    ThemeBlackSkinRetryCallback(ThemeBlackClickListener owner)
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
        // Marking the skin current here makes ThemeBlackClickListener skip the load on later
        // clicks.
        SkinConstants.currentSkin = "black.skin";
        EventBus.getDefault().post(new SkinChangedEvent());
        this.owner.fragment.activity.hideLoading();
    }

    public void onFailure()
    {
        // A failed load only clears the loading state. No theme values change.
        this.owner.fragment.activity.hideLoading();
    }
}
