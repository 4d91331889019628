/*
 * Handles a tap on a column's "All" link. It builds a ViewMoreVideosFragment whose arguments carry
 * the holder's columnCode and columnName under "Columncode" and "Columnname", wraps it in a
 * FragmentOpenEvent and posts that on the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.mobile.vod.fragment.ViewMoreVideosFragment;

import org.greenrobot.eventbus.EventBus;

class ViewMoreClickListener implements View.OnClickListener {
    final VideoColumnViewHolder holder;

    ViewMoreClickListener(VideoColumnViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ViewMoreVideosFragment targetFragment = new ViewMoreVideosFragment();
        Bundle bundle = new Bundle();
        // Read at tap time, so the values are those of the latest bindColumn, or null if no bind
        // has set them.
        bundle.putString("Columncode", holder.columnCode);
        bundle.putString("Columnname", holder.columnName);

        targetFragment.setArguments(bundle);

        FragmentOpenEvent event1 = new FragmentOpenEvent();
        event1.setFragment(targetFragment);
        EventBus.getDefault().post(event1);

    }
}
