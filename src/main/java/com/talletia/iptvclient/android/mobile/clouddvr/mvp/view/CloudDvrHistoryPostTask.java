/*
 * Tells the history adapter that every row from 0 to recordList.size() changed. The "payload"
 * argument allows a partial rebind.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

class CloudDvrHistoryPostTask implements Runnable {

    final CloudDvrHistoryChannelIconTask task;

    CloudDvrHistoryPostTask(CloudDvrHistoryChannelIconTask task) { this.task = task; }

    @Override
    public void run() {
        task.fragment.adapter.notifyItemRangeChanged(0,task.fragment.recordList.size(),"payload");
    }
}
