/*
 * Runnable posted by DownloadTaskListCallback that delivers the captured task list to the owner's
 * QueryDownloadingFinished on the UI thread.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import java.util.ArrayList;

class DownloadTaskListUpdater implements Runnable {
	final DownloadTaskListCallback outer;
	final ArrayList taskList;

	DownloadTaskListUpdater(
			DownloadTaskListCallback callback,
			ArrayList list) {
		outer = callback;
		taskList = list;
	}

	@Override
	public void run() {
		this.outer.owner.QueryDownloadingFinished(taskList);
	}
}
