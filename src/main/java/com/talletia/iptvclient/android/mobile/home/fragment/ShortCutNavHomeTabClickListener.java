/*
 * Switches to the HOME tab from the shortcut panel. It hides ShortCutNavFragment, then posts a
 * TabSwitchEvent naming TabHostManager.TabName.HOME on the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;

class ShortCutNavHomeTabClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavHomeTabClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The panel is hidden first. The tab change itself is left to whoever subscribes to
        // TabSwitchEvent.
        fragment.hide();
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.HOME));
    }
}
