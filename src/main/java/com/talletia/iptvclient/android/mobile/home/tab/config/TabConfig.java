/*
 * Holds one bottom tab's title, tag, icons and fragment class; two configs are equal whenever
 * their tabName matches.
 */
package com.talletia.iptvclient.android.mobile.home.tab.config;

import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

/**
 * Tab的配置项 ，记录Tab相关的信息
 * 
 * 
 */
public class TabConfig
{
    public TabHostManager.TabName tabName;
    
    /** 页签标题 */
    public String title;
    
    /** 标记TAB */
    public String tag;
    
    /** 页签图标,可以自定义 */
    public int iconResId;
    
    /** 页签选中态图标 */
    public int selectedIconResId;
    
    /** fragment */
    public Class<?> fragmentClass;
    
    @Override
    public int hashCode()
    {
        // A constant stays consistent with equals, since equal configs always share it.
        return 0;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TabConfig other = (TabConfig) obj;
        // Enum constants compare by reference, so title, icons and fragment class are ignored.
        if (tabName != other.tabName)
            return false;
        return true;
    }
    
}
