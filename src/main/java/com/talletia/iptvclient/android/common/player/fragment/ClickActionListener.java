/*
 * Forwards a click on the attached view to the fragment's onActionClick, without looking at which
 * view was clicked.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

class ClickActionListener implements View.OnClickListener {
    final SinglePlayerFragment singlePlayerFragment;

    ClickActionListener(SinglePlayerFragment singlePlayerFragment) {
        this.singlePlayerFragment = singlePlayerFragment;
    }

    @Override
    public void onClick(View v) {
        singlePlayerFragment.onActionClick();
    }
}
