/*
 * Finishes the host activity on the back button unless the fragment's onBackPressed returns true,
 * and only while the fragment is attached.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.view.View;

/** Title back button: leaves the favourites page. */
class BackClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    BackClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.onBackPressed() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
