/*
 * Routes taps on the playing-list screen's header controls by view id. The close icon finishes the
 * host activity when there is one. The order control opens the host activity with fragment type
 * playingsort and the selected list index, and the add control opens it with fragment type
 * searchplaylist. Other ids are ignored.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;

class PlayingListClickListener implements View.OnClickListener {
    final PlayingListFragment fragment;

    PlayingListClickListener(PlayingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_movie_list_close:
                // getActivity returns null once the fragment is detached, so the check keeps
                // finish from being called on null.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
            case R.id.tv_order_movie_list:
                Bundle orderBundle = new Bundle();
                orderBundle.putInt("index", fragment.selectedIndex);
                orderBundle.putString("fragmenttype", "playingsort");
                fragment.openHostActivity(orderBundle);
                break;
            case R.id.tv_add_movie_list:
                Bundle bundle = new Bundle();
                bundle.putString("fragmenttype", "searchplaylist");
                fragment.openHostActivity(bundle);
                break;
        }
    }
}
