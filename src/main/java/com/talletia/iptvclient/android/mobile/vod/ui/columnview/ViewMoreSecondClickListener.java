/*
 * Does the same for a ThirdColumnViewHolder: it puts that holder's columnCode and columnName under
 * the same "Columncode" and "Columnname" keys into a new ViewMoreVideosFragment and posts it in a
 * FragmentOpenEvent on the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.mobile.vod.fragment.ViewMoreVideosFragment;

import org.greenrobot.eventbus.EventBus;

class ViewMoreSecondClickListener implements View.OnClickListener {
    final ThirdColumnViewHolder holder;

    ViewMoreSecondClickListener(ThirdColumnViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ViewMoreVideosFragment targetFragment = new ViewMoreVideosFragment();
        Bundle bundle = new Bundle();
        // Both fields are read at tap time, so they match the holder's state when the link is
        // pressed.
        bundle.putString("Columncode", holder.columnCode);
        bundle.putString("Columnname", holder.columnName);
        targetFragment.setArguments(bundle);

        FragmentOpenEvent event1 = new FragmentOpenEvent();
        event1.setFragment(targetFragment);
        EventBus.getDefault().post(event1);

    }
}
