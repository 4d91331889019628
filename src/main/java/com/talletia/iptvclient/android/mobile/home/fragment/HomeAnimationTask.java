/*
 * Polls the banner animation of a HomeFragment. When its current frame is the last one, it sends
 * message 3 to the fragment's handler; otherwise it asks the fragment to schedule another check.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

class HomeAnimationTask implements Runnable {
    final HomeFragment fragment;

    HomeAnimationTask(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void run() {
        // With no banner there is nothing to poll, so the task ends without rescheduling itself.
        if (this.fragment.bannerHolder == null) {
            return;
        }
        // once the last frame is shown, hand over to the handler
        if (this.fragment.bannerHolder.getCurrentFrame().equals(this.fragment.bannerHolder.getFrame(this.fragment.bannerHolder.getFrameCount() - 1))) {
            this.fragment.handler.sendEmptyMessage(3);
        } else {
            this.fragment.scheduleRefresh();
        }
    }
}
