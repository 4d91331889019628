/*
 * Resets the search box on click. It marks no search as done, empties the text, collapses the
 * keyword area and redraws the search views, then returns focus and the soft keyboard to the box.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener{

    final SearchPlayListFragment fragment;

    ClearTextClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hasSearched = false;
        fragment.searchEditText.setText("");
        fragment.keywordCollapsed = true;
        fragment.updateSearchViews();
        fragment.searchEditText.requestFocus();
        fragment.showSoftInput(fragment.searchEditText);
    }
}
