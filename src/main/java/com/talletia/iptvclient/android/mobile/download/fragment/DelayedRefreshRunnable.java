/*
 * Refreshes one page of the download fragment: the first page when the isShow property is "1",
 * otherwise the second; a page that is still null is skipped without error.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.video.androidsdk.common.config.ConfigMgr;

class DelayedRefreshRunnable implements Runnable {
    final DelayedRefreshCallback callback;

    DelayedRefreshRunnable(DelayedRefreshCallback delayedRefreshCallback) {
        this.callback = delayedRefreshCallback;
    }

    @Override
    public void run() {
        if ("1".equals(ConfigMgr.readPropertie("isShow"))) {
            if (this.callback.fragment.firstPage != null) {
                this.callback.fragment.firstPage.refresh();
            }
        } else if (this.callback.fragment.secondPage != null) {
            this.callback.fragment.secondPage.refresh();
        }
    }
}
