/*
 * Opens a column's full video list: a click builds a ViewMoreVideosFragment with the holder's
 * column code and title as arguments and posts it in a FragmentOpenEvent on EventBus for a
 * subscriber to show.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.mobile.vod.fragment.ViewMoreVideosFragment;

import org.greenrobot.eventbus.EventBus;

final class MoreClickListener implements View.OnClickListener{

    final ColumnViewHolder holder;

    MoreClickListener(ColumnViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Reads the holder's fields at click time, so it follows the card most recently bound;
        // with no column code the click does nothing.
        if(!TextUtils.isEmpty(holder.columnCode)) {
            ViewMoreVideosFragment videosFragment = new ViewMoreVideosFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Columncode", holder.columnCode);
            bundle.putString("Columnname", holder.columnTitle);
            videosFragment.setArguments(bundle);
            FragmentOpenEvent event = new FragmentOpenEvent();
            event.setFragment(videosFragment);
            EventBus.getDefault().post(event);
        }
    }
}
