/*
 * Handles the result of DLNA initialisation: on success it schedules the manager's flag-reset task
 * after the shared delay; on failure it only logs.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.log.LogEx;

class InitDLNAListener implements SDKCastMgr.IInitDLNAListener {
    final DlnaManager manager;

    InitDLNAListener(DlnaManager dlnaManager) {
        this.manager = dlnaManager;
    }

    @Override
    public void onInitDLNAReturn(String errCode, String msg) {
        // Any code other than "0", including null, is treated as failure.
        if (!"0".equals(errCode)) {
            LogEx.e("DLNAManager", "DLNA initilize failed!");
        } else {
            DlnaManager.handler.postDelayed(this.manager.resetFlagTask, DlnaManager.delayMillis);
        }
    }
}
