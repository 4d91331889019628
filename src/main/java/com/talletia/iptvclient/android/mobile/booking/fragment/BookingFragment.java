/*
 * Lists the user's reminders in two tabs, TV programme reminders and series reminders, under day
 * headers. Picking a tab first redraws from the rows kept for it, then asks the server again. Each
 * answer replaces that tab's rows and redraws only if the tab is still shown. Deleting a row goes
 * back to the server and then reloads the whole tab.
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.reminder.EPGServerReminder;
import com.talletia.iptvclient.android.common.reminder.EPGServerTvReminderBean;
import com.talletia.iptvclient.android.mobile.booking.ui.ItemRemoveRecyclerView;
import com.talletia.iptvclient.android.mobile.booking.ui.TitleItemDecoration;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.login.SDKLoginMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * My reminders: TV programme reminders (tab 0) and series reminders (tab 1) kept by the EPG
 * server, grouped by day, swipe a row to delete it, pull to refresh.
 */
public class BookingFragment extends SupportFragment {
    static final String TAG = "BookingFragment";
    /**
     * Series reminders are listed and deleted through these EPG server pages via request(); TV
     * reminders go through EPGServerReminder instead.
     */
    public static final String SERIES_LIST_PATH = "/iptvepg/datasource/seriesreminderlist.jsp";
    public static final String SERIES_DO_PATH = "/iptvepg/datasource/seriesreminder.jsp";

    /**
     * 0 picks the TV list and TypeOneViewHolder rows, 1 the series list and TypeTwoViewHolder
     * rows.
     */
    int currentTabIndex = 0;
    /**
     * Holds EPGServerTvReminderBean objects, while seriesReminderList holds the server's
     * JSONObject rows as they came.
     */
    final ArrayList tvReminderList = new ArrayList();
    final ArrayList seriesReminderList = new ArrayList();
    /**
     * Maps a row position to its day header, with an entry only where a new day starts; showList
     * rebuilds it.
     */
    final Map<Integer, String> titles = new HashMap<Integer, String>();
    SmartRefreshLayout refreshLayout;
    ItemRemoveRecyclerView recyclerView;
    TextView emptyText;
    TextView tvTab;
    TextView seriesTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_fragment_layout, container, false);
        ((Button) view.findViewById(R.id.booking_back)).setOnClickListener(new BackClickListener(this));
        tvTab = (TextView) view.findViewById(R.id.booking_tab_tv);
        seriesTab = (TextView) view.findViewById(R.id.booking_tab_series);
        tvTab.setOnClickListener(new TabClickListener(this, 0));
        seriesTab.setOnClickListener(new TabClickListener(this, 1));
        emptyText = (TextView) view.findViewById(R.id.booking_empty);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.booking_refresh);
        refreshLayout.setOnRefreshListener(new RefreshDispatcher(this));
        recyclerView = (ItemRemoveRecyclerView) view.findViewById(R.id.booking_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This is the same map object that showList later clears and refills in place, so it is
        // never replaced.
        recyclerView.addItemDecoration(new TitleItemDecoration(getActivity(), titles));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        selectTab(0);
    }

    void selectTab(int index) {
        currentTabIndex = index;
        tvTab.setSelected(index == 0);
        seriesTab.setSelected(index == 1);
        // Cached rows show at once, so switching tabs never waits on the network.
        showList();
        if (index == 0) {
            refreshFirstTab();
        } else if (index == 1) {
            refreshSecondTab();
        } else {
            refreshThirdTab();
        }
    }

    void refreshFirstTab() {
        EPGServerReminder.sdkQueryEPGServerTvReminderList(new ReminderListListener(this, 0));
    }

    void refreshSecondTab() {
        request(SERIES_LIST_PATH, null, new ReminderListListener(this, 1));
    }

    /** The page has two tabs; a third refresh only ends the pull. */
    void refreshThirdTab() {
        refreshLayout.finishRefresh();
    }

    void onReminderList(int tab, JSONArray list) {
        // The pull ends on any answer, even an empty one; a null list empties the tab.
        refreshLayout.finishRefresh();
        ArrayList target = tab == 0 ? tvReminderList : seriesReminderList;
        target.clear();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                if (o != null) {
                    // Tab 0 rows become beans and tab 1 rows stay as JSONObject; null entries are
                    // skipped.
                    target.add(tab == 0 ? EPGServerTvReminderBean.fromJson(o) : o);
                }
            }
        }
        // An answer that arrives after the user switched tabs only updates that tab's stored rows.
        if (tab == currentTabIndex) {
            showList();
        }
    }

    /** Rows of the current tab, with a day header above the first row of each day. */
    void showList() {
        ArrayList items = currentTabIndex == 0 ? tvReminderList : seriesReminderList;
        titles.clear();
        String last = null;
        for (int i = 0; i < items.size(); i++) {
            String begin = currentTabIndex == 0 ? ((EPGServerTvReminderBean) items.get(i)).getBeginTime()
                    : ((JSONObject) items.get(i)).optString("begintime");
            // The day is the first 10 characters of the begin time, and shorter or null times
            // share the day "". For example, three rows whose times start with A, A and B get
            // headers at positions 0 and 2.
            String day = begin == null || begin.length() < 10 ? "" : begin.substring(0, 10);
            // Because last starts as null, position 0 always gets a header, even when the list has
            // a single row.
            if (!day.equals(last)) {
                titles.put(i, day);
                last = day;
            }
        }
        ReminderAdapter adapter = new ReminderAdapter(this, currentTabIndex, items);
        // Tab 0 rows are removed through the new adapter's listener, and tab 1 rows through the
        // fragment.
        recyclerView.setItemType(currentTabIndex, currentTabIndex == 0 ? new ReminderItemListener(adapter) : new SeriesItemListener(this));
        recyclerView.setAdapter(adapter);
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void removeTvReminder(EPGServerTvReminderBean bean, boolean add) {
        // The add flag is passed through, so the same call can also set a reminder again.
        EPGServerReminder.sdkDoEPGServerTvReminder(add, bean.getContentCode(), bean.getChannelCode(),
                bean.getPrevueName(), bean.getChannelName(), bean.getBeginTime(), bean.getEndTime(),
                new TvReminderListener(this));
    }

    void removeSeriesReminder(JSONObject series) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "del");
        params.put("seriescode", series.optString("seriescode"));
        request(SERIES_DO_PATH, params, new SeriesReminderListener(this));
    }

    void onTvReminderRequestSucceeded() {
        // The list reloads from the server instead of dropping the row locally.
        refreshFirstTab();
    }

    void onSeriesReminderRequestSucceeded() {
        refreshSecondTab();
    }

    void goBack() {
        pop();
    }

    static String clock(String time) {
        // This takes characters 11 to 15, five in all. A 19-character time yields its last part
        // minus the final three characters, and any time shorter than 16 yields "".
        return time == null || time.length() < 16 ? "" : time.substring(11, 16);
    }

    private static void request(String path, Map<String, String> params, SDKNetHTTPRequest.IHTTPRequestReturnListener l) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // Each series request carries the login session cookie and the user id alongside the
        // caller's parameters.
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setParam("userid", SDKLoginMgr.getInstance().getUserID());
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                request.setParam(e.getKey(), e.getValue());
            }
        }
        request.startRequest(SDKLoginMgr.getInstance().getEPGServer() + path, "GET", l);
    }
}
