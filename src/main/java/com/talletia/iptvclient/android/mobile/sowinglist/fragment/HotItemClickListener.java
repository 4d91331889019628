/*
 * Runs a search for a tapped entry of keywordList by calling addHistory(text, true).
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class HotItemClickListener implements AdapterView.OnItemClickListener{
    final SearchPlayListFragment fragment;

    HotItemClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to keywordList.size() has no entry and is ignored, as are empty
        // strings; with five keywords, for example, position 5 does nothing.
        if (position != fragment.keywordList.size()) {
            String text = fragment.keywordList.get(position);
            if (!TextUtils.isEmpty(text)) {
                fragment.addHistory(text, true);
            }
        }
    }
}
