/*
 * Turns record taps on a guide row into recording requests and relays their outcome to the page.
 * onRecord picks the programme at the row position and either adds it to the network recorder or
 * asks CloudDvrModel for a cloud schedule, with this object as the result view. Successful cloud
 * schedules are remembered by programme code, so onDeleteRecord can cancel them by schedule id.
 * Every other result passes straight on to the wrapped view.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model;

import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.contract.DvrResultView;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.PrevueStateListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleResultBean;
import com.talletia.iptvclient.android.mobile.tv.adapter.TvScheduleAdapter;
import com.talletia.iptvclient.android.mobile.tv.fragment.NpvrRecorder;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;
import com.video.androidsdk.service.npvr.SDKNPVRMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The record buttons of a programme guide row: schedules that programme of the channel for cloud
 * recording (the result goes to the given view), or cancels the schedule made for it here. With
 * isNPVR "1" the programme goes to the network recorder instead, as the guide's
 * PrevueItemClickListener.onRecordClick decides.
 */
public class ScheduleRecordListener implements TvScheduleAdapter.RecordListener, DvrResultView {
    private final List<PrevueBean> prevues;
    private final Channel channel;
    private final CloudDvrModel model;
    private final DvrResultView view;
    /** Schedule id by programme code, of the schedules made from this guide. */
    private final Map<String, String> schedules = new HashMap<String, String>();

    public ScheduleRecordListener(List<PrevueBean> prevues, Channel channel, CloudDvrModel model, DvrResultView view) {
        this.prevues = prevues;
        this.channel = channel;
        this.model = model;
        this.view = view;
    }

    @Override
    public void onRecord(int position) {
        // Out-of-range positions and a missing channel are ignored, so no request is sent.
        if (position < 0 || position >= prevues.size() || channel == null) {
            return;
        }
        PrevueBean prevue = prevues.get(position);
        // With isNPVR "1" only the network recorder is asked; its answer never enters the schedule
        // map, so onDeleteRecord finds nothing to cancel for it.
        if ("1".equals(ConfigMgr.readPropertie("isNPVR"))) {
            NpvrRecorder.add(prevue.getPrevuecode(), channel.getMediaservices(), channel.getChannelcode(),
                    new NpvrAddListener(prevue.getPrevuecode()));
            return;
        }
        // A null series id is sent by the model as an empty one, so only this programme is
        // scheduled. This listener, not the page, receives the result so that the schedule id can
        // be kept.
        model.addSchedule(prevue.getPrevuecode(), channel.getChannelcode(), null, this);
    }

    /** The network recorder's answer, told to the view like a schedule's. */
    class NpvrAddListener implements SDKNPVRMgr.OnAddNPVRReturnListener {
        private final String prevueCode;

        NpvrAddListener(String prevueCode) {
            this.prevueCode = prevueCode;
        }

        @Override
        public void onAddNPVRReturn(String returncode, String errormsg, String data) {
            // Success builds a bean holding only the programme code, since the recorder's data is
            // not read.
            if ("0".equals(returncode)) {
                ScheduleResultBean bean = new ScheduleResultBean();
                bean.setPrevueid(prevueCode);
                view.onAddScheduleSuccess(bean);
            } else {
                view.onAddScheduleFailure(errormsg);
            }
        }
    }

    @Override
    public void onDeleteRecord(int position) {
        // Removes the entry before the request is sent, so a second tap on the same row finds no
        // schedule id and does nothing.
        String scheduleId = position < 0 || position >= prevues.size() ? null : schedules.remove(prevues.get(position).getPrevuecode());
        if (scheduleId == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("scheduleid", scheduleId);
        // The delete answer is not read; the map entry is already gone whatever the server
        // replies.
        model.mgr.delSchedule(params, new SDKCloudDVRMgr.OnDelScheduleReturnListener() {
            @Override
            public void onDelScheduleReturn(String returncode, String errormsg, String data) {
            }
        });
    }

    @Override
    public void onAddScheduleSuccess(ScheduleResultBean bean) {
        // A later schedule of the same programme code replaces the earlier schedule id.
        schedules.put(bean.getPrevueid(), bean.getScheduleid());
        view.onAddScheduleSuccess(bean);
    }

    @Override
    public void onAddScheduleFailure(String msg) {
        view.onAddScheduleFailure(msg);
    }

    @Override
    public void onPrevueStateSuccess(PrevueStateListBean bean) {
        view.onPrevueStateSuccess(bean);
    }

    @Override
    public void onPrevueStateFailure(String msg) {
        view.onPrevueStateFailure(msg);
    }
}
