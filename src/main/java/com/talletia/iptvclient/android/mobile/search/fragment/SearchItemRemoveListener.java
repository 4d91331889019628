/*
 * Removes a tapped program from the fragment's multi-play selection, redraws the list and posts
 * SearchItemRemovedEvent for other subscribers.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.eventbus.search.SearchItemRemovedEvent;

import org.greenrobot.eventbus.EventBus;

class SearchItemRemoveListener implements AdapterView.OnItemClickListener
{
    final SearchFragmentNew searchFragment;
    SearchItemRemoveListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The object to remove comes from playAdapter at the tapped position, not from
        // selectedList by index.
        searchFragment.selectedList.remove(searchFragment.playAdapter.getItem(position));
        searchFragment.playAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new SearchItemRemovedEvent());
    }
}
