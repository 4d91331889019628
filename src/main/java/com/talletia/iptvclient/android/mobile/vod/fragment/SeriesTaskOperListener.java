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

    public void onTaskOperReturn(String s, String s1, String s2)
    {
        LogEx.d(DetailSeriesFragment.TAG, (new StringBuilder()).append(" strErrorCode = ").append(s).append(" strErrorMsg = ").append(s1).append(" strResposeInfo = ").append(s2).toString());
        // A toast shows only while sdkTaskType is 1, and then it is incremented, so later replies
        // stay silent unless it is set back to 1.
        if(fragment.sdkTaskType == 1)
        {
            // Code "0" shows the joined message. Any other code shows the error message.
            if("0".equals(s))
                ToastHelper.getInstance().show(StringResolver.getString(R.string.joined_download_sequence));
            else
                ToastHelper.getInstance().show(StringResolver.getString(R.string.task_added_error_msg));
            fragment.sdkTaskType++;
        }
    }

    final DetailSeriesFragment fragment;
}
