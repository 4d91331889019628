/*
 * Pull-to-refresh for the downloading list. If the parent DownloadNewFragment is in edit mode, it
 * only ends the animation after 2000 ms. Otherwise it posts message 11 so
 * DownloadingFragmentHandler reloads the list.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class DownloadingRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final DownloadingFragment fragment;
    
    DownloadingRefreshListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(RefreshLayout download_new_fragment) {
        // The cast needs a DownloadNewFragment parent.
        DownloadNewFragment fragment_parent = (DownloadNewFragment)fragment.getParentFragment();
        if(fragment_parent.isEditMode == true){
            download_new_fragment.finishRefresh(2000);
            return;
        }
        fragment.handler.sendEmptyMessage(11);
    }
}
