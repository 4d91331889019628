/*
 * On pull-to-refresh, delegates entirely to the tag fragment's reload.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class TagRefreshListener implements OnRefreshListener {
    final MagazineTagFragment fragment;

    TagRefreshListener(MagazineTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.reload();
    }
}
