/*
 * Watches the search box and redraws the search views after every edit; only afterTextChanged does
 * any work.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher{
    final SearchPlayListFragment fragment;

    SearchTextWatcher(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the box becomes empty, this resets the same state as the clear-text button: no
        // search done, keyword area collapsed, and focus and soft keyboard back on the box.
        // Non-empty text only triggers a redraw.
        if (TextUtils.isEmpty(fragment.searchEditText.getText().toString())) {
            fragment.hasSearched = false;
            fragment.keywordCollapsed = true;
            fragment.updateSearchViews();
            fragment.searchEditText.requestFocus();
            fragment.showSoftInput(fragment.searchEditText);
        } else {
            fragment.updateSearchViews();
        }
    }
}
