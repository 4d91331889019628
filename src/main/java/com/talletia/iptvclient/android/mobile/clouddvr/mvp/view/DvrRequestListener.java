/*
 * Turns the SDK's schedule callbacks and the generic service callback into one call, onAnswer, on
 * the page that sent the request. The kind fixed at construction tells the page whether the answer
 * belongs to a query or to a delete.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;
import com.video.androidsdk.service.comm.ServiceRequest;

/** Hands a recording request's answer to its list page, with the kind of request. */
class DvrRequestListener implements ServiceRequest.Callback, SDKCloudDVRMgr.OnQueryEpisodeScheduleReturnListener,
        SDKCloudDVRMgr.OnDelScheduleReturnListener, SDKCloudDVRMgr.OnModScheduleReturnListener {
    /**
     * Passed back unchanged as kind, and each page decides how to treat it.
     */
    static final int QUERY = 0;
    static final int DELETE = 1;
    static final int MODIFY = 2;

    final DvrListFragment fragment;
    final int kind;

    DvrRequestListener(DvrListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Every callback forwards the same three strings, so the page can tell only the kind given at
     * construction, not which callback fired.
     */
    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        fragment.onAnswer(kind, returncode, errormsg, data);
    }

    @Override
    public void onQueryEpisodeScheduleReturn(String returncode, String errormsg, String data) {
        fragment.onAnswer(kind, returncode, errormsg, data);
    }

    @Override
    public void onDelScheduleReturn(String returncode, String errormsg, String data) {
        fragment.onAnswer(kind, returncode, errormsg, data);
    }

    @Override
    public void onModScheduleReturn(String returncode, String errormsg, String data) {
        fragment.onAnswer(kind, returncode, errormsg, data);
    }
}
