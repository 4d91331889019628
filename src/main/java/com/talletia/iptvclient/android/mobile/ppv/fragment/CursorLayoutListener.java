/*
 * Runs once after tvTab's first layout: it unregisters itself, stretches the tab cursor to the
 * tab's width and only then shows it.
 */
package com.talletia.iptvclient.android.mobile.ppv.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class CursorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener 
{
    final PPVFragment fragment;
    
    CursorLayoutListener(final PPVFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout()
    {
        // 设置初始动画参数为TV tab的宽度和指话线条的宽度对比
        fragment.tvTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // A 240 px tab over a 60 px cursor gives scaleX 4.
        float initialNoticeScaleX = fragment.tvTab.getWidth() * 1.0f / fragment.cursor.getWidth();
        fragment.cursor.setScaleX(initialNoticeScaleX);
        fragment.cursor.setVisibility(View.VISIBLE);
    }
}
