/*
 * Forwards every click to MultiPlayActivity.onOptionClick with the clicked view; the listener
 * keeps no state of its own.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final MultiPlayActivity activity;

    OptionClickListener(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionClick(view);
    }
}
