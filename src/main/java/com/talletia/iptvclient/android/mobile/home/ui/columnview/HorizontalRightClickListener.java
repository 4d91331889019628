/*
 * View button. When a tap is not too soon after the previous operation, per
 * NetworkUtil.isOperateTooFrequent, it opens the column item through the view's openColumnItem.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * 查看按钮监听
 */
class HorizontalRightClickListener implements android.view.View.OnClickListener
{
    private final HomeHorizontalView view;

    HorizontalRightClickListener(HomeHorizontalView view) {
        this.view = view;
    }

    @Override
    public void onClick(View arg0)
    {
        if (!NetworkUtil.isOperateTooFrequent())
        {
            view.openColumnItem();
        }
    }
}
