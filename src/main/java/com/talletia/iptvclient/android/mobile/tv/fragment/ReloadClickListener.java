/*
 * Calls the page's reload method on every click of the reload button, with no throttling or state
 * check.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

/**
 * Click listener for reload button
 */
class ReloadClickListener implements View.OnClickListener {
    final PageRefreshable fragment;

    ReloadClickListener(PageRefreshable fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reload();
    }
}
