/*
 * Retries a failed page load: it reaches the web view and url through the failed task's
 * WebLoadTask and reloads the url when the user confirms the dialog.
 */
package com.talletia.iptvclient.android.common.webview;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.alert.confirm.ConfirmDialog;

/**
 * Loads the url into the web view again once the user confirms the dialog.
 */
class WebLoadCallback implements ConfirmDialog.ConfirmCallback {

	final ConnectionFailedTask failedTask;

	WebLoadCallback(ConnectionFailedTask failedTask) {
		this.failedTask = failedTask;
	}

	@Override
	public void onConfirm() {
		LogEx.d("LoadWeb", "5.web view start load url:" + failedTask.task.url);
		// Zoom controls and JavaScript are turned on before loadUrl so the reloaded page gets
		// both.
		failedTask.task.owner.webView.getSettings().setBuiltInZoomControls(true);
		failedTask.task.owner.webView.getSettings().setJavaScriptEnabled(true);
		failedTask.task.owner.webView.loadUrl(failedTask.task.url);
	}

	/**
	 * Cancel does nothing, leaving the web view as it was.
	 */
	@Override
	public void onCancel() {
	}
}
