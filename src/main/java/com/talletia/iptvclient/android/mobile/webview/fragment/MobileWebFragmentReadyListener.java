/*
 * When the web fragment reports it is ready, shows the registration layout. This only happens for
 * a fragment opened under the name "RegistFragment"; other names leave the layout's visibility
 * unchanged.
 */
package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * Listener for webview in mobile platform.
 * <p>
 * Mobile 版webview内 的事件监听
 */
class MobileWebFragmentReadyListener implements WebFragment.OnReadyListener {
    final MobileWebFragment fragment;

    MobileWebFragmentReadyListener(MobileWebFragment mobileWebFragment) {
        fragment = mobileWebFragment;
    }

    @Override
    public void onReady() {
        // The emptiness check turns a null or empty name into no action before equals is called.
        if (!TextUtils.isEmpty(fragment.fragmentName) &&
                fragment.fragmentName.equals("RegistFragment")) {
            fragment.registLayout.setVisibility(View.VISIBLE);
        }
    }
}
