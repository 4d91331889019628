/*
 * Turns a tap on a hint row into a search for that row's title.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SearchHintItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchFragmentNew searchFragment;

    SearchHintItemClickListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The bound is the adapter's count, not the size of searchResults; a missing adapter, a
        // position past that count or a null entry makes the tap do nothing.
        if (searchFragment.resultAdapter == null || position >= searchFragment.resultAdapter.getCount()
                || searchFragment.searchResults.get(position) == null)
        {
            return;
        }
        String key = searchFragment.searchResults.get(position).getTitle();
        if (!TextUtils.isEmpty(key))
        {
            searchFragment.search(key, true);
        }
    }

}
