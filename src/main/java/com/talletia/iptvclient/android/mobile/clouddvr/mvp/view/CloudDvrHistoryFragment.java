package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.google.gson.Gson;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.RecordFileListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.CloudDvrHistoryAdapter;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Recording history: recordings that failed or were deleted, with the reason; delete rows.
 */
public class CloudDvrHistoryFragment extends DvrListFragment {
    static final String TAG = "CloudDvrHistoryFragment";
    /** listtype of the record list request. */
    static final String LIST_TYPE = "2";
    final ArrayList<RecordFileListBean.DataBean> recordList = new ArrayList<RecordFileListBean.DataBean>();
    CloudDvrHistoryAdapter adapter;
    Mode currentMode;
    Mode normalMode;
    Mode editMode;

    interface Mode {
        void apply();
    }

    /** Plain list: the edit button enters edit mode. */
    class NormalMode implements Mode {
        final CloudDvrHistoryFragment fragment = CloudDvrHistoryFragment.this;

        @Override
        public void apply() {
            editButton.setText(R.string.recording_edit);
            editButton.setOnClickListener(new CloudDvrHistoryEditModeClickListener(this));
            editModeView.setVisibility(View.GONE);
            selectedPositions.clear();
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    /** Check boxes and the delete button: the edit button leaves edit mode. */
    class EditMode implements Mode {
        final CloudDvrHistoryFragment fragment = CloudDvrHistoryFragment.this;

        @Override
        public void apply() {
            editButton.setText(R.string.recording_cancel);
            editButton.setOnClickListener(new CloudDvrHistoryNormalModeClickListener(this));
            editModeView.setVisibility(View.VISIBLE);
            selectedPositions.clear();
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    void initPage() {
        titleView.setText(R.string.recording_history);
        adapter = new CloudDvrHistoryAdapter(getActivity(), recordList, selectedPositions);
        adapter.setOnItemActionListener(new CloudDvrHistoryItemListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new CloudDvrHistoryRefreshListener(this));
        deleteButton.setOnClickListener(new CloudDvrHistoryDeleteListener(this));
        infoButton.setOnClickListener(new DvrInfoClickListener(this));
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
        new CloudDvrHistoryChannelIconTask(this).run();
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
}
