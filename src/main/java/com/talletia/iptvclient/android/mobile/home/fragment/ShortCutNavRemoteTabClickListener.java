/*
 * Switches to the REMOTE tab from the shortcut panel. It hides ShortCutNavFragment, then posts a
 * TabSwitchEvent naming TabHostManager.TabName.REMOTE on the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;

class ShortCutNavRemoteTabClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavRemoteTabClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The panel is hidden first. Subscribers to TabSwitchEvent perform the actual switch.
        fragment.hide();
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.REMOTE));
    }
}
