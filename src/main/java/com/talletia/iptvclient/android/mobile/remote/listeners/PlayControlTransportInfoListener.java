/*
 * Checks a DLNA transport-info reply for the play-control screen and works out whether the set-top
 * box is in a usable state. The branches only set isOk. A single tail then either installs a new
 * PlayInfo, calls updatePlayState and stores the reported transport state, or logs a warning and
 * sends empty message 3 to the layout's handler.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class PlayControlTransportInfoListener implements DlnaManager.TransportInfoListener {

    final RemotePlayControlLayout layout;

    PlayControlTransportInfoListener(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTransportInfo(String returncode, String currentTransportState, String currentTransportStatus) {
        LogEx.d("RemotePlayControlLayout", "queryTransportInfo: returncode=" + returncode);
        LogEx.d("RemotePlayControlLayout", "queryTransportInfo: currentTransportState=" + currentTransportState);
        LogEx.d("RemotePlayControlLayout", "queryTransportInfo: currentTransportStatus=" + currentTransportStatus);
        // The loading dialog is hidden before any check, so every reply closes it.
        layout.loadingDialog.hideLoading();
        String strCpCode = "";
        String testFlag = "";
        boolean isOk = false;
        if (!TextUtils.equals(testFlag, "")) {
            strCpCode = UiFrameConfig.getValue("BSTV_CP_Code");
            if (!"".equals(strCpCode)) {   // 配置了CP编码时只排除错误状态
                // Looser test: any status except ERROR_OCCURRED passes, as long as the code is "0"
                // and the state is not NO_MEDIA_PRESENT.
                if (returncode.equals("0")
                        && !currentTransportState.equals("NO_MEDIA_PRESENT")
                        && !currentTransportStatus.equals("ERROR_OCCURRED")) {
                    isOk = true;
                }
            } else {
                if (returncode.equals("0")
                        && !currentTransportState.equals("NO_MEDIA_PRESENT")
                        && currentTransportStatus.equals("OK")) {
                    isOk = true;
                    LogEx.d("RemotePlayControlLayout", "queryTransportInfo: STB state is OK!");
                }
            }
        } else {
            // Strict test: code "0" with state PLAYING and status OK sets isOk, while code "0"
            // with state NO_MEDIA_PRESENT does not.
            if (returncode.equals("0")
                    && !currentTransportState.equals("NO_MEDIA_PRESENT")
                    && currentTransportStatus.equals("OK")) {
                isOk = true;
                LogEx.d("RemotePlayControlLayout", "queryTransportInfo: STB state is OK!");
            }
        }
        if (isOk) {
            // updatePlayState runs on the fresh PlayInfo before transportState is written, so it
            // sees the new object without the state just reported.
            layout.playInfo = layout.new PlayInfo();
            layout.updatePlayState();
            layout.playInfo.transportState = currentTransportState;
        } else {
            LogEx.w("RemotePlayControlLayout", "queryTransportInfo: STB status is wrong.");
            layout.handler.sendEmptyMessage(3);
        }
    }
}
