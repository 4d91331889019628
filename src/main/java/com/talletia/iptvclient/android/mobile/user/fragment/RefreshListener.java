/*
 * Pull-to-refresh callback that asks TerminalBindingFragment to reload its binding list. The
 * RefreshLayout argument is not used here.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final TerminalBindingFragment fragment;

    RefreshListener(TerminalBindingFragment terminalBindingFragment) {
        super();
        this.fragment = terminalBindingFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.refreshBindingList();

    }
}
