/*
 * Switches the live TV fragment to the column the user picks in the horizontal column strip and
 * loads that column's content.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.HorizontalScrollViewEx;
import com.talletia.iptvclient.android.common.eventbus.multi.BackPressedEvent;

import org.greenrobot.eventbus.EventBus;

class LiveTVColumnSelectListener implements HorizontalScrollViewEx.OnColumnSelectedListener {
    final LiveTVFragment fragment;

    LiveTVColumnSelectListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColumnSelected(int position) {
        // Positions past the end of columnList are ignored. currentColumnIndex is updated only
        // after loadColumnContent, so the old index is still set while loading starts.
        if (position < fragment.columnList.size()) {
            EventBus.getDefault().post(new BackPressedEvent());
            fragment.currentColumn = fragment.columnList.get(position);
            fragment.loadColumnContent(fragment.currentColumn);
            fragment.currentColumnIndex = position;
        }
    }
}
