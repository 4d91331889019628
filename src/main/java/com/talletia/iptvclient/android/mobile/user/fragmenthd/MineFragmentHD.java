/*
 * Hosts MenuFragmentHD as a child in fl_mine_menu_hd. For its whole life, from onCreate to
 * onDestroy, it listens on the default EventBus for NavigationEvents and opens each one as a
 * HostActivity page with the event's tag and bundle.
 */
package com.talletia.iptvclient.android.mobile.user.fragmenthd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.navigation.NavigationEvent;
import com.talletia.iptvclient.android.mobile.HostActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "Mine" tab on tablets: the menu column, and the page each NavigationEvent names, opened in
 * HostActivity.
 */
public class MineFragmentHD extends SupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_fragment_hd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a re-creation the child fragment manager restores the menu itself, so the menu is
        // added only when the container is empty; otherwise two menus would stack.
        if (getChildFragmentManager().findFragmentById(R.id.fl_mine_menu_hd) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_mine_menu_hd, new MenuFragmentHD()).commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, beyond the view's life; the matching
        // unregister keeps EventBus from holding a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NavigationEvent event) {
        // Events are ignored while the fragment is detached or this tab is hidden, so a hidden tab
        // opens no page.
        if (getActivity() != null && !isHidden()) {
            HostActivity.startHostActivity(getActivity(), event.getTag(), event.getBundle());
        }
    }
}
