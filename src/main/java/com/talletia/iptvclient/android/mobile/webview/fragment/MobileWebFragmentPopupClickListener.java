/*
 * Handles a click on the mobile web fragment's popup. It logs the click under the fragment's tag
 * and pops the top entry of the fragment manager's back stack, closing the page.
 */
package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;

/**
 * Listener for webview in mobile platform.
 * <p>
 * Mobile 版webview内pop的点击事件
 */
class MobileWebFragmentPopupClickListener implements View.OnClickListener {
    final MobileWebFragment fragment;

    MobileWebFragmentPopupClickListener(MobileWebFragment mobileWebFragment) {
        fragment = mobileWebFragment;
    }

    @Override
    public void onClick(View v) {
        LogEx.d(fragment.tag, "jsmith popup");
        fragment.getFragmentManager().popBackStack();
    }
}
