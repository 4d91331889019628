/*
 * Shows the user's network recordings from NpvrListModel in a RecyclerView and lets the user
 * delete or play them. The fragment owns the records and selectedPositions lists and hands both to
 * RecordingsAdapter, so the adapter and the item listener see the same positions. Each successful
 * load replaces records and resets the selection. Grid and list layouts are Mode objects applied
 * to the recycler, and edit mode shows the delete bar. Deletes go to sdk_delnpvr.jsp and end in
 * onDeleted, which reloads the first page. Playing asks sdk_getnpvrplayurl.jsp for the address and
 * hands the answer to PlayUrlCallback.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.npvr.contract.NpvrListCallback;
import com.talletia.iptvclient.android.mobile.npvr.model.NpvrListModel;
import com.talletia.iptvclient.android.mobile.npvr.model.bean.NpvrListBean;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's network recordings: grid or list, sorted, pull to refresh, edit mode to delete
 * several, a click plays one.
 */
public class NpvrRecordingsFragment extends SupportFragment implements NpvrListCallback {
    static final String TAG = "NpvrRecordingsFragment";
    /**
     * Each request asks for 50 recordings per page.
     */
    static final int PAGE_SIZE = 50;
    /**
     * Shared by reference with the adapter; it is cleared and refilled, never replaced, so the
     * adapter keeps seeing it.
     */
    final ArrayList<NpvrListBean.NpvrBean> records = new ArrayList<NpvrListBean.NpvrBean>();
    /**
     * Adapter positions of checked items, each held once; they index into records and lose meaning
     * once records is reloaded.
     */
    final ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    final NpvrListModel model = new NpvrListModel();
    SupportActivity baseActivity;
    RecordingsAdapter adapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    Spinner sortSpinner;
    TextView editButton;
    TextView emptyView;
    View editLayout;
    int pageIndex = 1;
    /**
     * Starts at 0 and is sent as sorttype on every load.
     */
    int sortType;
    /**
     * Holds gridMode or listMode; onCreateView applies list first.
     */
    Mode currentMode;
    Mode gridMode;
    Mode listMode;

    interface Mode {
        void apply();
    }

    class GridMode implements Mode {
        final NpvrRecordingsFragment fragment = NpvrRecordingsFragment.this;

        @Override
        public void apply() {
            // Grid mode shows three columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            adapter.setGridMode(true);
        }
    }

    class ListMode implements Mode {
        final NpvrRecordingsFragment fragment = NpvrRecordingsFragment.this;

        @Override
        public void apply() {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setGridMode(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseActivity = (SupportActivity) getActivity();
        View view = inflater.inflate(R.layout.recording_npvr_fragment, container, false);
        view.findViewById(R.id.recording_npvr_back_img).setOnClickListener(new NpvrBackClickListener(this));
        view.findViewById(R.id.recording_npvr_refresh_txt).setOnClickListener(new RefreshClickListener(this));
        editButton = (TextView) view.findViewById(R.id.recording_npvr_edit_txt);
        editButton.setOnClickListener(new NpvrEditClickListener(this));
        editLayout = view.findViewById(R.id.recording_npvr_edit_layout);
        view.findViewById(R.id.recording_npvr_delete_selected_txt).setOnClickListener(new DeleteClickListener(this));
        emptyView = (TextView) view.findViewById(R.id.recording_npvr_empty_txt);
        recyclerView = (RecyclerView) view.findViewById(R.id.recording_npvr_recycler);
        // The adapter is created before the modes are applied, since apply calls
        // adapter.setGridMode.
        adapter = new RecordingsAdapter(getActivity(), records, selectedPositions);
        adapter.setItemActionListener(new FragmentItemListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.recording_npvr_refresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        gridMode = new GridMode();
        listMode = new ListMode();
        view.findViewById(R.id.recording_npvr_grid_txt).setOnClickListener(new GridModeClickListener((GridMode) gridMode));
        view.findViewById(R.id.recording_npvr_list_txt).setOnClickListener(new ListModeClickListener((ListMode) listMode));
        currentMode = listMode;
        currentMode.apply();
        sortSpinner = (Spinner) view.findViewById(R.id.recording_npvr_sort_spinner);
        sortSpinner.setAdapter(new SortSpinnerAdapter(getActivity(), sortSpinner,
                Arrays.asList(getResources().getStringArray(R.array.recording_sort_types)),
                Color.parseColor("#1565C0"), Color.parseColor("#222222")));
        sortSpinner.setOnItemSelectedListener(new NpvrSortListener(this));
        // Loads the first page as soon as the view is built.
        refreshList();
        return view;
    }

    void refreshList() {
        pageIndex = 1;
        refreshPage(pageIndex);
    }

    void refreshPage(int page) {
        model.getNpvrList(page, PAGE_SIZE, sortType, this);
    }

    @Override
    public void onSuccess(NpvrListBean bean) {
        // A successful load replaces the whole list and drops any selection, because old positions
        // would point at different recordings.
        records.clear();
        records.addAll(bean.getBeanList());
        selectedPositions.clear();
        showList();
    }

    @Override
    public void onError(String msg) {
        LogEx.w(TAG, "npvr list: " + msg);
        // An error shows the empty state instead of stale data.
        records.clear();
        showList();
    }

    void showList() {
        // Ends the pull-to-refresh animation on both success and error.
        refreshLayout.finishRefresh();
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    void setEditMode(boolean editMode) {
        // Entering or leaving edit mode starts with no items checked.
        selectedPositions.clear();
        adapter.setCheckMode(editMode);
        editLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        editButton.setText(editMode ? R.string.recording_cancel : R.string.recording_edit);
    }

    void selectItem(int position, boolean checked) {
        // The position is boxed so that remove takes the object overload; remove with an int would
        // delete by index instead.
        Integer value = Integer.valueOf(position);
        if (!checked) {
            selectedPositions.remove(value);
        } else if (!selectedPositions.contains(value)) {
            selectedPositions.add(value);
        }
    }

    void deleteItem(int position) {
        delete(records.get(position).getPrevuecode());
    }

    void deleteSelected() {
        StringBuilder codes = new StringBuilder();
        for (Integer position : selectedPositions) {
            // Skips positions past the end of records. For example, selected positions 2 then 0
            // over codes A, B, C give "C,A".
            if (position < records.size()) {
                if (codes.length() > 0) {
                    codes.append(',');
                }
                codes.append(records.get(position).getPrevuecode());
            }
        }
        // With nothing valid selected no request is sent.
        if (codes.length() > 0) {
            delete(codes.toString());
        }
    }

    private void delete(String codes) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("prevuecode", codes);
        ServiceRequest.send("sdk_delnpvr.jsp", params, new NpvrDeleteCallback(this));
    }

    void onDeleted(String returncode) {
        // A failure still leaves edit mode and reloads, so the list shows what the server kept.
        if (!"0".equals(returncode)) {
            ToastHelper.getInstance().show(getString(R.string.recording_delete_failed));
        }
        setEditMode(false);
        refreshList();
    }

    /** Asks for the recording's play address, then plays it. */
    void playItem(int position) {
        // A position past the list is ignored before any loading indicator appears.
        if (position >= records.size()) {
            return;
        }
        baseActivity.showLoading();
        String url = ServiceRequest.getPageUrl("sdk_getnpvrplayurl.jsp");
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The request carries the session cookie and the recording's prevuecode, and
        // PlayUrlCallback also receives the page url.
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setParam("prevuecode", records.get(position).getPrevuecode());
        request.startRequest(url, "POST", new PlayUrlCallback(this, url));
    }
}
