/*
 * Handles a click for the main fragment. Nothing happens when the touch listener has flagged the
 * gesture as a drag through hasMoved. Otherwise a logged-out user is offered the login dialog, and
 * a logged-in user gets a menu popup.
 */
package com.talletia.iptvclient.android.mobile;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.home.cast.MenuPopupWindow;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/**
 * 主Fragment点击监听器
 */
class MainFragmentClickListener implements View.OnClickListener {
    private final MainFragment fragment;

    MainFragmentClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.hasMoved) {
            if (!LoginManager.isLoggedIn()) {
                // When isOperateTooFrequent returns true, the tap does nothing at all, so repeated
                // taps do not keep reopening the login dialog.
                if (!NetworkUtil.isOperateTooFrequent()) {
                    AlertDialogs.showLoginDialog(fragment.mainActivity, false);
                }
            } else {
                MenuPopupWindow menu = new MenuPopupWindow(fragment.mainActivity);
                if (fragment.mainActivity != null) {
                    final Window window = fragment.mainActivity.getWindow();
                    if (window != null) {
                        // Anchored to the activity's android.R.id.content view with zero offsets,
                        // so the popup sits at the bottom centre of the content area.
                        menu.showAtLocation((View) window.getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            }
        }

    }
}
