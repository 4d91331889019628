/*
 * Builds the TabConfig for one tab name, resolving the title through StringResolver and setting
 * the normal and selected icon resources plus the fragment class to show. TV and MINE pick a
 * tablet fragment when BaseApp.isTablet reports a tablet, and the phone fragment otherwise. A null
 * context, or a tab name with no case, yields null, and no case sets the tag field.
 */
package com.talletia.iptvclient.android.mobile.home.tab.config;

import android.content.Context;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.home.fragment.HomeFragment;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;
import com.talletia.iptvclient.android.mobile.tv.fragment.TvFragmentHD;
import com.talletia.iptvclient.android.mobile.tv.fragment.TvMainFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.MineFragment;
import com.talletia.iptvclient.android.mobile.user.fragmenthd.MineFragmentHD;
import com.talletia.iptvclient.android.mobile.vod.fragment.VideoFragment;

/**
 * Tab 配置项工厂
 * 
 * @ClassName: TabConfigFactory
 * 
 */
public class TabConfigFactory
{
    /**
     * 配置TabConfig，context为空或未知页签时返回null
     */
    public static TabConfig createTabConfig(Context context, TabHostManager.TabName tabName)
    {
        // Staying null here is what a null context returns.
        TabConfig tabConfig = null;
        if (null != context)
        {
            tabConfig = new TabConfig();
            tabConfig.tabName = tabName;
            
            // A null tabName with a non-null context throws NullPointerException, as switching on
            // a null enum does in Java.
            switch (tabName)
            {
                case HOME:
                    tabConfig.title = StringResolver.getString(R.string.bottom_menu_home);
                    tabConfig.iconResId = R.drawable.bottom_tab_home_selector;
                    // HOME passes the same selector for both icon fields.
                    tabConfig.selectedIconResId = R.drawable.bottom_tab_home_selector;
                    tabConfig.fragmentClass = HomeFragment.class;
                    break;
                case TV:
                    tabConfig.title = StringResolver.getString(R.string.tab_name_tv);
                    tabConfig.iconResId = R.drawable.bottom_tab_tv_selector;
                    tabConfig.selectedIconResId = R.drawable.menu_tv;
                    // Tablets get TvFragmentHD; every other device gets TvMainFragment.
                    if (BaseApp.isTablet(context))
                    {
                        tabConfig.fragmentClass = TvFragmentHD.class;
                    }
                    else
                    {
                        tabConfig.fragmentClass = TvMainFragment.class;
                    }
                    break;
                case REMOTE:
                    tabConfig.title = StringResolver.getString(R.string.common_remote);
                    tabConfig.iconResId = R.drawable.bottom_tab_remoter_selector;
                    tabConfig.selectedIconResId = R.drawable.remote_tab_focus;
                    tabConfig.fragmentClass = RemoteControlFragment.class;
                    break;
                case VOD:
                    tabConfig.title = StringResolver.getString(R.string.bottom_menu_video);
                    tabConfig.iconResId = R.drawable.bottom_tab_vod_selector;
                    tabConfig.selectedIconResId = R.drawable.menu_vod;
                    tabConfig.fragmentClass = VideoFragment.class;
                    break;
                case MINE:
                	tabConfig.title = StringResolver.getString(R.string.bottom_menu_my);
                    tabConfig.iconResId = R.drawable.menu_more_my_account_bg;
                    tabConfig.selectedIconResId = R.drawable.menu_more_my_account_bg;
                    // Same tablet rule as TV: MineFragmentHD on tablets, MineFragment otherwise.
                    if (BaseApp.isTablet(context))
                    {
                        tabConfig.fragmentClass = MineFragmentHD.class;
                    }
                    else
                    {
                        tabConfig.fragmentClass = MineFragment.class;
                    }
                    break;
                case INTERACT:
                	// The title is a fixed literal rather than a resolved string, and
                	// selectedIconResId and fragmentClass keep their defaults of 0 and null.
                	tabConfig.title = "INTERACT";
                	tabConfig.iconResId = R.drawable.icon_linktv;
                    break;
                default:
                    // Any other enum value discards the config already built and returns null,
                    // even though context was set.
                    return null;
            }
        }
        return tabConfig;
    }
}
