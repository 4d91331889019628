/*
 * Runs a search for the tapped history entry, taking the keyword by position from the fragment's
 * historyList.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SearchHistoryClickListener implements AdapterView.OnItemClickListener
{
    final SearchFragmentNew searchFragment;

    SearchHistoryClickListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Only a position equal to the list size, one past the last entry, is skipped here; empty
        // entries are skipped below.
        if (position == searchFragment.historyList.size())
        {
            return;
        }

        String key = searchFragment.historyList.get(position);
        if (!TextUtils.isEmpty(key))
        {
            searchFragment.search(key, true);
        }
    }
}
