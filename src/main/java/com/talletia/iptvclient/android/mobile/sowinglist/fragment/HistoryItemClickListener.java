/*
 * Turns a tap on a channel result into a search by sending the tapped entry's title to addHistory,
 * with true as the second argument.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener{
    final SearchPlayListFragment fragment;

    HistoryItemClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is checked against the adapter's count but read from channelInfoList; null
        // entries and empty titles are skipped.
        if (null != fragment.channelInfoAdapter && position < fragment.channelInfoAdapter.getCount() && null != fragment.channelInfoList.get(position)) {
            String text = fragment.channelInfoList.get(position).getTitle();
            if (!TextUtils.isEmpty(text)) {
                fragment.addHistory(text, true);
            }
        }
    }
}
