/*
 * Clears the search input when its clear button is tapped, then calls refreshList on
 * SearchFragmentNew, in that order.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.view.View;

/**
 * 清空输入按钮点击监听器
 * 
 */
class SearchClearClickListener implements View.OnClickListener {
    final SearchFragmentNew fragment;

    SearchClearClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearInput();
        fragment.refreshList();
    }

}
