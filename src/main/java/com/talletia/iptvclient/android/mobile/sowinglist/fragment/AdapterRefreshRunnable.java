/*
 * Rebuilds the selected-videos list view. Each run wraps the fragment's current selectedVideos in
 * a fresh SearchMovieAdapter and installs it, replacing the earlier adapter.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.talletia.iptvclient.android.mobile.sowinglist.adapter.SearchMovieAdapter;

class AdapterRefreshRunnable implements Runnable{
    final SearchPlayListFragment fragment;

    AdapterRefreshRunnable(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A new adapter is built on every run instead of reusing selectedAdapter.
        fragment.selectedAdapter = new SearchMovieAdapter(fragment.activity, fragment.selectedVideos);
        fragment.selectedListView.setAdapter(fragment.selectedAdapter);
        if (fragment.selectedAdapter != null) {
            fragment.selectedAdapter.notifyDataSetChanged();
        }
    }
}
