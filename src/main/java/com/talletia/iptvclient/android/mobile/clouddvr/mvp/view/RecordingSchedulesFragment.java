/*
 * A single-list schedule page that reuses CloudDvrSchedulesFragment's static parsing, sorting,
 * date and bundle helpers. initPage wires the adapter, listeners and a sort spinner filled from
 * resources, then applies normal mode. Each answer is parsed into scheduleList, sorted, and copied
 * into filterList without the ended schedules. The adapter shows filterList, and every position
 * used here indexes it. Select all and unselect all rewrite the shared selection and the button
 * text, then redraw the list.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.graphics.Color;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.RecordingListAdapter;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Recording schedules with a sort choice and an edit mode (select all, delete), as one list.
 * Shown are the schedules that have not ended (filterList) of all the user's (scheduleList).
 */
public class RecordingSchedulesFragment extends DvrListFragment {
    static final String TAG = "RecordingSchedulesFragment";
    /**
     * Static, and reset from resources in initPage. unselectAll writes it back to the button.
     */
    static String selectAllText = "Select all";
    /**
     * All schedules of the last answer, sorted. filterList is the part the adapter shows.
     */
    final ArrayList<ScheduleBean> scheduleList = new ArrayList<ScheduleBean>();
    final ArrayList<ScheduleBean> filterList = new ArrayList<ScheduleBean>();
    RecordingListAdapter adapter;
    int selectedTextColor = Color.parseColor("#1565C0");
    int unselectedTextColor = Color.parseColor("#222222");
    ModeController.Mode currentMode;
    ModeController.Mode normalMode;
    ModeController.Mode editMode;

    /** The page's two modes. */
    static class ModeController {
        interface Mode {
            void apply();
        }
    }

    @Override
    void initPage() {
        // Loaded here, before any select-all click can read it.
        selectAllText = getString(R.string.recording_select_all);
        titleView.setText(R.string.recording_schedules);
        adapter = new RecordingListAdapter(getActivity(), false, filterList, null, selectedPositions);
        adapter.setViewType(1);
        adapter.setItemListener(new RecordingSchedulesItemListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RecordingSchedulesRefreshListener(this));
        deleteButton.setOnClickListener(new RecordingSchedulesDeleteListener(this));
        selectAllButton.setOnClickListener(new RecordingSchedulesSelectAllListener(this));
        infoButton.setOnClickListener(new RecordingScheduleClickListener(this));
        sortSpinner.setVisibility(View.VISIBLE);
        String[] types = getResources().getStringArray(R.array.recording_sort_types);
        // The sort names come from resources, and the spinner's choice goes to
        // RecordingSchedulesSortSpinnerListener.
        sortSpinner.setAdapter(new RecordingSchedulesSortAdapter(this, getActivity(),
                R.layout.recording_sort_spinner_checked_text, Arrays.asList(types), new ArrayList<String>(Arrays.asList(types))));
        sortSpinner.setOnItemSelectedListener(new RecordingSchedulesSortSpinnerListener(this));
        normalMode = new RecordingSchedulesEditModeCallback(this);
        editMode = new RecordingSchedulesCancelModeCallback(this);
        currentMode = normalMode;
        // Normal mode is applied once at start.
        currentMode.apply();
    }

    void setItemEditable(boolean editable) {
        adapter.setEditMode(editable);
        adapter.notifyDataSetChanged();
    }

    void handleClick() {
        showInfo();
    }

    void selectAll() {
        selectedPositions.clear();
        // Selects positions 0 to itemCount()-1. For example, 4 rows select 0, 1, 2 and 3.
        for (int i = 0; i < itemCount(); i++) {
            selectedPositions.add(i);
        }
        selectAllButton.setText(R.string.recording_deselect_all);
        adapter.notifyDataSetChanged();
    }

    void unselectAll() {
        selectedPositions.clear();
        selectAllButton.setText(selectAllText);
        adapter.notifyDataSetChanged();
    }

    @Override
    void queryData(int sortType) {
        currentSortType = sortType;
        // sortType is not sent with the query. It is stored and applied when the answer is sorted.
        new SDKCloudDVRMgr().queryEpisodeSchedule(new HashMap<String, String>(),
                new DvrRequestListener(this, DvrRequestListener.QUERY));
    }

    @Override
    void onAnswer(int kind, String returncode, String errormsg, String data) {
        LogEx.d(TAG, "answer " + kind + " " + returncode + " " + errormsg);
        // Any answer that is not a query is handled as a delete answer.
        if (kind != DvrRequestListener.QUERY) {
            onDeleteAnswer(returncode);
            return;
        }
        scheduleList.clear();
        filterList.clear();
        if ("0".equals(returncode)) {
            scheduleList.addAll(CloudDvrSchedulesFragment.parseSchedules(data));
        }
        // Sorting happens before filtering, so the shown rows keep the sort order.
        CloudDvrSchedulesFragment.sort(scheduleList, currentSortType);
        Date now = new Date();
        for (ScheduleBean bean : scheduleList) {
            Date end = CloudDvrSchedulesFragment.parse(bean.getEndtime());
            // Keeps rows whose end is unknown or not yet passed. At 10:00, a schedule ending 09:30
            // is left out, and one ending exactly 10:00 stays.
            if (end == null || !end.before(now)) {
                filterList.add(bean);
            }
        }
        // Old positions no longer match the new rows, so the selection is reset.
        selectedPositions.clear();
        showList();
    }

    @Override
    String idOf(int position) {
        return filterList.get(position).getScheduleid();
    }

    @Override
    int itemCount() {
        return filterList.size();
    }

    @Override
    void deleteIds(String ids) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("scheduleid", ids);
        new SDKCloudDVRMgr().delSchedule(params, new DvrRequestListener(this, DvrRequestListener.DELETE));
    }

    @Override
    void editItem(int position) {
        // Opens the same settings page, with the same bundle keys, as CloudDvrSchedulesFragment.
        startInHostActivity("recordings_setschedules", CloudDvrSchedulesFragment.scheduleArgs(filterList.get(position)));
    }
}
