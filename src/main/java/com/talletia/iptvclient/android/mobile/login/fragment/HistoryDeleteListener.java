/*
 * Treats each frame-change callback's frame index as a position in the displayed history list and
 * removes that entry from the full history. It then re-filters the history by the current phone
 * text and refreshes the adapter.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.animation.FrameListener;

class HistoryDeleteListener implements FrameListener {

    final LoginFragment loginFragment;

    HistoryDeleteListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    @Override
    public boolean onFrameRequested(int states) {
        // Declines every frame request; only frame changes are acted on.
        return false;
    }

    @Override
    public void onFrameChanged(int currentFrame) {
        LogEx.d("LoginFragment", "onDelete @=" + currentFrame);
        // An index at or beyond the size of the displayed list is ignored, so a stale frame cannot
        // throw.
        if (currentFrame < loginFragment.historyDisplayList.size()) {
            if (loginFragment.historyList.contains(loginFragment.historyDisplayList
                    .get(currentFrame))) {
                LogEx.d("LoginFragment", "remove="
                        + loginFragment.historyDisplayList.get(currentFrame));
                loginFragment.historyList.remove(loginFragment.historyDisplayList
                        .get(currentFrame));
            }
            loginFragment.filterHistory(loginFragment.phoneEdit.getText().toString());
            loginFragment.refreshHistoryAdapter();

        }
    }
}
