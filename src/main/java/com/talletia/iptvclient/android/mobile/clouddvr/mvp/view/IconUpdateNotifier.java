/*
 * Tells the fragment's schedule adapter that every row, from 0 to the schedule count, changed,
 * passing a payload so RecyclerView can do a partial rebind.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

class IconUpdateNotifier implements Runnable {
    final ChannelIconUpdater parentTask;
    IconUpdateNotifier(ChannelIconUpdater parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        parentTask.fragment.scheduleAdapter.notifyItemRangeChanged(0, parentTask.fragment.schedules.size(), "payload");
    }
}
