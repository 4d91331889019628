/*
 * On touch-down over any view other than the phone field, hides the soft keyboard and the history
 * list.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final LoginFragment loginFragment;

    OutsideTouchListener(LoginFragment fragment) {
        loginFragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Views are compared by id, so a different view that shares the phone field's id is
            // treated as the phone field.
            if (loginFragment.phoneEdit.getId() != v.getId()) {
                loginFragment.hideSoftInput();
                loginFragment.historyListView.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
