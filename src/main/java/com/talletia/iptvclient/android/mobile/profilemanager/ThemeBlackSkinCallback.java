package com.talletia.iptvclient.android.mobile.profilemanager;

import a.a.a.a.c.b;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;

import org.greenrobot.eventbus.EventBus;

class ThemeBlackSkinCallback implements b
{
    final ThemeBlackClickListener owner;

    ThemeBlackSkinCallback(ThemeBlackClickListener owner)
    {
        this.owner = owner;
    }

    public void a()
    {
        this.owner.fragment.activity.showLoading();
    }

    /**
     * Theme type "0" matches savedTheme "0" for black. Setting currentSkin here makes the click
     * listener skip a repeat request.
     */
    public void b()
    {
        this.owner.fragment.settingsHelper.setThemeType("0");
        SkinConstants.currentSkin = "black.skin";
        EventBus.getDefault().post(new SkinChangedEvent());
        this.owner.fragment.activity.hideLoading();
    }

    /**
     * Only hides the loading indicator; theme type and currentSkin stay unchanged.
     */
    public void c()
    {
        this.owner.fragment.activity.hideLoading();
    }
}
