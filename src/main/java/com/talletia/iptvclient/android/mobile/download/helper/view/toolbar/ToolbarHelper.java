package com.talletia.iptvclient.android.mobile.download.helper.view.toolbar;

import android.view.View;

/**
 * The edit toolbar of the download manager (select all / delete / cancel): the toggle button asks
 * the callback to show or hide it, and the callback decides.
 */
public class ToolbarHelper {

    /** Asked to show the toolbar (editing starts) or to hide it. */
    public interface DownloadStateCallback {
        void onShow();

        void onHide();
    }

    final View toolbar;
    final DownloadStateCallback callback;

    public ToolbarHelper(View toolbar, DownloadStateCallback callback) {
        this.toolbar = toolbar;
        this.callback = callback;
    }

    public boolean isShown() {
        return toolbar.getVisibility() == View.VISIBLE;
    }

    public void onToolbarClick(View view) {
        if (isShown()) {
            callback.onHide();
        } else {
            callback.onShow();
        }
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }
}
