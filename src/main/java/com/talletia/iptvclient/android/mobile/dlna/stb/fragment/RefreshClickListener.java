/*
 * Triggers the fragment's set-top-box list refresh when the refresh button is clicked; the clicked
 * view is not used.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.view.View;

/**
 * 刷新按钮点击监听器
 */
class RefreshClickListener implements View.OnClickListener {
    private final STBMgrFragment fragment;

    RefreshClickListener(STBMgrFragment stbMgrFragment) {
        this.fragment = stbMgrFragment;
    }

    @Override
    public void onClick(View arg0) {
        this.fragment.refreshStbList();
    }
}
