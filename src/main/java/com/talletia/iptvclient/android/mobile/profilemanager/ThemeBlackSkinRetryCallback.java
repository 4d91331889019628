package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.c.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class ThemeBlackSkinRetryCallback implements b
{
    final ThemeBlackClickListener owner;

    ThemeBlackSkinRetryCallback(ThemeBlackClickListener owner)
    {
        this.owner = owner;
    }

    public void a()
    {
        this.owner.fragment.activity.showLoading();
    }

    /**
     * Same as ThemeBlackSkinCallback.b(): records type "0" and black.skin, then notifies
     * subscribers before hiding loading.
     */
    public void b()
    {
        this.owner.fragment.settingsHelper.setThemeType("0");
        SkinConstants.currentSkin = "black.skin";
        EventBus.getDefault().post(new SkinChangedEvent());
        this.owner.fragment.activity.hideLoading();
    }

    /**
     * Only hides loading; theme type and currentSkin stay unchanged.
     */
    public void c()
    {
        this.owner.fragment.activity.hideLoading();
    }
}
