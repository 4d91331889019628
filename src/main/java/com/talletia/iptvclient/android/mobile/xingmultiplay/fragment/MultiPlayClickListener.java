/*
 * Starts multi-play from the programs picked in TVListFragment by posting them in a
 * MultiPlayListEvent.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayListEvent;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class MultiPlayClickListener implements View.OnClickListener {

    MultiPlayClickListener(TVListFragment tvlistfragment) {
        this.fragment = tvlistfragment;
    }

    @Override
    public void onClick(View v) {
        // At least 3 programs are needed: with 2 or fewer, a toast is shown and no event is
        // posted.
        if (fragment.selectedPrograms.size() <= 2) {
            ToastHelper.getInstance().show(R.string.mutil_program_less_more);
            return;
        } else {
            // The event gets a new list, so later changes to selectedPrograms do not alter the
            // list it holds.
            ArrayList al = new ArrayList();
            al.addAll(fragment.selectedPrograms);
            EventBus.getDefault().post(new MultiPlayListEvent(al));
            return;
        }
    }

    final TVListFragment fragment;
}
