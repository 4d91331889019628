/*
 * Pull-to-refresh handler: in edit mode it ends the refresh after a 1000 ms delay without loading;
 * otherwise it empties the fragment's historyList, or creates it when null, and calls loadHistory.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final LastWatchFragment fragment;

    RefreshListener(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (fragment.editMode) {
            // 编辑模式时，下拉则禁止加载
            fragment.refreshLayout.finishRefresh(1000);
        } else {
            if (fragment.historyList != null) {
                fragment.historyList.clear();
            } else {
                fragment.historyList = new ArrayList<>();
            }
            fragment.loadHistory();
        }
    }
}
