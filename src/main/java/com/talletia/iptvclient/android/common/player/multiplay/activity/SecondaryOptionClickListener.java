/*
 * Sends each click to the same onOptionClick handler as OptionClickListener, so both listeners
 * behave the same for a given view.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import android.view.View;

class SecondaryOptionClickListener implements View.OnClickListener {
    final MultiPlayActivity activity;

    SecondaryOptionClickListener(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionClick(view);
    }
}
