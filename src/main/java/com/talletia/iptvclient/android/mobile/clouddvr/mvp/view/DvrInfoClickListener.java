/*
 * Forwards a click to its list page's showInfo, which shows the row count.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class DvrInfoClickListener implements View.OnClickListener {
    final DvrListFragment fragment;

    DvrInfoClickListener(DvrListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showInfo();
    }
}
