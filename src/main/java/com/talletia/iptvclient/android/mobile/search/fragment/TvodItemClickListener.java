/*
 * Plays a program picked from SearchTvodFragment's results. It bounds-checks the position, posts a
 * TabSwitchEvent for the TV tab, converts the entry into a PrevueBean, and posts TvodPlayTask on
 * the grid view 500 ms later to start playback and close the search.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 点播节目列表项点击监听器
 * 
 */
class TvodItemClickListener implements AdapterView.OnItemClickListener {
    final SearchTvodFragment fragment;

    TvodItemClickListener(SearchTvodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list, an out-of-range position or a null entry is ignored.
        if (fragment.programs != null && position < fragment.programs.size()) {
            ChannelDetail channel = fragment.programs.get(position);
            if (channel != null) {
                EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
                // The bean is built at tap time, so the delayed task carries a finished PrevueBean
                // rather than the list entry.
                PrevueBean bean = SearchTvodFragment.toPrevueBean(fragment, channel);
                fragment.gridView.postDelayed(new TvodPlayTask(this, bean), 500);
            }
        }
    }
}
