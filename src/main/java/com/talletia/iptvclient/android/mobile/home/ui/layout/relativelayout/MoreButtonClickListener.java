/*
 * Opens a new NewVodSubscribeFragment on each click by posting a FragmentOpenEvent on the default
 * EventBus; whichever subscriber handles that event does the navigation.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.relativelayout;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.mobile.vod.fragment.NewVodSubscribeFragment;

import org.greenrobot.eventbus.EventBus;

class MoreButtonClickListener implements View.OnClickListener {
    final HomeNewVodSubscribeView homeView;

    MoreButtonClickListener(HomeNewVodSubscribeView view) {
        this.homeView = view;
    }

    @Override
    public void onClick(View v) {
        NewVodSubscribeFragment newVodSubscribeFragment = new NewVodSubscribeFragment();
        FragmentOpenEvent event = new FragmentOpenEvent();
        event.setFragment(newVodSubscribeFragment);
        EventBus.getDefault().post(event);
    }
}
