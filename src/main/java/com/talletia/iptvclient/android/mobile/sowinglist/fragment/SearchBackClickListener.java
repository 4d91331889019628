/*
 * Leaves the search screen. It hides the soft keyboard, switches the window to pan mode, then
 * posts FinishRunnable on the root view to run 30 ms later.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class SearchBackClickListener implements View.OnClickListener{

    final SearchPlayListFragment fragment;

    SearchBackClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideSoftInput();
        Window window = fragment.activity.getWindow();
        // With no window, nothing is posted and the activity is not finished.
        if (null != window) {
            window.setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_PAN);
            fragment.rootView.postDelayed(new FinishRunnable(this), 30);
        }
    }
}
