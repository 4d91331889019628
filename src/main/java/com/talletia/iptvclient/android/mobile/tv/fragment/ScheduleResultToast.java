/*
 * Shows a toast with the result of adding a cloud recording schedule: a fixed success text, or the
 * failure message passed in. The prevue state callbacks show nothing.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.contract.DvrResultView;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.PrevueStateListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleResultBean;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

/**
 * Tells the user whether scheduling a programme of the guide for cloud recording worked.
 */
class ScheduleResultToast implements DvrResultView {

    @Override
    public void onAddScheduleSuccess(ScheduleResultBean bean) {
        // The schedule bean is not read, so every success shows the same string.
        ToastHelper.getInstance().show(StringResolver.getString(R.string.clouddvr_schedule_added));
    }

    @Override
    public void onAddScheduleFailure(String msg) {
        // The message is shown as given, with no fallback text.
        ToastHelper.getInstance().show(msg);
    }

    @Override
    public void onPrevueStateSuccess(PrevueStateListBean bean) {
    }

    @Override
    public void onPrevueStateFailure(String msg) {
    }
}
