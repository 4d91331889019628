/*
 * Runnable posted to the UI thread by DownloadTaskListReversedCallback. It passes the captured
 * task list to QueryDownloadingFinishedReversed on the fragment that the callback holds.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import java.util.ArrayList;

class DownloadTaskListReversedUpdater implements Runnable {
	final DownloadTaskListReversedCallback outer;
	final ArrayList taskList;

	DownloadTaskListReversedUpdater(
			DownloadTaskListReversedCallback callback,
			ArrayList list) {
		outer = callback;
		taskList = list;
	}

	@Override
	public void run() {

        this.outer.owner.QueryDownloadingFinishedReversed(taskList);
	}
}
