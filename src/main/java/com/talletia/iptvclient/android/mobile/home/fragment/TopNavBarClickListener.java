/*
 * Click listener that posts a FilterEvent to the default EventBus. What happens next is left to
 * whichever subscribers handle that event.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.filter.FilterEvent;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

class TopNavBarClickListener implements View.OnClickListener {
    final CommonAnhuiTopNavBarFragment owner;

    TopNavBarClickListener(CommonAnhuiTopNavBarFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // Clicks that NetworkUtil reports as too frequent are dropped, so rapid taps do not each
        // post an event.
        if (!NetworkUtil.isOperateTooFrequent()) {
            EventBus.getDefault().post(new FilterEvent(0, false, "VideoNewFragmentFilter"));
        }
    }
}
