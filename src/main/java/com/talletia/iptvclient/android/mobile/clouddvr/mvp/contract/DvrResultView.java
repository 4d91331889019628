/*
 * Callback contract for a page waiting on cloud DVR requests: each request reports either its
 * result bean or a failure message.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.contract;

import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.PrevueStateListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleResultBean;

/** The page told of cloud DVR results. */
public interface DvrResultView {
    void onAddScheduleSuccess(ScheduleResultBean bean);

    void onAddScheduleFailure(String msg);

    void onPrevueStateSuccess(PrevueStateListBean bean);

    void onPrevueStateFailure(String msg);
}
