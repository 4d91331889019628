/*
 * Pull-to-refresh handler: in edit mode it ends the refresh after a 2000 ms delay without loading,
 * otherwise it calls loadHistory without first clearing historyList.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class SelectModeRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final LastWatchFragment fragment;

    SelectModeRefreshListener(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (fragment.editMode) {
            // 编辑模式时不加载，直接结束
            refreshLayout.finishRefresh(2000);
        } else {
            fragment.loadHistory();
        }
    }
}
