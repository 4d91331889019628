/*
 * Shows one video column as a vertical card list inside a pull-to-refresh layout, loading its
 * content from a template-data server over HTTP. The column code and an auto-load flag come from
 * the fragment arguments. With auto-load on, the request starts once the activity exists;
 * otherwise loadData starts it together with a loading animation. queryPctDetail marks a request
 * as in flight, and onDataReady ends that state, re-enables refresh and load-more, stops the
 * animation and shows either the empty view or the list depending on whether cardList holds any
 * cards. The root view is inflated once and reused on later onCreateView calls.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.divider.ListDividerDecoration;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.vod.adapter.ColumnViewAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

/**
 * PCT模板 视频栏目的视图
 */


public class PCTVideoColumnViewFragment extends CommonVideoColumnFragment
{

    /**
     * Cached inflated layout; keeping it lets onCreateView return the same views, with their
     * listeners and adapter, instead of rebuilding them.
     */
    private View rootView;

    private SmartRefreshLayout refreshLayout;

    private RelativeLayout emptyLayout;

    private RecyclerView recyclerView;

    private String columnCode;

    ArrayList<CardBean> cardList;

    ColumnViewAdapter cardAdapter;

    /**
     * True from the moment queryPctDetail starts a request until onDataReady; loadData2 skips any
     * call while it is set, so at most one request from this class runs at a time.
     */
    boolean loading = false;

    /**
     * Set by onDataReady; once true, showLoadingAndQuery does nothing, and nothing in this class
     * clears it.
     */
    private boolean dataLoaded = false;

    private ImageView loadingImage;

    AnimationDrawable loadingAnimation;

    /**
     * Stays false when the fragment has no arguments; with arguments but no AutoLoadData key it
     * becomes true.
     */
    private boolean autoLoadData = false;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
        {
            columnCode = args.getString("Columncode");
            autoLoadData = args.getBoolean("AutoLoadData", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only the first call inflates. initViews must run before bindListeners and
        // initRecyclerView, because both use the views it looks up.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.video_column_view_layout, container, false);
            initViews(rootView);
            bindListeners();
            initRecyclerView();
        }
        return rootView;
    }

    private void initRecyclerView()
    {
        cardList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new ListDividerDecoration(activity, 0, 1, activity.getResources().getColor(R.color.all_line_bg_old)));
        cardAdapter = new ColumnViewAdapter(activity, cardList);
        recyclerView.setAdapter(cardAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // With auto-load the request starts here without the loading animation or the refresh lock
        // that showLoadingAndQuery adds.
        if (autoLoadData)
        {
            loadData2();
        }
    }

    @Override
    public void loadData()
    {
        LogEx.d("PCTVideoColumnViewFragment", "queryVideoForView");
        showLoadingAndQuery();
    }

    private void showLoadingAndQuery()
    {
        // An empty column code means no request at all, and after a completed load later calls are
        // ignored too.
        if (!TextUtils.isEmpty(columnCode) && !dataLoaded)
        {
            // If a request is already running, loadData2 starts no new one, but the lines below
            // still lock refresh and show the animation until onDataReady.
            loadData2();

            // Refresh and load-more stay off while loading; onDataReady turns both back on.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            loadingImage.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    private void initViews(View view)
    {
        loadingImage = (ImageView) view.findViewById(R.id.img_animation_loading);
        ViewUtils.adaptView(loadingImage);
        // The image's drawable must be an AnimationDrawable or this cast fails;
        // showLoadingAndQuery and onDataReady start and stop it.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableAutoLoadMore(false);
        // Heights are read from dimension resources in pixels and converted to dp before being
        // handed to the layout; tablets take the header height from a separate resource.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity))
        {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        }
        else
        {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }

        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        // The empty view and the list both start hidden, so only the loading image can show until
        // onDataReady picks one of them.
        emptyLayout.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        ViewUtils.adaptView(recyclerView);
        recyclerView.setVisibility(View.GONE);
    }

    private void bindListeners()
    {
        refreshLayout.setOnRefreshListener(new ColumnRefreshListener(this));
        if (recyclerView != null)
        {
            // The scroll listener is only added when the list view was found in the layout.
            recyclerView.addOnScrollListener(new ColumnScrollListener(this));
        }
    }

    private void queryPctDetail(String mCode)
    {
        loading = true;
        SDKNetHTTPRequest http = new SDKNetHTTPRequest();
        String url = "";
        // A non-empty PCT_Server login property replaces the host:port part of the template;
        // otherwise a fixed fallback value is used.
        if (!TextUtils.isEmpty(SDKLoginMgr.getInstance().getPropertiesInfo("PCT_Server")))
        {
            url = "http://{pcthost}:{port}/pct_interface/rest/template/templateData/get/{menu_info_index}".replace("{pcthost}:{port}",
                SDKLoginMgr.getInstance().getPropertiesInfo("PCT_Server"));
        }
        else
        {
            url = "http://{pcthost}:{port}/pct_interface/rest/template/templateData/get/{menu_info_index}".replace("{pcthost}:{port}", "10.47.222.183:8080");
        }
        // With an empty code the menu index token stays in the URL unchanged.
        if (!TextUtils.isEmpty(mCode))
        {
            url = url.replace("{menu_info_index}", mCode);
        }
        LogEx.d("PCTVideoColumnViewFragment", "query HomePct detail info url=" + url);
        // The session cookie goes with the GET, and the response is handed to
        // ColumnDataReturnListener, which receives this fragment.
        http.setHeader("Cookie", CookieHelper.getCookie());
        http.startRequest(url, "Get", new ColumnDataReturnListener(this));
    }


    public void loadData2()
    {
        if (!TextUtils.isEmpty(columnCode) && !loading)
        {
            // Clears any earlier no-more-data state so load-more works again after this load.
            refreshLayout.setNoMoreData(false);
            queryPctDetail(columnCode);
        }
    }

    /**
     * Ends a load. It changes views, so under Android's rules it must run on the UI thread.
     */
    final void onDataReady()
    {
        loading = false;
        dataLoaded = true;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Both finish calls run whether the load came from pull-to-refresh, load-more or the first
        // request, so whichever indicator is active gets closed.
        refreshLayout.finishRefresh();

        refreshLayout.finishLoadMore();

        if (loadingAnimation != null && loadingAnimation.isRunning())
        {
            loadingAnimation.stop();
        }
        loadingImage.setVisibility(View.GONE);
        // Example: if no cards were put into cardList, the empty layout shows and the list hides;
        // with three cards, the list shows instead.
        if (cardList.size() == 0)
        {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
