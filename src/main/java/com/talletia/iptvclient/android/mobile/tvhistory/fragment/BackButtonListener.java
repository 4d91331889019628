/*
 * Handles the back button of the watch-history screen by the type of the hosting activity: inside
 * MainActivity it calls the fragment's goBack, inside HostActivity it finishes the activity, and
 * with any other host it does nothing.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class BackButtonListener implements View.OnClickListener {

    final LastWatchFragment fragment;

    BackButtonListener(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 后退则退出activity，不需要判断是否处于编辑模式
        if (fragment.getActivity() instanceof MainActivity) {
            fragment.goBack();
        } else if (fragment.getActivity() instanceof HostActivity) {
            fragment.getActivity().finish();
        }
    }
}
