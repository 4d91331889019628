/*
 * Runs after SearchAddClickListener's 30 ms delay. It notifies the fragment's exit listener, pops
 * the fragment back stack, and in full-screen mode also posts a FinishEvent on the EventBus.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.page.FinishEvent;

class SearchAddDismissTask implements Runnable {
    final SearchAddClickListener listener;

    SearchAddDismissTask(SearchAddClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.exitListener != null) {
            listener.fragment.exitListener.onExit();
        }
        // The pop happens whether or not an exit listener is set.
        listener.fragment.getFragmentManager().popBackStack();

        if (listener.fragment.fullScreen) {
            EventBus.getDefault().post(new FinishEvent(2)); // 关闭全屏的搜索
        }
    }
}
