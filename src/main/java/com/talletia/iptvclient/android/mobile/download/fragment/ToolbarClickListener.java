/*
 * Passes every toolbar tap, with the tapped view, to the fragment's toolbarHelper, which decides
 * the action.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final DownloadNewFragment fragment;

    ToolbarClickListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.toolbarHelper.onToolbarClick(view);
    }
}
