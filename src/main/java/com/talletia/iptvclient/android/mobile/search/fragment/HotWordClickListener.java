/*
 * Runs a search for the hot word tapped in the list, reading the word by position from the
 * fragment's shared hotWordList.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class HotWordClickListener implements AdapterView.OnItemClickListener
{
    final SearchFragmentNew searchFragment;

    HotWordClickListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A position equal to the list size, one past the last word, is ignored.
        if (position == searchFragment.hotWordList.size())
        {
            return;
        }
        String key = searchFragment.hotWordList.get(position);
        if (!TextUtils.isEmpty(key))
        {
            searchFragment.search(key, true);
        }
    }
}
