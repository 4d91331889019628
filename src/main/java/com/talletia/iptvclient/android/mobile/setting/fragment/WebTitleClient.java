/*
 * Web client for TCWebFragment that copies the page title into the fragment's title text each time
 * a page finishes loading.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebTitleClient extends WebViewClient {
    final TCWebFragment webFragment;

    WebTitleClient(TCWebFragment tCWebFragment) {
        webFragment = tCWebFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // The title is read from the fragment's webView field, not from the webView argument.
        webFragment.titleText.setText(webFragment.webView.getTitle());
        super.onPageFinished(webView, s);
    }
}
