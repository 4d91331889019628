/*
 * Shows the history dropdown when the display list has entries and hides it when that list is
 * empty, which also closes a dropdown that is already open.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ShowHistoryClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    ShowHistoryClickListener(LoginFragment fragment) {
        loginFragment = fragment;
    }

    public void onClick(View v) {
        if (loginFragment.historyDisplayList.size() > 0) {
            loginFragment.historyListView.setVisibility(View.VISIBLE);
        } else {
            loginFragment.historyListView.setVisibility(View.GONE);
        }
    }
}
