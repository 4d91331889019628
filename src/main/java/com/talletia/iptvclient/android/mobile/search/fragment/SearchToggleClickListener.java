/*
 * Flips the search history adapter between expanded and collapsed when the more/collapse button is
 * tapped. Expanding a history of more than 10 entries hides the more button and redraws the
 * adapter directly; every other case goes through refreshList.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.view.View;

/**
 * 更多或收起按钮点击监听器
 * 
 */
class SearchToggleClickListener implements View.OnClickListener {
    final SearchFragmentNew fragment;

    SearchToggleClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.setExpanded(!fragment.adapter.isExpanded());
        // isExpanded is read after the flip, so only expanding takes this branch: 11 entries going
        // to expanded takes it, while collapsing, or 10 entries, falls to refreshList.
        if(fragment.historyList.size() > 10 && fragment.adapter.isExpanded()){
            fragment.moreButton.setVisibility(View.GONE);
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
                fragment.needsRefresh = false;
            }
        }else {
            fragment.refreshList();
        }
    }
}
