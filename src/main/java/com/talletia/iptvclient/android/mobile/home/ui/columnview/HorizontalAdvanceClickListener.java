/*
 * Page-advance button. Unless clicks come too fast, it moves the view to the next page and redraws
 * it.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * 翻页按钮监听
 */
class HorizontalAdvanceClickListener implements android.view.View.OnClickListener
{
    private final HomeHorizontalView view;

    HorizontalAdvanceClickListener(HomeHorizontalView view) {
        this.view = view;
    }

    @Override
    public void onClick(View arg0)
    {
        if (!NetworkUtil.isOperateTooFrequent())
        {
            view.pageIndex = view.pageIndex + 1;
            // Passes false here, whereas VodListReturnListener passes true after loading new data.
            view.updateData(view.layoutMode, false);
        }
    }
}
