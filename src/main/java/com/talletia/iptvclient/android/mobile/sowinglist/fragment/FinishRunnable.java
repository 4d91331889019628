/*
 * Runs after the back click's short delay. It closes the host activity if the fragment still has
 * one, then posts FinishEvent(2) on the default EventBus when notifyOnFinish is set.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.talletia.iptvclient.android.common.eventbus.page.FinishEvent;

import org.greenrobot.eventbus.EventBus;

class FinishRunnable implements Runnable{
    final SearchBackClickListener outer;

    FinishRunnable(SearchBackClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (null != outer.fragment.getActivity()) {
            outer.fragment.getActivity().finish();
        }
        if (outer.fragment.notifyOnFinish) {
            EventBus.getDefault().post(new FinishEvent(2));
        }
    }
}
