/*
 * Second, delayed step of playing a program from search: posts a PlayPrevueEvent with the prepared
 * bean, then closes the search UI. If the fragment's activity is a HostActivity that activity is
 * finished; otherwise a SearchFragmentNew parent closes the search.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.support.v4.app.Fragment;

import com.talletia.iptvclient.android.common.eventbus.play.PlayPrevueEvent;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.mobile.HostActivity;

import org.greenrobot.eventbus.EventBus;

class TvodPlayTask implements Runnable {
    final TvodItemClickListener listener;
    final PrevueBean bean;

    TvodPlayTask(TvodItemClickListener listener, PrevueBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new PlayPrevueEvent(bean));
        // When the fragment is detached the activity is null, and only the event is posted.
        if (listener.fragment.getActivity() != null) {
            if (listener.fragment.getActivity() instanceof HostActivity) {
                listener.fragment.getActivity().finish();
            } else {
                Fragment parent = listener.fragment.getParentFragment();
                if (parent != null && parent instanceof SearchFragmentNew) {
                    ((SearchFragmentNew) parent).closeSearch();
                }
            }
        }
    }
}
