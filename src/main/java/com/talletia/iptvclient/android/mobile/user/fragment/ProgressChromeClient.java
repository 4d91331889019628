/*
 * Mirrors the web page's loading progress onto the progress bar of the account package fragment.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    private final MineAccountPackageFlowFragment fragment;

    ProgressChromeClient(MineAccountPackageFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is shown on every update and removed from layout once progress reaches 100.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100; a load whose last report is below 100 leaves the bar
        // showing that value.
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

}
