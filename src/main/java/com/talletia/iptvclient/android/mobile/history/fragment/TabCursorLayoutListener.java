package com.talletia.iptvclient.android.mobile.history.fragment;

import android.view.ViewTreeObserver;

/** Once the tabs are laid out, sizes the cursor under the selected tab to the tab's width. */
class TabCursorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HistoryFragment fragment;

    TabCursorLayoutListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.stbFavLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.cursor.getWidth() > 0) {
            fragment.cursor.setPivotX(0);
            fragment.cursor.setScaleX(fragment.stbFavLayout.getWidth() * 1.0f / fragment.cursor.getWidth());
        }
    }
}
