/*
 * Keeps the launcher's three page-indicator dots and two page flags in step with the ViewPager.
 * Scroll-state changes record whether the user is dragging, and each page selection marks the
 * matching dot as pressed or, on the third page, hides the dot row. All of this state lives in
 * fields of the LauncherPageLayout it was given.
 */
package com.talletia.iptvclient.android.mobile.launcher.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.BaseApp;

class DotPageListener implements ViewPager.OnPageChangeListener {

    final LauncherPageLayout layout;

    DotPageListener(LauncherPageLayout launcherPageLayout) {
        this.layout = launcherPageLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // True only while a finger drags the pager; the settling and idle states both clear it.
        layout.isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Cleared first so that only a selection of index 2 leaves it true.
        layout.isLastPage = false;
        switch (position) {
            case 0:
                // Dot images change only when uiMode is 0; in any other mode only the flags are
                // updated.
                if (BaseApp.uiMode == 0) {
                    layout.dotLayout.setVisibility(View.VISIBLE);

                    layout.dot1.setImageResource(R.drawable.launcher_page_dot_press);
                    layout.dot2.setImageResource(R.drawable.launcher_page_dot_normal);
                    layout.dot3.setImageResource(R.drawable.launcher_page_dot_normal);
                }

                break;

            case 1:
                if (BaseApp.uiMode == 0) {
                    layout.dotLayout.setVisibility(View.VISIBLE);

                    layout.dot1.setImageResource(R.drawable.launcher_page_dot_normal);
                    layout.dot2.setImageResource(R.drawable.launcher_page_dot_press);
                    layout.dot3.setImageResource(R.drawable.launcher_page_dot_normal);
                }

                break;

            case 2:
                if (BaseApp.uiMode == 0) {
                    layout.dotLayout.setVisibility(View.GONE);
                }

                layout.isLastPage = true;

                break;

            default:
                break;
        }

    }

}
