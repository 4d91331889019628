/*
 * Reports the result of a download task operation for the series fragment. Every result is logged,
 * but a success or failure toast is shown only while the fragment's sdkTaskType is 1.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class SeriesTaskOperListener
    implements OnTaskOperReturnListener
{

    SeriesTaskOperListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onTaskOperReturn(String returnCode, String errorMsg, String data)
    {
        LogEx.d(DetailSeriesFragment.TAG, (new StringBuilder()).append(" strErrorCode = ").append(returnCode).append(" strErrorMsg = ").append(errorMsg).append(" strResposeInfo = ").append(data).toString());
        if(fragment.sdkTaskType == 1)
        {
            // "0" means the task joined the download queue; any other code shows the failure
            // message.
            if("0".equals(returnCode))
                ToastHelper.getInstance().show(StringResolver.getString(R.string.joined_download_sequence));
            else
                ToastHelper.getInstance().show(StringResolver.getString(R.string.task_added_error_msg));
            // Raising the value to 2 means only the first result after sdkTaskType is set to 1
            // gets a toast; later results are only logged.
            fragment.sdkTaskType++;
        }
    }

    final DetailSeriesFragment fragment;
}
