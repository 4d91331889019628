/*
 * Removes one row from the full-screen play list on click, unless it is the row now playing, which
 * only shows a toast. After removal, the playing index is shifted, the adapter refreshed, and the
 * edited list stored under the current list name. The whole grouping is then posted to the server
 * as JSON.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class PlaylistItemRemoveClickListener implements android.view.View.OnClickListener {
    final FullScreenPlayListFragment.ProgramListAdapter adapter;
    final int position;

    PlaylistItemRemoveClickListener(FullScreenPlayListFragment.ProgramListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position != adapter.fragment.position) {
            adapter.fragment.programList.remove(position);
            // Keeps position on the same program. For example, with row 3 playing, deleting row 1
            // makes it 2, while deleting row 5 leaves it at 3.
            if (position < adapter.fragment.position) {
                adapter.fragment.position--;
            }
            adapter.fragment.adapter.notifyDataSetChanged();
            adapter.fragment.listNames.clear();
            // listNames is rebuilt from groupedPrograms' keys so that index picks the current
            // list's name.
            adapter.fragment.listNames.addAll(adapter.fragment.groupedPrograms.keySet());
            if (adapter.fragment.programList.size() != 0) {
                adapter.fragment.groupedPrograms.put(adapter.fragment.listNames.get(adapter.fragment.index), adapter.fragment.programList);
                adapter.fragment.postUserData(adapter.fragment.buildPlayListJson().toString());
            } else {
                // An emptied list is stored as null rather than as an empty list before the
                // grouping is posted.
                adapter.fragment.groupedPrograms.put(adapter.fragment.listNames.get(adapter.fragment.index), null);
                adapter.fragment.postUserData(adapter.fragment.buildPlayListJson().toString());
            }
        } else {
            ToastHelper.getInstance().show(R.string.the_current_movie_is_playing);
        }
    }
}
