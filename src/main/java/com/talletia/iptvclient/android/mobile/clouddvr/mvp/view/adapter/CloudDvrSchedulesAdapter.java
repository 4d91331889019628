/*
 * Adapter for recording schedules: it passes schedules to DvrItemAdapter with view type 1 and
 * inherits its row actions and click handling.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.content.Context;

import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.RecordFileListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleBean;

import java.util.ArrayList;

/** The user's recording schedules. */
public class CloudDvrSchedulesAdapter extends DvrItemAdapter {

    public CloudDvrSchedulesAdapter(Context context, ArrayList<ScheduleBean> schedules, ArrayList<Integer> selectedPositions) {
        // The records list is null here and only schedules are given; view type 1 is set on the
        // base adapter.
        super(context, 1, schedules, null, selectedPositions);
    }
}
