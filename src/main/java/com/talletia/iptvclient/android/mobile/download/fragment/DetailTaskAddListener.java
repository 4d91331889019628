/*
 * Receives the result of adding a download task from the detail screen, logs all three values,
 * shows a result toast at most once per add, and always asks the fragment to refresh its task
 * list.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class DetailTaskAddListener implements OnTaskOperReturnListener {
    final VideoDetailDownloadFragment fragment;

    DetailTaskAddListener(VideoDetailDownloadFragment videoDetailDownloadFragment) {
        this.fragment = videoDetailDownloadFragment;
    }

    @Override
    public void onTaskOperReturn(String strErrorCode, String strErrorMsg, String strResposeInfo) {
        LogEx.d("VideoDetailDownloadFragment", " strErrorCode = " + strErrorCode + " strErrorMsg = " + strErrorMsg + " strResposeInfo = " + strResposeInfo);
        // The toast appears only while addCount is 1; incrementing it to 2 silences the toast for
        // later callbacks until addCount is set back to 1.
        if (this.fragment.addCount == 1) {
            // Error code "0" counts as success; any other code, including null, shows the failure
            // text.
            if ("0".equals(strErrorCode)) {
                ToastHelper.getInstance().show(StringResolver.getString(R.string.joined_download_sequence));
            } else {
                ToastHelper.getInstance().show(StringResolver.getString(R.string.task_added_error_msg));
            }
            this.fragment.addCount++;
        }
        this.fragment.refreshTasks();
    }
}
