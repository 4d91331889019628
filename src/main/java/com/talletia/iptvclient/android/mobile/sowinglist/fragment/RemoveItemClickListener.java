/*
 * Removes a tapped video from the selection. The item at the tapped position in selectedAdapter is
 * removed from selectedVideos by equals, and then the adapter is told its data changed.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;
import android.widget.AdapterView;

class RemoveItemClickListener implements AdapterView.OnItemClickListener{
    final SearchPlayListFragment fragment;

    RemoveItemClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != fragment.selectedVideos) {
            fragment.selectedVideos.remove(fragment.selectedAdapter.getItem(position));
            fragment.selectedAdapter.notifyDataSetChanged();
        }
    }
}
