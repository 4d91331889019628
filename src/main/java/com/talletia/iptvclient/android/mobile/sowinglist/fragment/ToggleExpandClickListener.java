/*
 * Flips the keyword list between expanded and collapsed on tap.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

class ToggleExpandClickListener implements View.OnClickListener {
    final SearchPlayListFragment fragment;

    ToggleExpandClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.keywordAdapter.setExpanded(!fragment.keywordAdapter.isExpanded());
        // Only when there are more than eight keywords and the flip left the list expanded does
        // the expand control hide and keywordCollapsed become false. With eight or fewer, the code
        // always goes to refreshKeywordView, even though the adapter's flag has still flipped.
        if (fragment.keywordList.size() > 8 && fragment.keywordAdapter.isExpanded()) {
            fragment.expandView.setVisibility(View.GONE);
            if (null != fragment.keywordAdapter) {
                fragment.keywordAdapter.notifyDataSetChanged();
                fragment.keywordCollapsed = false;
            }
        } else {
            fragment.refreshKeywordView();
        }
    }
}
