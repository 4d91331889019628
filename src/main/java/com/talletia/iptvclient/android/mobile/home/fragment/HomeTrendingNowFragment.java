/*
 * Shows a "trending now" list that merges live-TV and on-demand items fetched from a
 * recommendation server, with pull-to-refresh and an empty-state view. When the tab is shown and
 * nothing is loaded yet, lazyLoad starts the loading animation and loadData, which sends two POST
 * requests to the same endpoint with content type "2" and "1". The response handlers are separate
 * classes that reach back through the static bridge methods to fill posters, ask for current
 * programmes, check broadcast windows and fetch on-demand details. updateList merges tvItems and
 * vodItems into the adapter's list, and finishRefresh switches between list and empty view.
 * onCreateView must run before onActivityCreated, because initAdapter uses the RecyclerView and
 * creates the date format that isInBroadcastTime parses with.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.ProgramDetail;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.ProgramInfo;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.home.adapter.TrendingNowAdapter;
import com.talletia.iptvclient.common.prevue.PrevueItem;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HomeTrendingNowFragment extends HomeTabBaseFragment {

    private final String tag = "HomeTrendingNowFragment";

    private View rootView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;//加载无数据的界面

    /**
     * Set to null after it stops in finishRefresh, so lazyLoad reads the drawable from
     * loadingImage again before the next load.
     */
    AnimationDrawable loadingAnimation;
    private ImageView loadingImage;//加载中显示的菊花
    /**
     * This class only reads tvItems and vodItems; it merges them in updateList and clears them in
     * onDestroy.
     */
    ArrayList<ProgramInfo> tvItems, vodItems;
    /**
     * The same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<ProgramInfo> trendingItems;
    ArrayList<PrevueItem> prevueItems;
    ArrayList<ProgramDetail> programDetails;
    TrendingNowAdapter adapter;
    ExecutorService executor;

    /**
     * Created in initAdapter with the pattern "yyyy.MM.dd HH:mm:ss" and null before
     * onActivityCreated; begintime and endtime must use this pattern.
     */
    private SimpleDateFormat dateFormat;
    private final int initialCount = 0;
    private final String tvContentType = "2";
    private final String vodContentType = "1";
    private String serverAddress = "http://203.0.113.10:5080";

    /**
     * True once a load has finished; lazyLoad skips loading while it is set, and onTabUnselected
     * clears it so the tab reloads when shown again.
     */
    private boolean loaded = false;
    /**
     * Set by requestTvList and cleared in finishRefresh; loadData starts no new requests while it
     * is true.
     */
    private boolean requesting = false;

    /**
     * The handler and the two runnables each get this fragment; onDestroy removes the handler's
     * pending messages and callbacks.
     */
    Handler handler = new TrendingNowHandler(this);
    Runnable prevueMatcher = new TrendingNowPrevueMatcher(this);
    Runnable vodInfoMatcher = new VodInfoMatcher(this);

    // Static bridges that let the listener classes of this package reach the private helpers.
    static void addTrendingItem(HomeTrendingNowFragment fragment, ProgramInfo info) {
        fragment.fillPoster(info);
    }

    static void requestTrendingDetails(HomeTrendingNowFragment fragment, String channels) {
        fragment.queryCurrentPrevue(channels);
    }

    static void requestVideoListInfo(HomeTrendingNowFragment fragment, String contentCodes, String columnCodes) {
        fragment.queryVideoListInfo(contentCodes, columnCodes);
    }

    /**
     * Passes on the ParseException that dateFormat throws for a badly formatted begintime or
     * endtime.
     */
    static boolean isBroadcastingNow(HomeTrendingNowFragment fragment, JSONObject object) throws ParseException {
        return fragment.isInBroadcastTime(object);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later call returns the same tree, and initViews and
        // initListeners run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_trending_now_fragment_layout, container, false);
            initViews(rootView);
            initListeners();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so recyclerView is already set; each call creates a new item
        // list, executor and adapter.
        initAdapter();
    }

    private void initAdapter() {
        trendingItems = new ArrayList<>();
        // No core threads; worker threads end after sixty idle seconds.
        executor = new ThreadPoolExecutor(0, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TrendingNowAdapter(activity, trendingItems);
        // The list stays hidden until finishRefresh chooses between it and the empty layout.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new TrendingNowRefreshListener(this));
    }

    final void loadData() {
        // Both requests start together; the requesting flag set in requestTvList stops a second
        // refresh from sending duplicate requests.
        if (!requesting) {
            requestTvList();
            requestVodList();
        }
    }


    private void initViews(View view) {
        loadingImage = (ImageView) view.findViewById(R.id.img_animation_loading);
        ViewUtils.adaptView(loadingImage);
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The dimension resources are in pixels and are converted to dp before being passed to the
        // height setters.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // Load-more is turned off, so pull-down refresh is the only gesture.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyvew_video);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        emptyLayout.setVisibility(View.GONE);
        ViewUtils.adaptView(recyclerView);
    }

    private void requestTvList() {
        requesting = true;
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        if (!TextUtils.isEmpty(ServerAddress.getInstance().getRecommendServer())) {
            serverAddress = ServerAddress.getInstance().getRecommendServer();
        }
        String url = "http://{epgdomain}/udas/rest/query/realtimethot".replace("http://{epgdomain}", serverAddress);
        LogEx.d(tag, "TrendingNowTvList strUrl=" + url);
        request.setBody(buildRequestBody("2").toString());
        request.startRequest(url, "POST", new TrendingNowTvListCallback(this));
    }

    /**
     * Copies the poster list of the first cached channel whose channel code equals the item's
     * content-type value and stops there; with no cache or no match the item is left unchanged.
     */
    private void fillPoster(ProgramInfo info) {
        ArrayList<Channel> channels = ChannelCache.getInstance().getChannels();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                if (TextUtils.equals(channels.get(i).getChannelcode(), info.getContentType())) {
                    info.setPosterFileList(channels.get(i).getPosterimage());
                    return;
                }
            }
        } else {
            LogEx.d(tag, "getTVChannelList is null" + " waiting for EventBus(TvDataQueryFinishedEvent) to Rrefresh");
        }
    }


    /**
     * The list is cleared and the adapter told before refilling, so it never shows stale rows; TV
     * items always come before on-demand ones, e.g. 3 TV and 2 on-demand items give 5 rows with
     * the TV rows first.
     */
    final void updateList() {
        trendingItems.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        if (tvItems != null && tvItems.size() > 0) {
            trendingItems.addAll(tvItems);
            if (vodItems != null && vodItems.size() > 0) trendingItems.addAll(vodItems);
        } else if (vodItems != null && vodItems.size() > 0) {
            trendingItems.addAll(vodItems);
        }
        finishRefresh();
    }

    /**
     * Ends a load whatever its result: it clears requesting, marks the tab loaded and turns
     * pull-to-refresh back on after lazyLoad turned it off.
     */
    private void finishRefresh() {
        requesting = false;
        loaded = true;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        loadingImage.setVisibility(View.GONE);
        // An empty merged list, for example when both sources return nothing, shows the
        // pull-to-refresh hint instead of the list.
        if (trendingItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Same endpoint as requestTvList but with content type "1" and its own response listener.
     */
    private void requestVodList() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        if (!TextUtils.isEmpty(ServerAddress.getInstance().getRecommendServer())) {
            serverAddress = ServerAddress.getInstance().getRecommendServer();
        }
        String url = "http://{epgdomain}/udas/rest/query/realtimethot".replace("http://{epgdomain}", serverAddress);
        request.setBody(buildRequestBody("1").toString());
        request.startRequest(url, "POST", new TrendingNowTvListListener(this));
    }

    private void queryCurrentPrevue(String channels) {
        // A null or empty channel string sends no request, so no programme data arrives for that
        // call.
        if (!TextUtils.isEmpty(channels)) {
            LogEx.d(tag, "sdkGetTVListCurrentPrevue strChannels=" + channels);
            SDKPrevueMgr prevueMgr = new SDKPrevueMgr();
            HashMap<String, String> params = new HashMap<>();
            params.put("channelcodes", channels);
            prevueMgr.getCurrentPrevue(params, new TrendingNowPrevueListener(this));
        }
    }

    /**
     * Both ends are inclusive: a current time equal to begintime or endtime counts as on air, and
     * a missing field gives false without parsing.
     */
    private boolean isInBroadcastTime(JSONObject object) throws ParseException {
        boolean result = false;
        if (object != null && !TextUtils.isEmpty(object.optString("begintime")) && !TextUtils.isEmpty(object.optString("endtime"))) {
            Date startTime = dateFormat.parse(object.optString("begintime"));
            Date endTime = dateFormat.parse(object.optString("endtime"));
            Date currentTime = TimeUtil.getNow();
            if (!currentTime.before(startTime) && !currentTime.after(endTime)) {
                result = true;
            }
        }
        return result;
    }

    private void queryVideoListInfo(String contentCodes, String columnCodes) {
        // The template prefix is replaced by the EPG base URL from CookieHelper, and the codes are
        // appended as query values as given, with mediaservices left empty.
        String url = "http://{epgdomain}/iptvepg/{frame}/sdk_getcontentbatch.jsp"
                .replace("http://{epgdomain}/iptvepg/{frame}/", CookieHelper.getEpgBaseUrl());
        url += "?columncodes=" + columnCodes + "&contentcodes=" + contentCodes + "&mediaservices=";
        LogEx.d(tag, "sdkQueryVideoListInfo   url   " + url);
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The session cookie goes with the request in a header.
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setHeader("charset", "gbk");
        request.startRequest(url, "Get", new VodInfoListListener(this));
    }

    /**
     * Builds the recommendation query for the top five items: type "2" sends an empty cpcode, and
     * any other type is sent as content type "1" with the configured cpcode.
     */
    private JSONObject buildRequestBody(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topn", "5");
            if (TextUtils.equals(type, "2")) {
                jsonObject.put("contenttype", "2");
                jsonObject.put("cpcode", "");
            } else {
                jsonObject.put("contenttype", "1");
                jsonObject.put("cpcode", UiFrameConfig.getValue("Recommend_Server_CpCode"));
            }
            UiFrameConfig.getValue("TeamID");
            jsonObject.put("teamid", "");
            String lauguageType = UiFrameConfig.getValue("Recomend_LangType");

            // A configured language type is used when present; otherwise the common_eng string
            // resource is sent.
            if (!TextUtils.isEmpty(lauguageType)) {
                LogEx.d(tag, "lauguageType=" + lauguageType);
                jsonObject.put("langtype", lauguageType);
            } else {
                LogEx.d(tag, "lauguageType=" + StringResolver.getString(R.string.common_eng));
                jsonObject.put("langtype", StringResolver.getString(R.string.common_eng));
            }
            jsonObject.put("sid", "2");
            // The system time is formatted as yyyyMMddHHmmss and DateUtil converts it to UTC in
            // the same pattern for the utctime field.
            String sysTime = TimeUtil.format(TimeUtil.getSysTime(), "yyyyMMddHHmmss");
            LogEx.d(tag, "sysTime=" + sysTime);
            jsonObject.put("utctime", DateUtil.formatDateUtc(sysTime, "yyyyMMddHHmmss", "yyyyMMddHHmmss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogEx.d(tag, "TrendingNowList getRequertBody=" + jsonObject.toString());
        return jsonObject;
    }

    @Override
    protected void onTabUnselected() {
        super.onTabUnselected();
        // Clearing loaded makes the next lazyLoad fetch fresh data.
        loaded = false;
    }

    @Override
    public void lazyLoad() {
        // Loading starts only when both the animation and the refresh layout exist, i.e. after
        // initViews; otherwise the call does nothing, and loaded stays false so a later call can
        // try again.
        if (!loaded) {
            if (loadingAnimation == null && loadingImage != null) {
                loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            }
            if (loadingAnimation != null && refreshLayout != null) {
                loadData();
                loadingImage.setVisibility(View.VISIBLE);
                loadingAnimation.start();
                // Pull-to-refresh stays off during the first load until finishRefresh turns it
                // back on.
                refreshLayout.setEnableRefresh(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) adapter = null;
        if (trendingItems != null) {
            trendingItems.clear();
            trendingItems = null;
        }
        if (tvItems != null) {
            tvItems.clear();
            tvItems = null;
        }
        if (handler != null) {
            // A null token removes every pending message and callback, so none runs after the
            // fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (prevueItems != null) {
            prevueItems.clear();
            prevueItems = null;
        }
        if (programDetails != null) {
            programDetails.clear();
            programDetails = null;
        }
        loadingAnimation = null;
        super.onDestroy();
    }
}
