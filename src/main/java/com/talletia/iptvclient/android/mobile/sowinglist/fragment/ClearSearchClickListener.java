/*
 * Empties the fragment's keyword list on click, then redraws the keyword area; the redraw comes
 * second so it shows the cleared state.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchPlayListFragment fragment;

    ClearSearchClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearKeywords();
        fragment.refreshKeywordView();
    }
}
