/*
 * Lists the VODs of one column page by page in a three-column grid. onCreate takes the column code
 * and name from the arguments, and onActivityCreated calls refresh. refresh resets currentPage to
 * 1 before loadVodPage asks SDKVodMgr.getVodList, whose answer goes to VodListCallback.
 * handleVodListResponse takes one page of JSON, fills programs and advances currentPage.
 * hideLoading ends both spinners and swaps the grid and the empty view. The fields currentPage,
 * totalPages, loading and programs carry the state between these steps.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "More" page of a home column (HostActivity type "homemore", arguments "columncode" and
 * "columnname"): a paged poster grid of the column's VODs; pull down reloads, pull up loads the
 * next page.
 */
public class HomeMoreFragment extends SupportFragment {

    final String logTag = "HomeMoreFragment";
    /**
     * Sent as numperpage, and used to turn totalcount into a page count.
     */
    private static final int PAGE_SIZE = 12;

    String columnCode;
    private String columnName;
    /**
     * The page the next request asks for; it moves up by one after each answer is handled.
     */
    int currentPage = 1;
    int totalPages = 1;
    /**
     * loadVodPage sets this; while it is true, refresh only ends the spinners.
     */
    boolean loading = false;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private final ArrayList<ProgramBean> programs = new ArrayList<ProgramBean>();
    private VideoPosterAdapter adapter;

    /** Adds one page of the answer of getVodList and moves on to the next page. */
    static void handleVodListResponse(HomeMoreFragment fragment, JSONObject object) {
        int total = object.optInt("totalcount");
        // Ceiling division: totalcount 25 gives (25 + 11) / 12 = 3 pages and 24 gives 2, while a
        // missing totalcount reads as 0 and gives 0.
        fragment.totalPages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        // Page 1 replaces the list, as after a refresh; later pages are appended.
        if (fragment.currentPage == 1) {
            fragment.programs.clear();
        }
        JSONArray data = object.optJSONArray("data");
        // optJSONArray gives null when "data" is missing or not an array; the page then adds
        // nothing, but currentPage still moves on.
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                fragment.programs.add(ProgramBean.fromJson(data.optJSONObject(i)));
            }
        }
        fragment.currentPage++;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, columnCode stays null and refresh sends nothing.
        Bundle args = getArguments();
        if (args != null) {
            columnCode = args.getString("columncode");
            columnName = args.getString("columnname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_more_fragment, container, false);
        Button backButton = (Button) view.findViewById(R.id.btn_back);
        TextView title = (TextView) view.findViewById(R.id.title_txt);
        title.setText(columnName);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(title);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter is given programs, the list that handleVodListResponse changes before it
        // calls notifyDataSetChanged.
        adapter = new VideoPosterAdapter(activity, programs);
        adapter.setClickListener(new HomeMoreItemClickListener(this));
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new HomeMoreBackClickListener(this));
        refreshLayout.setOnRefreshListener(new HomeMoreRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HomeMoreLoadMoreListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here rather than in onCreate because refresh uses refreshLayout, which
        // onCreateView sets.
        refresh();
    }

    /** Starts again from page 1. */
    void refresh() {
        // With no column code or a request in flight, this only ends the spinners and shows the
        // grid or the empty view.
        if (TextUtils.isEmpty(columnCode) || loading) {
            hideLoading();
            return;
        }
        currentPage = 1;
        // Clears an earlier no-more-data state so that pull-up can load again after a reload.
        refreshLayout.setNoMoreData(false);
        loadVodPage(columnCode, currentPage);
    }

    void loadVodPage(String code, int page) {
        loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", code);
        params.put("pageno", String.valueOf(page));
        params.put("numperpage", String.valueOf(PAGE_SIZE));
        params.put("ordertype", "0");
        LogEx.d(logTag, "loadVodPage " + code + " page " + page);
        new SDKVodMgr().getVodList(params, new VodListCallback(this));
    }

    void hideLoading() {
        // refreshLayout is set only in onCreateView, so a call before that returns at once.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty list, such as after totalcount 0, shows the empty layout instead of the grid.
        boolean empty = programs.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Opens the detail page of a tapped poster (series for programme type 14). */
    void openProgram(ProgramBean program) {
        // TextUtils.equals is null-safe, so a null or any other programme type opens the movie
        // detail; both calls pass the column code along.
        if (TextUtils.equals("14", program.getProgramType())) {
            ActivityNavigator.openSeriesDetail(activity, program.getProgramCode(), columnCode);
        } else {
            ActivityNavigator.openMovieDetail(activity, program.getProgramCode(), columnCode);
        }
    }

    void goBack() {
        pop();
    }
}
