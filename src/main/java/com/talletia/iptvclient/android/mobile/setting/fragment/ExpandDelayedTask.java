/*
 * Deferred step of ExpandClickListener that smooth-scrolls the FAQ list to the position of the
 * question just toggled.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

class ExpandDelayedTask implements Runnable {
    final ExpandClickListener expandTask;

    ExpandDelayedTask(ExpandClickListener expandTask1) {
        expandTask = expandTask1;
    }

    @Override
    public void run() {
        expandTask.adapter.recyclerView.smoothScrollToPosition(expandTask.position);
    }
}
