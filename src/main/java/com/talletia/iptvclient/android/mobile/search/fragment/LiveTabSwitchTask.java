/*
 * Second, delayed step of opening a live channel from search: posts a ChannelSelectEvent with the
 * stored string, then closes the search UI. If the fragment's activity is a HostActivity that
 * activity is finished; otherwise a SearchFragmentNew parent closes the search.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.support.v4.app.Fragment;

import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.mobile.HostActivity;

import org.greenrobot.eventbus.EventBus;

class LiveTabSwitchTask implements Runnable {
    final LiveItemClickListener listener;
    /**
     * Holds the program code LiveItemClickListener passes in.
     */
    final String title;

    LiveTabSwitchTask(LiveItemClickListener listener, String title) {
        this.listener = listener;
        this.title = title;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new ChannelSelectEvent(title));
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
