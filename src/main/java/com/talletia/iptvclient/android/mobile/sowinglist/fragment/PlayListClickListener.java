/*
 * Dispatches clicks on the play-list screen. Close stops progress updates before leaving, add
 * opens the search screen, and order opens the sort screen with the current list and the selected
 * item.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;

class PlayListClickListener implements View.OnClickListener {
    final PlayListFragment fragment;

    PlayListClickListener(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_movie_list_close:
                this.fragment.stopProgressUpdates();
                this.fragment.activity.pop();
                return;
            case R.id.tv_add_movie_list:
                // listNames is refreshed from listsByName before the search screen opens, so it
                // follows the current key order.
                this.fragment.listNames.clear();
                this.fragment.listNames.addAll(this.fragment.listsByName.keySet());
                bundle = new Bundle();
                bundle.putString("fragmenttype", "searchplaylist");
                this.fragment.startHostActivity(bundle);
                return;
            case R.id.tv_order_movie_list:
                bundle = new Bundle();
                // index and childIndex carry listIndex and selectedPosition. selectedPosition can
                // be -1 when nothing is selected.
                bundle.putInt("index", this.fragment.listIndex);
                bundle.putInt("childIndex", this.fragment.selectedPosition);
                bundle.putString("fragmenttype", "playsort");
                this.fragment.startHostActivity(bundle);
                return;
            default:
                return;
        }
    }
}
