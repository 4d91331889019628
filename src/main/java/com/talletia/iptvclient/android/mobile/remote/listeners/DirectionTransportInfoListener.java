/*
 * Decides from a DLNA transport-info reply whether the set-top box can take a new play request for
 * the direction remote. It clears the loading dialog first. It then either builds a fresh
 * ProgramInfo and calls requestPlay on the layout, or refreshes the view and posts message 2 to
 * the layout's handler, which RemoteDirectionHandler turns into the custom_play toast.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.os.Message;
import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class DirectionTransportInfoListener implements DlnaManager.TransportInfoListener {

    final RemoteDirectionLayout layout;

    DirectionTransportInfoListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTransportInfo(String returncode, String currentTransportState, String currentTransportStatus) {
        LogEx.d("RemoteDirectionLayout", "queryTransportInfo: returncode=" + returncode);
        LogEx.d("RemoteDirectionLayout", "queryTransportInfo: currentTransportState=" + currentTransportState);
        LogEx.d("RemoteDirectionLayout", "queryTransportInfo: currentTransportStatus=" + currentTransportStatus);
        // The loading dialog is hidden on every reply before any check, so it closes whatever the
        // outcome.
        layout.loadingDialog.hideLoading();

        String strCpCode = "";
        String testFlag = "";
        if (!TextUtils.equals(testFlag, "")) {
            strCpCode = UiFrameConfig.getValue("BSTV_CP_Code");
            if (!"".equals(strCpCode)) {   // 配置了CP编码时只排除错误状态
                // This looser test accepts any status except ERROR_OCCURRED, and on failure it
                // only refreshes, with no toast message.
                if (returncode.equals("0")
                        && !currentTransportState.equals("NO_MEDIA_PRESENT")
                        && !currentTransportStatus.equals("ERROR_OCCURRED")) {
                    layout.requestPlay();
                } else {
                    layout.refreshView();
                }
            } else {
                if (returncode.equals("0")
                        && !currentTransportState.equals("NO_MEDIA_PRESENT")
                        && currentTransportStatus.equals("OK")) {
                    LogEx.d("RemoteDirectionLayout", "queryTransportInfo: STB state is OK!");
                    // A new ProgramInfo replaces the previous one before requestPlay runs.
                    layout.programInfo = layout.new ProgramInfo();
                    layout.requestPlay();
                } else {
                    layout.refreshView();
                    Message msg = new Message();
                    msg.what = 2;
                    layout.handler.sendMessage(msg);
                }
            }
        } else {
            // Success needs return code "0", a state other than NO_MEDIA_PRESENT and a status of
            // exactly OK. For example, code "0" with state STOPPED and status OK calls
            // requestPlay, while the same reply with status ERROR_OCCURRED refreshes and posts
            // message 2.
            if (returncode.equals("0")
                    && !currentTransportState.equals("NO_MEDIA_PRESENT")
                    && currentTransportStatus.equals("OK")) {
                LogEx.d("RemoteDirectionLayout", "queryTransportInfo: STB state is OK!");
                layout.programInfo = layout.new ProgramInfo();
                layout.requestPlay();
            } else {
                layout.refreshView();
                Message msg = new Message();
                msg.what = 2;
                layout.handler.sendMessage(msg);
            }
        }
    }
}
