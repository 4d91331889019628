/*
 * Toolbar show and hide callback for the download page. Showing needs a current DLNA device and
 * then an allowed network; if either is missing the matching error is shown and editMode is left
 * as it was. Hiding always hides the toolbar.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.download.helper.config.DownloadConfig;
import com.talletia.iptvclient.android.mobile.download.helper.view.toolbar.ToolbarHelper;

class DownloadPermissionCallback implements ToolbarHelper.DownloadStateCallback {
    final DownloadNewFragment fragment;

    DownloadPermissionCallback(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onShow() {
        if (DlnaManager.getInstance().getCurrentDevice() == null) {
            this.fragment.showDeviceError();
        } else if (DownloadConfig.isNetworkAllowed()) {
            this.fragment.toolbarHelper.showToolbar();
            // Showing sets editMode false and hiding sets it true, and each passes the new value
            // to updateToolbarState.
            this.fragment.editMode = false;
            this.fragment.updateToolbarState(this.fragment.editMode);
        } else {
            this.fragment.showNetworkError();
        }
    }

    @Override
    public void onHide() {
        this.fragment.toolbarHelper.hideToolbar();
        this.fragment.editMode = true;
        this.fragment.updateToolbarState(this.fragment.editMode);
    }
}
