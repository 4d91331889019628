/*
 * More button. Unless taps come too quickly, as judged by NetworkUtil.isOperateTooFrequent, it
 * hands off to the view's jumpToMore.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * 更多按钮监听
 */
class HorizontalLeftClickListener implements android.view.View.OnClickListener
{
    private final HomeHorizontalView view;

    HorizontalLeftClickListener(HomeHorizontalView view) {
        this.view = view;
    }

    @Override
    public void onClick(View arg0)
    {
        if (!NetworkUtil.isOperateTooFrequent())
        {
            view.jumpToMore();
        }
    }
}
