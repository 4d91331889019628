/*
 * Sets a click handler with an empty body, so clicking the view has no effect beyond the view
 * being clickable.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SinglePlayerFragment singlePlayerFragment;

    EmptyClickListener(SinglePlayerFragment singlePlayerFragment) {
        this.singlePlayerFragment = singlePlayerFragment;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
