/*
 * Watches navigation in the account package web page and turns one custom-scheme link into a call
 * that makes the fragment leave the flow. Every other URL goes to the default WebView handling.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AccountWebViewClient extends WebViewClient {

    final MineAccountPackageFlowFragment fragment;

    AccountWebViewClient(MineAccountPackageFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        Uri uri = Uri.parse(url);
        // The page signals a return to the account screen via zte://127.0.0.1/myaccount
        if ("zte".equals(uri.getScheme()) && "127.0.0.1".equals(uri.getAuthority())
                && "/myaccount".equals(uri.getPath())) {
            // Returning true stops the WebView from trying to load the custom-scheme link itself.
            fragment.exitFlow();
            return true;
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

}
