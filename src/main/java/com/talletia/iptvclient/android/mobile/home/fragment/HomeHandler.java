/*
 * Drives the home screen's startup sequence on a HomeFragment through fall-through cases. Message
 * 1 builds the tab navigation when personal tags exist, then hides the lately-watched layout, then
 * starts the banner animation. Message 0 starts at hiding the layout, and message 2 only starts
 * the animation. Message 3, which HomeAnimationTask sends after the banner's last frame, updates
 * the banner background.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.video.androidsdk.log.LogEx;

class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void handleMessage(Message msg) {
        // Messages that arrive after the fragment's handler has been cleared are dropped,
        // including the base handleMessage call.
        if (this.fragment.handler != null) {
            switch (msg.what) {
                case 1:
                    LogEx.d("HomeFragment", "handle HOME_TAB_INIT_VIEW");
                    if (this.fragment.personalTagCount > 0) {
                        this.fragment.initTabNav();
                    }
                    // falls through
                case 0:
                    LogEx.d("HomeFragment", "handle LATELY_WATCH_END_SHOW_FLAG");
                    if (this.fragment.latelyWatchLayout != null) {
                        this.fragment.latelyWatchLayout.setVisibility(View.GONE);
                    }
                    // falls through
                case 2:
                    // Starting is skipped when there is no banner or it is already running, so a
                    // repeated message neither restarts it nor begins a second refresh chain.
                    if (this.fragment.bannerHolder == null || this.fragment.bannerHolder.isRunning()) {
                        LogEx.d("HomeFragment", "handle mAnimationDrawable.start() fail");
                    } else {
                        LogEx.d("HomeFragment", "handle mAnimationDrawable.start()");
                        // tabsReady is set only when the animation actually starts here.
                        this.fragment.tabsReady = true;
                        this.fragment.bannerHolder.start();
                        this.fragment.scheduleRefresh();
                    }
                    break;
                case 3:
                    this.fragment.updateBannerBackground();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
