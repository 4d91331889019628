/*
 * Forwards each URL action raised by the web page to MobileWebFragment.handleUrlAction. Action,
 * type, origin and parameters pass through unchanged, so all URL dispatch logic lives in the
 * fragment.
 */
package com.talletia.iptvclient.android.mobile.webview.fragment;

/**
 * Listener for webview in mobile platform.
 * <p>
 * Mobile 版webview内 url事件的分发
 */
class MobileWebFragmentUrlListener implements WebFragment.OnUrlActionListener {
    final MobileWebFragment fragment;

    MobileWebFragmentUrlListener(MobileWebFragment mobileWebFragment) {
        fragment = mobileWebFragment;
    }

    @Override
    public void onUrlAction(String urlAction, String type, String from, String params) {
        fragment.handleUrlAction(urlAction, type, from, params);
    }
}
