/*
 * Shows one IPTV column as a pull-to-refresh list. The column code comes from the fragment
 * arguments, and once the view exists a lazy load fetches that column's first-level subcolumns
 * from the server's getcolumn.jsp. The request listeners are handed this fragment, and the
 * package-private methods let them page through the column's videos with loadVideoPage, add parsed
 * entries with appendColumns, switch to a standalone VideoColumnView with showColumnView, and
 * close each round with onLoadFinished. Two flags link these paths: isLoading blocks reload while
 * a request runs, and isPendingLoad decides whether lazyLoad may fetch again.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.column.Column;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import com.talletia.iptvclient.android.mobile.vod.adapter.ColumnListAdapter;
import com.talletia.iptvclient.android.mobile.vod.ui.columnview.VideoColumnView;

import java.util.ArrayList;

import org.json.JSONArray;

public class HomeColumnFragment extends HomeTabBaseFragment {

    /**
     * Read from the "Columncode" argument and null when no arguments were passed; reload and
     * reloadColumn do nothing while it is null or empty.
     */
    String columnCode;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private ArrayList<Column> columnBeans;
    private SmartRefreshLayout refreshLayout;
    private long lastRequestTime = 0;
    /**
     * Set when a request is sent and cleared only by onLoadFinished; reload refuses to start a
     * page-1 request while it is true.
     */
    boolean isLoading = false;

    ColumnListAdapter adapter;
    /**
     * Starts true so lazyLoad does nothing before onActivityCreated. It is cleared there, by
     * reload and by onDestroyView, and set back to true by onLoadFinished, so a finished load
     * blocks further lazy loads until one of those resets it.
     */
    boolean isPendingLoad = true;

    /**
     * Next page to request, counted from 1; reload resets it and appendColumns advances it.
     */
    int pageIndex = 1;
    int totalPages = 0;
    /**
     * Videos requested per page; onLoadFinished also treats a list shorter than this as having no
     * further pages.
     */
    private final int pageSize = 5;
    private boolean hasMore = false;
    private VideoColumnView columnView;

    public HomeColumnFragment() {
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            columnCode = b.getString("Columncode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        @LayoutRes int layout = R.layout.video_column_view_layout;
        View view = inflater.inflate(layout, container, false);
        initViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing the flag here is what lets the first lazyLoad go through; lazyLoad calls made
        // before this point are dropped, not queued.
        isPendingLoad = false;
    }

    @Override
    public void lazyLoad() {
        if (!isPendingLoad) {
            reloadColumn();
        }
    }

    private void reloadColumn() {
        if (!TextUtils.isEmpty(columnCode) && !isPendingLoad) {
            requestColumnList(columnCode);
        }
    }

    private void initViews(final View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // The footer starts with more data available and auto load-more is off, so a further page
        // is requested only when the user pulls up and the load-more listener fires.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableAutoLoadMore(false);

        emptyLayout = view.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        emptyLayout.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recycle_view);

        ViewUtils.adaptView(recyclerView);

        // The adapter holds this same list instance, so appendColumns and reload change it in
        // place and then notify; assigning a new list would cut it off from the adapter.
        columnBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ColumnListAdapter(activity, columnBeans);
        recyclerView.setAdapter(adapter);

    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new HomeColumnRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HomeColumnLoadMoreListener(this));
    }

    /**
     * Asks for a single page of up to 500 first-level children of the column and sends the SDK's
     * HTTP session id. The listener gets both the fragment and the code so it can apply the
     * response back here.
     */
    private void requestColumnList(String code) {
        isLoading = true;
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("pageno", "1");
        request.setParam("numperpage", "500");
        request.setParam("columncode", code);
        request.setParam("columnlevel", "1");
        request.setParam("isfilter", "0");
        request.setParam("sorttype", "5");
        request.setParam("jsessionid", SDKLoginMgr.getInstance().getHTTPSessionID());
        String url = String.format("%s/iptvepg/datasource/getcolumn.jsp", CookieHelper.getServerAddress());
        request.startRequest(url, "Get", new HomeColumnFilterReturnListener(this,code));
    }

    /**
     * Hides the refresh layout and shows the column's own poster grid in its place. The column
     * view is created only on the first call and reused afterwards.
     */
    final void showColumnView() {
        refreshLayout.setVisibility(View.GONE);
        // getView() is null before onCreateView returns and after the view is destroyed, and in
        // that case nothing is added.
        if(columnView == null && getView() instanceof ViewGroup){
            columnView = new VideoColumnView(activity,columnCode);
            ((ViewGroup) getView()).addView(columnView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Makes the refresh layout visible again, which undoes showColumnView, and fetches one page of
     * the column's videos with the session cookie. The template's host-and-frame prefix is
     * replaced by the EPG base URL, leaving only searchvod.jsp. For code C and page 2 the query is
     * columncode=C&pageno=2&numperpage=5&sorttype=0&subexist=1.
     */
    void loadVideoPage(final String code, final int pageNumber) {

        isLoading = true;
        refreshLayout.setVisibility(View.VISIBLE);
        String VOD_QUERY_URL = "http://{epgdomain}/iptvepg/{frame}/searchvod.jsp";
        String urlVod = VOD_QUERY_URL.replace("http://{epgdomain}/iptvepg/{frame}/",
            CookieHelper.getEpgBaseUrl());
        StringBuffer buffer = new StringBuffer();
        buffer.append("columncode=" + code + "&pageno=" + String.valueOf(pageNumber) + "&numperpage=" + pageSize
                + "&sorttype=0&subexist=1");
        String url = urlVod + "?" + buffer.toString();
        LogEx.d("HomeColumnFragment", "sdkQueryVideoByColumnCode   url   " + url);
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setHeader("charset", "gbk");
        request.startRequest(url, "GET", new HomeColumnVideoListListener(this));
    }

    /**
     * Parses each JSON object into a Column, skips entries for which fromJson returns null,
     * notifies the adapter and advances pageIndex. hasMore then compares the advanced index with
     * totalPages: with totalPages 3, page 1 leaves the index at 2 and hasMore false, while page 3
     * leaves it at 4 and hasMore true. A null array changes nothing, and an exception is printed
     * and swallowed, so entries added before it stay in the list.
     */
    void appendColumns(JSONArray array) {
        try {
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Column bean = Column.fromJson(array.optJSONObject(i));
                    if (bean != null) {
                        columnBeans.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
                pageIndex++;
                if (pageIndex > totalPages) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts paging at page 1. It clears the entries, resets the footer and the adapter's
     * no-more state, and requests the first video page. It is skipped when there is no code or
     * while isLoading is set, although isPendingLoad is still cleared in the second case.
     */
    public void reload() {
        if (!TextUtils.isEmpty(columnCode)) {
            isPendingLoad = false;
            if (!isLoading) {
                refreshLayout.setNoMoreData(false);
                columnBeans.clear();
                hasMore = true;
                if (adapter != null) {
                    adapter.setNoMoreData(false);
                }
                pageIndex = 1;
                loadVideoPage(columnCode, pageIndex);
            }
        }
    }

    /**
     * Clears isLoading, stops both refresh animations and shows either the empty layout or the
     * list. The adapter's no-more state is set when fewer than pageSize entries are held or
     * hasMore is true. For example, 3 entries set it even when hasMore is false, while 7 entries
     * with hasMore false leave it cleared.
     */
    final void onLoadFinished(){
        isPendingLoad = true;
        isLoading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (columnBeans != null && columnBeans.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        if ((columnBeans != null && columnBeans.size() < pageSize) || hasMore) {
            adapter.setNoMoreData(true);
        } else {
            adapter.setNoMoreData(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets lazyLoad fetch again once a new view is created for this fragment.
        isPendingLoad = false;
    }

    @Override
    public void onDestroy() {
        // With the code nulled, reload and reloadColumn do nothing from here on.
        columnCode = null;
        if (columnBeans !=null ) {
            columnBeans.clear();
        }
        columnBeans = null;
        adapter = null;
        super.onDestroy();
    }
}
