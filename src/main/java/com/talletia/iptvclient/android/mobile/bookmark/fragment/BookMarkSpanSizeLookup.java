/*
 * Sets how many grid columns each bookmark list item spans.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import android.support.v7.widget.GridLayoutManager;

import com.talletia.iptvclient.android.common.BaseApp;

/** BookMark Page BookMarkSpanSizeLookup  */
class BookMarkSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BookMarkNewFragment fragment;
    BookMarkSpanSizeLookup(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // View type 0 takes one span; any other type spans 8 on a landscape tablet, 6 on a
        // portrait tablet and 3 on a phone.
        return fragment.adapter.getItemViewType(position) == 0 ? 1 : BaseApp.isTablet(fragment.activity) ? fragment.isLandscape ? 8 : 6 : 3;
    }
}
