/*
 * Runnable that puts back the refresh layout's background as it was when the object was built;
 * DefaultRefreshFooter builds it just before swapping backgrounds.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh;

import android.graphics.drawable.Drawable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class FooterBackgroundRestorer implements Runnable {


    Drawable originalBackground;
    RefreshLayout refreshLayout;
    DefaultRefreshFooter footer;

    FooterBackgroundRestorer(DefaultRefreshFooter footer, RefreshLayout layout) {
        this.footer = footer;
        refreshLayout = layout;
        // The background is captured here rather than in run, so construction must come before the
        // swap.
        originalBackground = refreshLayout.getLayout().getBackground();
    }

    @Override
    public void run() {
        refreshLayout.getLayout().setBackgroundDrawable(originalBackground);
    }
}
