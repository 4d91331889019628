/*
 * Handles the SDK's reply to a channel detail request for one channel code. On return code "0" it
 * parses the message's "data" array into ChannelBean entries and appends them to the activity's
 * channel list. It then either opens the child lock dialog or starts playback. hideLoading runs
 * first on every reply, including failures.
 */
package com.talletia.iptvclient.android.mobile;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 频道详情返回监听器
 */
class ChannelDetailListener implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    private final MainActivity activity;
    private final String channelCode;

    ChannelDetailListener(MainActivity activity, String channelCode) {
        this.activity = activity;
        this.channelCode = channelCode;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returncode, String errmsg, String msg) {
        LogEx.d("MainActivity", "returncode= " + returncode + "  errmsg " + errmsg + "  msg " + msg);
        activity.hideLoading();
        // Any other code ends here with nothing played. A JSON error part way through keeps the
        // beans already appended and skips both the dialog and playback.
        if ("0".equals(returncode)) {
            try {
                JSONObject channelObj = new JSONObject(msg);
                JSONArray channelArray = channelObj.getJSONArray("data");
                for (int i = 0; i < channelArray.length(); i++) {
                    ChannelBean channelBean = ChannelBean.fromJson(channelArray.getJSONObject(i));
                    activity.channelList.add(channelBean);
                }
                // All four checks must pass for the dialog to appear; the dialog is given
                // pendingChannel, not channelCode.
                if (activity.needChildLockCheck && activity.userConfig != null && activity.userConfig.isChildLockEnabled() && ChildLockHelper.isChannelLocked(channelCode)) {
                    activity.showChildLockDialog(activity.pendingChannel);
                } else {
                    activity.startPlayChannel();
                }
            } catch (Exception e) {
                LogEx.e("MainActivity", e.getMessage());

            }
        }
    }
}
