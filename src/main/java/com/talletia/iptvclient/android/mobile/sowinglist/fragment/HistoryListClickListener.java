/*
 * Runs a search for a tapped entry of hotList by calling addHistory(text, true).
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class HistoryListClickListener implements AdapterView.OnItemClickListener{
    final SearchPlayListFragment fragment;

    HistoryListClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to hotList.size() maps to no entry and is ignored, as are empty
        // strings; with three entries, for example, position 3 does nothing.
        if (position != fragment.hotList.size()) {
            String text = fragment.hotList.get(position);
            if (!TextUtils.isEmpty(text)) {
                fragment.addHistory(text, true);
            }
        }
    }
}
