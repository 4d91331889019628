/*
 * Shared base for the pages backed by the record file list service. queryData and deleteIds send
 * the subclass's listtype, so one class serves both lists. onAnswer parses list answers with Gson
 * into recordList, shows them, then lets the subclass load icons. Delete answers go to the base
 * delete handling, which reloads. Subclasses supply two Mode objects whose apply calls applyMode
 * to switch between the normal and edit views.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.google.gson.Gson;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.RecordFileListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.DvrItemAdapter;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A page of record files of one list type (recorded programmes, or the history): normal and edit
 * mode, and delete rows.
 */
abstract class RecordFileListFragment extends DvrListFragment {
    /**
     * Rows of the last answer in the order returned. Adapters and positions index this list.
     */
    final ArrayList<RecordFileListBean.DataBean> recordList = new ArrayList<RecordFileListBean.DataBean>();
    Mode currentMode;
    Mode normalMode;
    Mode editMode;

    interface Mode {
        void apply();
    }

    /** listtype of the record list requests. */
    abstract String listType();

    /** Puts the channels' icons on the rows just loaded. */
    abstract void loadChannelIcons();

    /** Edit mode shows check boxes and the delete button; the edit button then switches back. */
    void applyMode(boolean edit, DvrItemAdapter adapter, View.OnClickListener editButtonListener) {
        // The edit button's text and its listener are both replaced on every switch.
        editButton.setText(edit ? R.string.recording_cancel : R.string.recording_edit);
        editButton.setOnClickListener(editButtonListener);
        editModeView.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Selections are cleared on every switch, so check marks never carry over between modes.
        selectedPositions.clear();
        adapter.setEditMode(edit);
        adapter.notifyDataSetChanged();
    }

    @Override
    void queryData(int sortType) {
        // Stored so that a reload after a delete asks for the same order.
        currentSortType = sortType;
        Map<String, String> params = new HashMap<String, String>();
        params.put("listtype", listType());
        params.put("sorttype", String.valueOf(sortType));
        // sorttype is sent as a decimal string (1 becomes "1"), and the rows are kept in the order
        // returned.
        ServiceRequest.send("sdk_queryrecordfilelist.jsp", params, new DvrRequestListener(this, DvrRequestListener.QUERY));
    }

    @Override
    void onAnswer(int kind, String returncode, String errormsg, String data) {
        // Logs under the subclass's name, so history and manager answers can be told apart.
        String tag = getClass().getSimpleName();
        LogEx.d(tag, "answer " + kind + " " + returncode + " " + errormsg);
        // Only DELETE takes the delete path. Any other kind is read as a list answer.
        if (kind == DvrRequestListener.DELETE) {
            onDeleteAnswer(returncode);
            return;
        }
        // The list is cleared before parsing, so a failed or malformed answer shows an empty page.
        recordList.clear();
        if ("0".equals(returncode)) {
            try {
                RecordFileListBean bean = new Gson().fromJson(data, RecordFileListBean.class);
                if (bean != null && bean.getData() != null) {
                    recordList.addAll(bean.getData());
                }
            } catch (Exception e) {
                LogEx.w(tag, "bad record list " + e.getMessage());
            }
        }
        showList();
        // Icons are loaded after the list is shown, so they apply to the new rows.
        loadChannelIcons();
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
        params.put("listtype", listType());
        // ids comes from one row, or from several joined with commas. listtype picks the list they
        // are deleted from.
        params.put("scheduleid", ids);
        ServiceRequest.send("sdk_delrecordfile.jsp", params, new DvrRequestListener(this, DvrRequestListener.DELETE));
    }
}
