/*
 * Replaces the fragment's play-list adapter with a new ProgramEditAdapter built over selectedList,
 * and sets it on playListView. Whoever posts this must already have the fragment's activity,
 * selectedList and playListView in place.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.player.adapter.ProgramEditAdapter;

/**
 * Rebuilds the play-list adapter from fragment.selectedList and sets it on playListView.
 */
class PlayListUpdater implements Runnable {
    
    private final SearchFragmentNew fragment;

    PlayListUpdater(SearchFragmentNew fragment){
        this.fragment = fragment;
    }

    @Override
    public void run(){
        LogEx.d("SearchFragmentNew", "mListPlayBundle=" + fragment.selectedList.size());
        // The third argument is 1 in edit mode and 0 otherwise, so each run rebuilds the list in
        // the fragment's current mode.
        fragment.playAdapter = new ProgramEditAdapter(fragment.activity, fragment.selectedList, fragment.isEditMode ? 1 : 0);
        fragment.playListView.setAdapter(fragment.playAdapter);
        if(fragment.playAdapter != null)
            fragment.playAdapter.notifyDataSetChanged();
    }
}
