package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.c.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class ThemeWhiteSkinCallback implements b
{
    final ThemeWhiteClickListener owner;

    ThemeWhiteSkinCallback(ThemeWhiteClickListener owner)
    {
        this.owner = owner;
    }

    public void a()
    {
        this.owner.fragment.activity.showLoading();
    }

    /**
     * Type "1" matches savedTheme "1". Setting currentSkin lets the click listener skip repeat
     * requests.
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
