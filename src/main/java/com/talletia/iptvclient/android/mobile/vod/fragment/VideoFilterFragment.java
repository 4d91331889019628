/*
 * Builds the filter page from a VideoFilterHeadView and a three-column poster grid over
 * filterItems. The head view gets the three string-array resources and a VideoFilterHeadListener
 * wrapping a VideoFilterConditionListener over this fragment. Two paged sources fill the same
 * list: loadFilter with parseColumnData, counted by columnPage and columnMaxPage, and
 * loadDoubanTop with parseDoubanData, counted by doubanPage and doubanMaxPage. Each load sets
 * isLoading, and finishLoading clears it and ends both refresh indicators. A parser whose page
 * counter is 1 or less clears filterItems before appending.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;
import com.talletia.iptvclient.android.mobile.vod.videofilter.ui.VideoFilterHeadView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 筛选页: filter rows (genre, year, area) over the column's titles, and the matching titles as a
 * paged poster grid (SDKVodMgr.getVodSearchList with the chosen conditions).
 */
public class VideoFilterFragment extends SupportFragment {

    static final String TAG = "VideoFilterFragment";
    private static final int PAGE_SIZE = 24;

    /**
     * Stays empty when the arguments lack the key, and then loadFilter returns without sending
     * anything.
     */
    String columnCode = "";
    private String columnName = "";
    /**
     * Maps condition keys to chosen values; loadFilter sends each entry except empty values and
     * the three "all" labels.
     */
    HashMap<String, String> filterMap = new HashMap<String, String>();
    final ArrayList<ProgramBean> filterItems = new ArrayList<ProgramBean>();
    /**
     * 1-based number of the next column page; parseColumnData advances it and loadMore resets it.
     */
    int columnPage = 1;
    int columnMaxPage = 0;
    /**
     * 1-based number of the next page of the douban ranking; parseDoubanData advances it.
     */
    int doubanPage = 1;
    int doubanMaxPage = 0;
    boolean isDouban;
    /**
     * Set when a request is sent and cleared by finishLoading.
     */
    boolean isLoading;

    SmartRefreshLayout refreshLayout;
    TextView selectedText;
    View emptyView;
    View backTopView;
    VideoPosterAdapter adapter;
    GridLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString with a default also returns "" for a null value, so columnCode and
            // columnName are never null here.
            columnCode = args.getString("ColumnCode", "");
            columnName = args.getString("mColumnName", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the column page, the layout and adapter are built anew on each onCreateView;
        // filterItems is a field, so its rows carry over.
        View layout = inflater.inflate(R.layout.video_filter_fragment, container, false);
        ((TextView) layout.findViewById(R.id.filter_title)).setText(columnName);
        layout.findViewById(R.id.filter_back).setOnClickListener(new VideoFilterBackClickListener(this));
        selectedText = (TextView) layout.findViewById(R.id.filter_selected_txt);
        emptyView = layout.findViewById(R.id.filter_empty);
        backTopView = layout.findViewById(R.id.filter_back_top);
        FrameLayout head = (FrameLayout) layout.findViewById(R.id.filter_head_container);
        head.addView(new VideoFilterHeadView(inflater.getContext(),
                list(R.array.vod_filter_genres), list(R.array.vod_filter_years), list(R.array.vod_filter_countries),
                new VideoFilterHeadListener(new VideoFilterConditionListener(this))));

        refreshLayout = (SmartRefreshLayout) layout.findViewById(R.id.filter_refresh);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new VideoFilterLoadMoreListener(this));
        refreshLayout.setOnLoadMoreListener(new VideoFilterRefreshListener(this));
        RecyclerView grid = (RecyclerView) layout.findViewById(R.id.filter_grid);
        layoutManager = new GridLayoutManager(inflater.getContext(), 3);
        // VideoFilterSpanSizeLookup sets each cell's span in the three-column grid.
        layoutManager.setSpanSizeLookup(new VideoFilterSpanSizeLookup(this));
        grid.setLayoutManager(layoutManager);
        adapter = new VideoPosterAdapter(activity, filterItems);
        adapter.setClickListener(new RecommendItemClickListener(this));
        grid.setAdapter(adapter);
        grid.addOnScrollListener(new VideoFilterScrollListener(this));
        return layout;
    }

    private ArrayList<String> list(int arrayId) {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        return new ArrayList<String>(Arrays.asList(getResources().getStringArray(arrayId)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first column page is requested with whatever filterMap holds, which is empty at
        // first.
        loadFilter(columnPage);
    }

    /** Asks for one page of the column's titles that match the chosen conditions. */
    final void loadFilter(int page) {
        // With no column code nothing is sent and isLoading keeps its value.
        if (TextUtils.isEmpty(columnCode)) {
            return;
        }
        isLoading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", columnCode);
        params.put("pageno", String.valueOf(page));
        params.put("numperpage", String.valueOf(PAGE_SIZE));
        params.put("ordertype", "0");
        // A value equal to one of these localized "all" labels means no restriction and is left
        // out of the request.
        String[] all = {StringResolver.getString(R.string.filter_genre_all),
                StringResolver.getString(R.string.filter_all_year), StringResolver.getString(R.string.filter_all_country)};
        for (Map.Entry<String, String> entry : filterMap.entrySet()) {
            // Example: a map holding a chosen year and the all-genres label adds only the year
            // entry, under its own key, to the fixed parameters.
            if (!TextUtils.isEmpty(entry.getValue()) && !Arrays.asList(all).contains(entry.getValue())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        LogEx.d(TAG, "loadFilter " + params);
        // A new SDKVodMgr is built for each call, and the answer goes to
        // VideoFilterSearchListener.
        new SDKVodMgr().getVodSearchList(params, new VideoFilterSearchListener(this));
    }

    /** Adds one answered page to the grid and counts the pages. */
    final void parseColumnData(JSONObject json) {
        int total = json.optInt("totalcount");
        // Ceiling division: 50 titles at 24 per page give (50 + 23) / 24 = 3 pages; a missing
        // totalcount reads as 0 and gives 0 pages.
        columnMaxPage = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        // While columnPage is 1 or less the existing rows are replaced; later pages append to
        // them.
        if (columnPage <= 1) {
            filterItems.clear();
        }
        JSONArray data = json.optJSONArray("data");
        // A missing "data" array adds no rows, but the page counter still advances.
        for (int i = 0; data != null && i < data.length(); i++) {
            filterItems.add(ProgramBean.fromJson(data.optJSONObject(i)));
        }
        columnPage++;
        // The empty view depends on the whole list, not only on this page.
        emptyView.setVisibility(filterItems.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Asks for one page of the column's titles ranked by douban score. */
    final void loadDoubanTop(int page) {
        // The ranking comes from a direct POST to sdk_getdoubantoplist.jsp under the EPG home, not
        // from SDKVodMgr, and sends no filterMap conditions.
        isLoading = true;
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        String session = SDKLoginMgr.getInstance().getHTTPSessionID();
        // The session cookie is added only when SDKLoginMgr has a session id.
        if (!TextUtils.isEmpty(session)) {
            request.setHeader("Cookie", "JSESSIONID=" + session);
        }
        request.setParam("columncode", columnCode);
        request.setParam("pageno", String.valueOf(page));
        request.setParam("numperpage", String.valueOf(PAGE_SIZE));
        request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_getdoubantoplist.jsp", "POST",
                new VideoFilterTopDoubanListener(this));
    }

    final void parseDoubanResult(JSONObject json) {
        // Passes the answer unchanged to parseDoubanData.
        parseDoubanData(json);
    }

    /** Adds one answered page of the douban ranking to the grid. */
    final void parseDoubanData(JSONObject json) {
        int total = json.optInt("totalcount");
        // Same ceiling division as the column pages, stored in doubanMaxPage.
        doubanMaxPage = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        // Tested against doubanPage, so the two sources keep separate page counters over the one
        // filterItems list.
        if (doubanPage <= 1) {
            filterItems.clear();
        }
        JSONArray data = json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            filterItems.add(ProgramBean.fromJson(data.optJSONObject(i)));
        }
        doubanPage++;
        emptyView.setVisibility(filterItems.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Pull-to-refresh: the current conditions from page 1 again. */
    final void loadMore() {
        // Resetting to page 1 makes the next parseColumnData clear the rows before adding new
        // ones.
        columnPage = 1;
        columnMaxPage = 0;
        // Clears any no-more-data mark on the layout so load-more can run again.
        refreshLayout.setNoMoreData(false);
        loadFilter(columnPage);
    }

    final void showSelectInfo(HashMap<String, String> map) {
        StringBuilder text = new StringBuilder();
        // A HashMap has no defined iteration order, so the values may appear in any order, not
        // necessarily that of the filter rows.
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            String value = iterator.next().getValue();
            if (!TextUtils.isEmpty(value)) {
                if (text.length() > 0) {
                    // A bullet separates values, and the first non-empty value gets none before
                    // it.
                    text.append(" \u2022 ");
                }
                // A value starting with "-" is shown as the localized "other" text instead of its
                // own text.
                text.append(value.startsWith("-") ? StringResolver.getString(R.string.other_txt) : value);
            }
        }
        selectedText.setText(text.toString());
    }

    final void finishLoading() {
        isLoading = false;
        // Both indicators are ended, because the load may have come from either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    final void closeFilter() {
        pop();
    }
}
