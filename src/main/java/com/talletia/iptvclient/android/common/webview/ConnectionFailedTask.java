package com.talletia.iptvclient.android.common.webview;

import com.talletia.iptvclient.android.common.customview.alert.confirm.ConfirmDialog;

/**
 * Shows a dialog telling the user that the server could not be reached.
 */
class ConnectionFailedTask implements Runnable {

	final WebLoadTask task;

	ConnectionFailedTask(WebLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Confirming this dialog reloads task's url through WebLoadCallback; cancelling it does
		// nothing.
		ConfirmDialog confirm = new ConfirmDialog(task.owner.context,
				"Server connection failed, please try again.",
				new WebLoadCallback(this));
		confirm.show();
	}

}
