/*
 * Loads every schedule through the SDK, sorts it locally by the stored sort type, and splits it by
 * time into two tabs. Schedules not yet started go to the IPTV tab, running ones go to the
 * playback tab, and ended ones go to neither. allSchedules keeps the whole sorted answer, and
 * schedules keeps the current tab's rows, which the adapter shows and which positions index.
 * Delete answers come back through onAnswer and trigger a new query. parse, parseSchedules, sort
 * and scheduleArgs are static and shared with RecordingSchedulesFragment.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.clouddvr.datetime.DateTimeUtil;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.CloudDvrSchedulesAdapter;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recording schedules in two tabs: IPTV (recordings still to come) and playback (recordings
 * running now). Rows can be deleted (swipe) or edited (start / stop / keep-until).
 */
public class CloudDvrSchedulesFragment extends DvrListFragment {
    static final String TAG = "CloudDvrSchedulesFragment";
    /**
     * Every schedule of the last answer, sorted. schedules holds the current tab's share and backs
     * the adapter.
     */
    final ArrayList<ScheduleBean> allSchedules = new ArrayList<ScheduleBean>();
    final ArrayList<ScheduleBean> schedules = new ArrayList<ScheduleBean>();
    RecyclerView scheduleListView;
    CloudDvrSchedulesAdapter scheduleAdapter;
    TextView iptvTabView;
    TextView playbackTabView;
    TabHandler currentTab;
    TabHandler iptvTab;
    TabHandler playbackTab;

    interface TabHandler {
        void select();
    }

    class IptvTabHandler implements TabHandler {
        final CloudDvrSchedulesFragment fragment = CloudDvrSchedulesFragment.this;

        /**
         * Registers the click listener on the tab view, so iptvTabView must already be found when
         * this runs, as initPage ensures.
         */
        IptvTabHandler() {
            iptvTabView.setOnClickListener(new IptvTabClickListener(this));
        }

        @Override
        public void select() {
            iptvTabView.setSelected(true);
            playbackTabView.setSelected(false);
            // filter reads currentTab, not this handler, to pick the rows, so currentTab must
            // point at the wanted tab before select is called.
            filter();
        }
    }

    class PlaybackTabHandler implements TabHandler {
        final CloudDvrSchedulesFragment fragment = CloudDvrSchedulesFragment.this;

        PlaybackTabHandler() {
            playbackTabView.setOnClickListener(new PlaybackTabClickListener(this));
        }

        @Override
        public void select() {
            iptvTabView.setSelected(false);
            playbackTabView.setSelected(true);
            filter();
        }
    }

    @Override
    void initPage() {
        titleView.setText(R.string.recording_schedules);
        editButton.setVisibility(View.GONE);
        tabsView.setVisibility(View.VISIBLE);
        iptvTabView = (TextView) rootView.findViewById(R.id.recording_list_iptv_tab_txt);
        playbackTabView = (TextView) rootView.findViewById(R.id.recording_list_playback_tab_txt);
        // The base page's recycler is reused as the schedule list.
        scheduleListView = recyclerView;
        scheduleAdapter = new CloudDvrSchedulesAdapter(getActivity(), schedules, selectedPositions);
        scheduleAdapter.setOnItemActionListener(new CloudDvrSchedulesItemListener(this));
        scheduleListView.setAdapter(scheduleAdapter);
        refreshLayout.setOnRefreshListener(new CloudDvrSchedulesRefreshListener(this));
        deleteButton.setOnClickListener(new CloudDvrSchedulesDeleteListener(this));
        infoButton.setOnClickListener(new CloudDvrSchedulesInfoClickListener(this));
        iptvTab = new IptvTabHandler();
        playbackTab = new PlaybackTabHandler();
        // IPTV starts as the current tab, but only its view is marked here. The rows are filtered
        // once the first answer arrives.
        currentTab = iptvTab;
        iptvTabView.setSelected(true);
    }

    @Override
    void queryData(int sortType) {
        currentSortType = sortType;
        // sortType is not sent with the query. It is stored and used when the answer is sorted.
        new SDKCloudDVRMgr().queryEpisodeSchedule(new HashMap<String, String>(),
                new DvrRequestListener(this, DvrRequestListener.QUERY));
    }

    @Override
    void onAnswer(int kind, String returncode, String errormsg, String data) {
        LogEx.d(TAG, "answer " + kind + " " + returncode + " " + errormsg);
        // Any answer that is not a query, a modify answer included, is handled as a delete answer:
        // a toast on failure, then a new query.
        if (kind != DvrRequestListener.QUERY) {
            onDeleteAnswer(returncode);
            return;
        }
        allSchedules.clear();
        // On any other code the list stays empty and the page shows its empty view.
        if ("0".equals(returncode)) {
            allSchedules.addAll(parseSchedules(data));
        }
        sort(allSchedules, currentSortType);
        filter();
        // Icons are updated only after the tab's rows are in place.
        new ChannelIconUpdater(this).run();
    }

    /** Shows the schedules of the current tab: to come (IPTV) or running now (playback). */
    void filter() {
        // Example at 10:00: a 09:00–11:00 schedule goes to the playback tab, 12:00–13:00 goes to
        // the IPTV tab, and 08:00–09:00 goes to neither.
        schedules.clear();
        Date now = new Date();
        for (ScheduleBean bean : allSchedules) {
            Date start = parse(bean.getStarttime());
            Date end = parse(bean.getEndtime());
            // Ended schedules are dropped from both tabs. A missing or unparsable end keeps the
            // row.
            if (end != null && end.before(now)) {
                continue;
            }
            // A start at or before now counts as running. An unparsable start counts as not
            // started, so the row goes to the IPTV tab.
            boolean running = start != null && !start.after(now);
            if (running == (currentTab == playbackTab)) {
                schedules.add(bean);
            }
        }
        // Positions chosen earlier no longer match the new rows, so the selection is reset.
        selectedPositions.clear();
        showList();
    }

    static Date parse(String time) {
        try {
            // Any exception from parsing yields null, which the callers treat as an unknown time.
            return DateTimeUtil.parse(time, ScheduleBean.START_TIME_FORMAT);
        } catch (Exception e) {
            return null;
        }
    }

    /** The schedules of a schedule query answer (data list). */
    static List<ScheduleBean> parseSchedules(String data) {
        ArrayList<ScheduleBean> list = new ArrayList<ScheduleBean>();
        try {
            // A missing data key, or one that is not an array, gives null and an empty result.
            JSONArray array = new JSONObject(data).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ScheduleBean bean = new ScheduleBean();
                bean.setScheduleid(o.optString("scheduleid"));
                // Each field reads the first key and falls back to the alternate key. optString
                // gives an empty string when both are missing. The record-before, record-after and
                // keepatmost values default to "0".
                bean.setName(o.optString("name", o.optString("prevuename")));
                bean.setStarttime(o.optString("starttime", o.optString("begintime")));
                bean.setEndtime(o.optString("endtime"));
                bean.setChannelid(o.optString("channelid", o.optString("channelcode")));
                bean.setPrevueid(o.optString("prevueid", o.optString("prevuecode")));
                bean.setRectimebefore(o.optString("rectimebefore", "0"));
                bean.setRectimeafter(o.optString("rectimeafter", "0"));
                bean.setKeepatmost(o.optString("keepatmost", "0"));
                list.add(bean);
            }
        } catch (Exception e) {
            LogEx.w(TAG, "bad schedule list " + e.getMessage());
        }
        return list;
    }

    /** 0 by start time, 1 by name, 2 by channel. */
    static void sort(List<ScheduleBean> list, final int sortType) {
        Collections.sort(list, new ScheduleComparator(sortType));
    }

    @Override
    String idOf(int position) {
        // Positions index the filtered list the adapter shows, not allSchedules.
        return schedules.get(position).getScheduleid();
    }

    @Override
    int itemCount() {
        return schedules.size();
    }

    @Override
    void deleteIds(String ids) {
        Map<String, String> params = new HashMap<String, String>();
        // ids is one id, or several joined by commas when they come from deleteSelected.
        params.put("scheduleid", ids);
        new SDKCloudDVRMgr().delSchedule(params, new DvrRequestListener(this, DvrRequestListener.DELETE));
    }

    /** Opens the schedule's settings (start, stop, keep-until). */
    @Override
    void editItem(int position) {
        startInHostActivity("recordings_setschedules", scheduleArgs(schedules.get(position)));
    }

    /**
     * Static so that RecordingSchedulesFragment opens the same settings page with the same keys.
     */
    static Bundle scheduleArgs(ScheduleBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("scheduleid", bean.getScheduleid());
        bundle.putString("name", bean.getName());
        bundle.putString("rectimebefore", bean.getRectimebefore());
        bundle.putString("rectimeafter", bean.getRectimeafter());
        bundle.putString("keepatmost", bean.getKeepatmost());
        return bundle;
    }
}
