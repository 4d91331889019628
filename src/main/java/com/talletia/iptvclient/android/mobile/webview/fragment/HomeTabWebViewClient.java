/*
 * Routes the home tab WebView's page events back to its owning HomeTabWebView. Each navigation
 * step is logged under the tab's tag. Links matching one custom URL pattern go to the tab for
 * parameter handling instead of being loaded. Every page load that finishes or fails, at page or
 * HTTP level, marks the tab active.
 */
package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.video.androidsdk.log.LogEx;

/**
 * Listener for web view.
 * <p>
 * web view 应用事件派发
 */

class HomeTabWebViewClient extends WebViewClient {
    final HomeTabWebView tabWebView;
    HomeTabWebViewClient(HomeTabWebView homeTabWebView) {
        tabWebView = homeTabWebView;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        LogEx.d(tabWebView.TAG, "1.web view reload new url:" + url);
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogEx.d(tabWebView.TAG, "2.web view reload new url:" + url);
        // A URL with this prefix that also contains "topicprogramreturn" is never loaded; the tab
        // parses its parameters instead.
        if (url.startsWith("zte") && url.contains("topicprogramreturn")) {
            tabWebView.handleUrlParams(url);
        } else {
            // Any other URL is loaded into the same WebView. Returning true tells WebView the app
            // handled the navigation, so links stay inside this view.
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogEx.d(tabWebView.TAG, "3.web view reload new url:" + url);
        super.onPageFinished(view, url);
        // The tab is marked active only after the base class finishes its handling of the
        // completed page.
        tabWebView.markActive();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A failed load also marks the tab active, so an error ends in the same state as a
        // successful page.
        tabWebView.markActive();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        tabWebView.markActive();
    }
}
