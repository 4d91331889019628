/*
 * Handles message code 0 by opening the fragment's targetFragment through
 * CommonAnhuiTopNavBarFragment.openFragment, only while hostView and navBar are set; other codes
 * do nothing.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Handler;
import android.os.Message;

class TopNavBarHandler extends Handler {
    final CommonAnhuiTopNavBarFragment fragment;

	TopNavBarHandler(CommonAnhuiTopNavBarFragment commonAnhuiTopNavBarFragment) {
		super();
        fragment = commonAnhuiTopNavBarFragment;
	}

    @Override
    public void handleMessage(Message msg) {
        // When hostView is null, the message is dropped before super.handleMessage runs.
        if (fragment.hostView != null) {
            switch (msg.what) {
                case 0:
                    if (fragment.navBar != null) {
                        CommonAnhuiTopNavBarFragment.openFragment(fragment, fragment.targetFragment);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
