/*
 * Logs the delete answer and sends message 12 whatever the return code, so the page reloads after
 * a failure too. If the page has no handler, handleEvent drops the message.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.video.androidsdk.log.LogEx;

/** Reloads a download page after its tasks were deleted. */
class DeleteReturnListener implements OnTaskOperReturnListener {
    final DownloadBaseFragment fragment;

    DeleteReturnListener(DownloadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskOperReturn(String returncode, String errormsg, String taskIds) {
        LogEx.d("DownloadBaseFragment", "delete " + returncode + " " + taskIds);
        fragment.handleEvent(12);
    }
}
