package com.talletia.iptvclient.android.mobile.webview.fragment;

/**
 * Listener for webview in mobile platform.
 * <p>
 * Mobile 版webview内 的事件监听
 */
class MobileWebFragmentEventListener implements WebFragment.OnWebEventListener {
    final MobileWebFragment fragment;

    MobileWebFragmentEventListener(MobileWebFragment mobileWebFragment) {
        fragment = mobileWebFragment;
    }

    /**
     * Page events reach this listener but trigger nothing in the fragment.
     */
    @Override
    public void onPageEvent(String action, String from) {
    }
}
