/*
 * Click handler that refreshes the fragment's progress controller only when the FeatureConfig
 * singleton reports the feature enabled. With the feature disabled, a click does nothing.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.function.session.FeatureConfig;

class FeatureClickListener implements View.OnClickListener {
    final ControlPlayerFragment fragment;

    FeatureClickListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FeatureConfig mConfig = FeatureConfig.getInstance();
        if (mConfig.isEnabled()) {
            fragment.progressController.refresh();
        }
    }
}
