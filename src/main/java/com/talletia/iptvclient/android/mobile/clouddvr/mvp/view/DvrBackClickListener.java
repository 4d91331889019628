/*
 * Forwards a click on the back image to its list page's goBack.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class DvrBackClickListener implements View.OnClickListener {
    final DvrListFragment fragment;

    DvrBackClickListener(DvrListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
