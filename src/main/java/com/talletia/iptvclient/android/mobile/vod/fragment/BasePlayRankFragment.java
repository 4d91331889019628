/*
 * Shows a list of ranked items in a three-column grid inside a pull-to-refresh layout; subclasses
 * supply the list through getItems. Creating an instance immediately sends a POST request for
 * program statistics, and the reply goes to a RankStatListener that holds this fragment. Views are
 * looked up and styled in onCreateView. The grid's layout manager and adapter are attached later,
 * in onActivityCreated, which relies on recyclerView already being assigned.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.vod.adapter.RankGridAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePlayRankFragment extends SupportFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Null until setupAdapter first finds a non-null item list; the null check there keeps a later
     * call from replacing it.
     */
    RankGridAdapter adapter;

    /**
     * Runs before any view exists and before a subclass constructor body, so the statistics
     * request is sent at construction and getItems here sees subclass fields still at their
     * defaults.
     */
    public BasePlayRankFragment() {
        requestRankData();
        getItems();
    }

    /**
     * Returning null leaves the grid without an adapter, since setupAdapter only builds one for a
     * non-null list.
     */
    public abstract List getItems();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_base_play_rank, container, false);
        initViews(layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3));
        setupAdapter();
    }

    private void setupAdapter() {

        if (getItems() != null && adapter == null) {
            adapter = new RankGridAdapter(activity, getItems());
            recyclerView.setAdapter(adapter);
        }
    }

    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_shared);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view_shared);
        ViewUtils.adaptView(refreshLayout);
        ViewUtils.adaptView(view.findViewById(R.id.rl_refresh_shared));
        ViewUtils.adaptView(recyclerView);
        ViewUtils.adaptView(view.findViewById(R.id.rl_empty));
        ViewUtils.adaptView(view.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(view.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(view.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(view.findViewById(R.id.refresh_image));

        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The dimension resource is read in pixels and converted with px2dip before being passed
        // to the layout.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));

        // The _hd header height is used when BaseApp.isTablet returns true, otherwise the regular one.
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // Marks the footer as having no more data and turns off auto loading on reaching the
        // bottom, so scrolling to the end triggers no load.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableAutoLoadMore(false);
    }

    public void requestRankData() {
        SDKNetHTTPRequest sdkNetHTTPRequest = new SDKNetHTTPRequest();
        // Sends the stored session cookie, with the charset fixed to UTF-8 for the JSON body.
        sdkNetHTTPRequest.setHeader("Cookie", CookieHelper.getCookie());
        sdkNetHTTPRequest.setCharset("UTF-8");
        JSONObject param = new JSONObject();
        try {
            param.put("stattype", "0");
            param.put("granularity", "2");
            param.put("time", "201710");
            param.put("sid", "2");
            param.put("contentcode", "00000020010000001121");
            sdkNetHTTPRequest.setBody(param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handed to a RankStatListener that is given this fragment.
        sdkNetHTTPRequest.startRequest(" http://203.0.113.10:8102/udas/rest/query/programstat",
                "Post", new RankStatListener(this));
    }
}
