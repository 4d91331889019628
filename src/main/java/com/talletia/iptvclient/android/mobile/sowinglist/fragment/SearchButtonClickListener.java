/*
 * Starts a search from the search button, ignoring clicks that isRepeatClick catches.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;
import android.view.View;

class SearchButtonClickListener implements View.OnClickListener{

    final SearchPlayListFragment fragment;

    SearchButtonClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isRepeatClick()) {
            // Typed text wins, and an empty box falls back to hintKeyword; when both are empty
            // nothing happens. Unlike the list taps, this passes false to addHistory.
            if (null != fragment.searchEditText.getText() && !TextUtils.isEmpty(fragment.searchEditText.getText().toString())) {
                fragment.addHistory(fragment.searchEditText.getText().toString(), false);
            } else if (!TextUtils.isEmpty(fragment.hintKeyword)) {
                fragment.addHistory(fragment.hintKeyword, false);
            }
        }
    }
}
