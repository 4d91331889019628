package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.google.gson.Gson;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.RecordFileListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.CloudDvrManagerAdapter;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;
import android.os.Bundle;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.login.SDKLoginMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Recorded programmes: play one, see how many there are, change how long one is kept, delete.
 */
public class CloudDvrManagerFragment extends DvrListFragment {
    static final String TAG = "CloudDvrManagerFragment";
    /** listtype of the record list request. */
    static final String LIST_TYPE = "1";
    final ArrayList<RecordFileListBean.DataBean> recordList = new ArrayList<RecordFileListBean.DataBean>();
    CloudDvrManagerAdapter adapter;
    Mode currentMode;
    Mode normalMode;
    Mode editMode;

    interface Mode {
        void apply();
    }

    /** Plain list: the edit button enters edit mode. */
    class NormalMode implements Mode {
        final CloudDvrManagerFragment fragment = CloudDvrManagerFragment.this;

        @Override
        public void apply() {
            editButton.setText(R.string.recording_edit);
            editButton.setOnClickListener(new CloudDvrManagerEditModeClickListener(this));
            editModeView.setVisibility(View.GONE);
            selectedPositions.clear();
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    /** Check boxes and the delete button: the edit button leaves edit mode. */
    class EditMode implements Mode {
        final CloudDvrManagerFragment fragment = CloudDvrManagerFragment.this;

        @Override
        public void apply() {
            editButton.setText(R.string.recording_cancel);
            editButton.setOnClickListener(new CloudDvrManagerNormalModeClickListener(this));
            editModeView.setVisibility(View.VISIBLE);
            selectedPositions.clear();
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    void initPage() {
        titleView.setText(R.string.recording_manager);
        adapter = new CloudDvrManagerAdapter(getActivity(), recordList, selectedPositions);
        adapter.setOnItemActionListener(new CloudDvrManagerItemListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new CloudDvrManagerRefreshListener(this));
        deleteButton.setOnClickListener(new CloudDvrManagerDeleteListener(this));
        infoButton.setOnClickListener(new CloudDvrManagerInfoClickListener(this));
        normalMode = new NormalMode();
        editMode = new EditMode();
        currentMode = normalMode;
        currentMode.apply();
    }

    @Override
    void queryData(int sortType) {
        currentSortType = sortType;
        Map<String, String> params = new HashMap<String, String>();
        params.put("listtype", LIST_TYPE);
        params.put("sorttype", String.valueOf(sortType));
        ServiceRequest.send("sdk_queryrecordfilelist.jsp", params, new DvrRequestListener(this, DvrRequestListener.QUERY));
    }

    @Override
    void onAnswer(int kind, String returncode, String errormsg, String data) {
        LogEx.d(TAG, "answer " + kind + " " + returncode + " " + errormsg);
        if (kind == DvrRequestListener.DELETE) {
            onDeleteAnswer(returncode);
            return;
        }
        recordList.clear();
        if ("0".equals(returncode)) {
            try {
                RecordFileListBean bean = new Gson().fromJson(data, RecordFileListBean.class);
                if (bean != null && bean.getData() != null) {
                    recordList.addAll(bean.getData());
                }
            } catch (Exception e) {
                LogEx.w(TAG, "bad record list " + e.getMessage());
            }
        }
        showList();
        new CloudDvrManagerChannelIconTask(this).run();
    }

    @Override
    String idOf(int position) {
        return recordList.get(position).getScheduleid();
    }

    @Override
    int itemCount() {
        return recordList.size();
    }

    @Override
    void deleteIds(String ids) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("listtype", LIST_TYPE);
        params.put("scheduleid", ids);
        ServiceRequest.send("sdk_delrecordfile.jsp", params, new DvrRequestListener(this, DvrRequestListener.DELETE));
    }

    /** Plays the recording: asks the server for its address. */
    void handleItemClick(int position) {
        if (position >= recordList.size()) {
            return;
        }
        activity.showLoading();
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setParam("scheduleid", idOf(position));
        request.startRequest(ServiceRequest.getPageUrl("sdk_getclouddvrplayurl.jsp"), "POST",
                new CloudDvrManagerPlayUrlCallback(this));
    }

    /** Changes how long the recording is kept. */
    @Override
    void editItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("scheduleid", idOf(position));
        bundle.putString("keepuntil", recordList.get(position).getKeepuntil());
        startInHostActivity("recording_manager_modify", bundle);
    }
}
