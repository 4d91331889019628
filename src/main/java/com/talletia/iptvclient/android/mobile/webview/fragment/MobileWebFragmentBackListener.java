package com.talletia.iptvclient.android.mobile.webview.fragment;

/**
 * Listener for webview in mobile platform.
 * <p>
 * Mobile 版webview内 的点击事件
 */
class MobileWebFragmentBackListener implements WebFragment.OnBackListener {
    final MobileWebFragment fragment;

    MobileWebFragmentBackListener(MobileWebFragment mobileWebFragment) {
        fragment = mobileWebFragment;
    }

    @Override
    public void onBack() {
        // Back pops the top entry of the fragment back stack. WebView history is not consulted
        // here.
        fragment.getFragmentManager().popBackStack();
    }
}
