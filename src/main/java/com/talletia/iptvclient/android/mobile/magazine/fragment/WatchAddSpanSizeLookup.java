/*
 * Sizes grid cells by the bookmark adapter's view type, so type-0 items share a row and every
 * other type spans the full row.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.support.v7.widget.GridLayoutManager;

class WatchAddSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MagazineWatchAddFragment fragment;

    WatchAddSpanSizeLookup(MagazineWatchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // grid平分为三份，类型0占一份，其他类型占满三份
        return (fragment.bookmarkAdapter.getItemViewType(position) == 0 ? 1 : 3);
    }
}
