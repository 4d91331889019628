/*
 * Closes the search-add screen: it hides the keyboard, switches the window to pan mode, then
 * schedules SearchAddDismissTask 30 ms later.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class SearchAddClickListener implements View.OnClickListener {
    final MagazineSearchAddFragment fragment;

    SearchAddClickListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideSoftInput(); // 隐藏键盘
        if (fragment.activity != null) {
            Window window = fragment.activity.getWindow();
            // With an activity but no window, the method returns before the dismiss task is
            // posted. With no activity, the task is still posted.
            if (window == null) {
                return;
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        fragment.rootView.postDelayed(new SearchAddDismissTask(this), 30);
    }
}
