package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.c.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class ThemeWhiteSkinRetryCallback implements b
{
    final ThemeWhiteClickListener owner;

    ThemeWhiteSkinRetryCallback(ThemeWhiteClickListener owner)
    {
        this.owner = owner;
    }

    public void a()
    {
        this.owner.fragment.activity.showLoading();
    }

    /**
     * Same as ThemeWhiteSkinCallback.b(): records type "1" and white.skin, then notifies
     * subscribers before hiding loading.
     */
    public void b()
    {
        this.owner.fragment.settingsHelper.setThemeType("1");
        SkinConstants.currentSkin = "white.skin";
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
