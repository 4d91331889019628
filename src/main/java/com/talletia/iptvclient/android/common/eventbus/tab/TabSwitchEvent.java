package com.talletia.iptvclient.android.common.eventbus.tab;

import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

/**
 * Asks the main screen to switch to a bottom tab.
 */
public class TabSwitchEvent {

    private TabHostManager.TabName tabName;

    public TabSwitchEvent(TabHostManager.TabName tabName) {
        this.tabName = tabName;
    }

    public TabHostManager.TabName getTabName() {
        return tabName;
    }
}
