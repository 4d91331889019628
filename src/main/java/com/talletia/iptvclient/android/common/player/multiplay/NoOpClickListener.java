/*
 * Click listener whose onClick does nothing; it only stores the controller passed to its
 * constructor.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.view.View;

/**
 * 不需要动作的点击监听。
 */
class NoOpClickListener implements View.OnClickListener {
    final MultiPlayRemoteController controller;

    NoOpClickListener(MultiPlayRemoteController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {

    }
}
