/*
 * Adapter for recorded programmes: it passes recorded files to DvrItemAdapter with view type 2 and
 * inherits its row actions and click handling.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.content.Context;

import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.RecordFileListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleBean;

import java.util.ArrayList;

/** The user's recorded programmes. */
public class CloudDvrManagerAdapter extends DvrItemAdapter {

    public CloudDvrManagerAdapter(Context context, ArrayList<RecordFileListBean.DataBean> records, ArrayList<Integer> selectedPositions) {
        // No schedule list is given, only records; view type 2 is set on the base adapter.
        super(context, 2, null, records, selectedPositions);
    }
}
