/*
 * Forwards every click on the view it is attached to into ColumnSortFragment.handleClick(),
 * ignoring which view was clicked.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

class ColumnSortBackClickListener implements View.OnClickListener {
    final ColumnSortFragment fragment;

    ColumnSortBackClickListener(ColumnSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleClick();
    }
}
