/*
 * Shows every title of one column as a three-column poster grid, filled page by page from the VOD
 * search service. reloadData and retryLoad both go through queryVideoByColumnCode, which allows
 * one request at a time. ViewMoreSearchListener hands each answer to onPageReturn, which replaces
 * or extends items and advances currentPage. Loading starts in onActivityCreated because every
 * path touches refreshLayout, which exists only once onCreateView has run.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "View more" of a column: all its titles as a paged poster grid (SDKVodMgr.getVodSearchList),
 * with pull-to-refresh, load-more and a retry view when a page fails.
 */
public class ViewMoreVideosFragment extends SupportFragment {

    /**
     * Rows asked for per request, and also the divisor that turns totalcount into totalPages.
     */
    private static final int PAGE_SIZE = 24;

    String columnCode = "";
    private String columnName = "";
    /**
     * Number of the next page to request; while it is 1, the answer replaces the grid instead of
     * extending it.
     */
    int currentPage = 1;
    int totalPages = 0;
    /**
     * True while a request is out; queryVideoByColumnCode sets it and onPageReturn clears it.
     */
    private boolean loading;
    private final ArrayList<ProgramBean> items = new ArrayList<ProgramBean>();
    VideoPosterAdapter adapter;
    GridLayoutManager spanConfig;
    private SmartRefreshLayout refreshLayout;
    private View retryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            columnCode = args.getString("Columncode", "");
            columnName = args.getString("Columnname", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.view_more_videos_fragment, container, false);
        ((TextView) layout.findViewById(R.id.view_more_title)).setText(columnName);
        layout.findViewById(R.id.view_more_back).setOnClickListener(new ViewMoreBackClickListener(this));
        retryView = layout.findViewById(R.id.view_more_retry);
        retryView.setOnClickListener(new ViewMoreClickListener(this));
        refreshLayout = (SmartRefreshLayout) layout.findViewById(R.id.view_more_refresh);
        // Load-more fires only on an explicit pull, not on reaching the end of the grid.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new ViewMoreRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ViewMoreLoadMoreListener(this));
        RecyclerView grid = (RecyclerView) layout.findViewById(R.id.view_more_grid);
        spanConfig = new GridLayoutManager(inflater.getContext(), 3);
        spanConfig.setSpanSizeLookup(new ViewMoreSpanSizeLookup(this));
        grid.setLayoutManager(spanConfig);
        adapter = new VideoPosterAdapter(activity, items);
        adapter.setClickListener(new RecommendItemClickListener(this));
        grid.setAdapter(adapter);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reloadData();
    }

    static void queryVideoByColumnCode(ViewMoreVideosFragment fragment, String code, int page) {
        // A second request while one is out is dropped, not queued, and its page number is not
        // kept.
        if (fragment.loading) {
            return;
        }
        fragment.loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", code);
        params.put("pageno", String.valueOf(page));
        params.put("numperpage", String.valueOf(PAGE_SIZE));
        params.put("ordertype", "0");
        new SDKVodMgr().getVodSearchList(params, new ViewMoreSearchListener(fragment));
    }

    /** Adds one answered page; a failed page (null) shows the retry view when nothing is shown. */
    final void onPageReturn(JSONObject page) {
        // Both refresh and load-more are finished whichever one started the request, so neither
        // spinner stays up.
        loading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (page == null) {
            // When posters are already shown, a failed page leaves them and hides the retry view;
            // the retry view appears only over an empty grid.
            retryView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        retryView.setVisibility(View.GONE);
        // Ceiling division: totalcount 50 gives (50 + 23) / 24 = 3 pages, 48 gives 2, and a
        // missing totalcount reads as 0 and gives 0.
        totalPages = (page.optInt("totalcount") + PAGE_SIZE - 1) / PAGE_SIZE;
        // Page 1, as asked for by reloadData, replaces the grid; later pages append to it.
        if (currentPage <= 1) {
            items.clear();
        }
        JSONArray data = page.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            items.add(ProgramBean.fromJson(data.optJSONObject(i)));
        }
        // Advanced only on success, so after a failure retryLoad asks for the same page again.
        currentPage++;
        adapter.notifyDataSetChanged();
    }

    final void reloadData() {
        // Without a column code nothing is requested; the refresh is still finished so its spinner
        // does not hang.
        if (TextUtils.isEmpty(columnCode)) {
            refreshLayout.finishRefresh();
            return;
        }
        currentPage = 1;
        totalPages = 0;
        // Turns load-more back on in case showNoMoreData switched it off earlier.
        refreshLayout.setNoMoreData(false);
        queryVideoByColumnCode(this, columnCode, currentPage);
    }

    final void retryLoad() {
        retryView.setVisibility(View.GONE);
        queryVideoByColumnCode(this, columnCode, currentPage);
    }

    final void showNoMoreData() {
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(true);
    }
}
