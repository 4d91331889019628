/*
 * Fills the phone field from the tapped history entry, drops focus and the keyboard, and hides the
 * history list; rapid repeat clicks are ignored.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final LoginFragment loginFragment;

    HistoryItemClickListener(LoginFragment fragment) {
        loginFragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!loginFragment.isFastClick()) {
            // Out-of-range positions and empty entries leave the phone field untouched, but the
            // list is still hidden below.
            if (position < loginFragment.historyDisplayList.size() && !TextUtils.isEmpty(loginFragment.historyDisplayList
                    .get(position))) {
                loginFragment.phoneEdit.setText(loginFragment.historyDisplayList
                        .get(position));
                loginFragment.phoneEdit.clearFocus();
                loginFragment.hideSoftInput();
            }
            loginFragment.historyListView.setVisibility(View.GONE);
        }
    }
}
