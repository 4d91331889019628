/*
 * Shows a pull-to-refresh list of trending programmes, either TV or VOD depending on the
 * "Type_List" argument. onActivityCreated builds the list, adapter and date format, then
 * requestTrendingList POSTs a JSON body to the recommend server and passes a listener that
 * receives the answer. The static methods at the top let other classes in this package reach the
 * private helpers: channel poster lookup, current-programme query, content batch query and
 * play-time check. Those helpers start further requests with their own listeners. finishRefresh
 * ends the cycle by clearing the loading flag and choosing between the list and the empty view.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.swipeback.SwipeBackLayout;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.ProgramInfo;
import com.talletia.iptvclient.android.common.javabean.ProgramDetail;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.home.adapter.TrendingNowMoreAdapter;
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

public class HomeTrendingNowMoreFragment extends SupportFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created in initRecyclerView and handed to the adapter as the same object, so changing it and
     * then calling notifyDataSetChanged updates the screen. It is null again after onDestroy.
     */
    ArrayList<ProgramInfo> trendingItems;
    ArrayList<PrevueItem> contentItems;
    ArrayList<ProgramDetail> columnItems;
    TrendingNowMoreAdapter adapter;
    /**
     * Core size is zero and the queue is unbounded. A ThreadPoolExecutor adds threads past the
     * first only when the queue refuses a task, so tasks run one at a time on a thread that exits
     * after 60 idle seconds.
     */
    ExecutorService executor;
    private RelativeLayout emptyLayout;
    private View rootView;
    /**
     * Assigned in initRecyclerView, so isInPlayTime must not be reached before onActivityCreated.
     */
    private SimpleDateFormat dateFormat;
    private final String TAG = "HomeTrendingNowMoreFragment";
    private final int pageIndex = 0;
    /**
     * "2" selects the TV title and contenttype 2. Any other value, including null from a missing
     * argument, takes the VOD path.
     */
    String type = "1";
    /**
     * Default host, used only while ServerAddress has no recommend server.
     */
    private String epgHost = "http://203.0.113.10:5080";
    Handler handler = new MoreFragmentHandler(this);
    /**
     * Set when a trending request starts and cleared by finishRefresh. loadDataIfIdle reads it so
     * that a second pull does not start an overlapping request.
     */
    private boolean loading = false;
    Runnable delayedTask = new MoreTrendingNowPrevueMatcher(this);
    Runnable retryTask = new MoreVodInfoMatcher(this);

    // Static bridges that let the listener classes of this package reach the private helpers.
    static void addTrendingItem(HomeTrendingNowMoreFragment fragment, ProgramInfo programInfo) {
        fragment.fillChannelPoster(programInfo);
    }

    static void requestTrendingDetails(HomeTrendingNowMoreFragment fragment, String channels) {
        fragment.queryCurrentPrevue(channels);
    }

    static void requestVideoList(HomeTrendingNowMoreFragment fragment, String contentCodes, String columnCodes) {
        fragment.queryVideoList(contentCodes, columnCodes);
    }

    static boolean isPlayingNow(HomeTrendingNowMoreFragment fragment, JSONObject object) throws ParseException {
        return fragment.isInPlayTime(object);
    }

    public HomeTrendingNowMoreFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString returns null when the key is absent, which then counts as the VOD type.
        if (getArguments() != null) {
            type = getArguments().getString("Type_List");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so initViews and initListeners run
        // only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_trending_now_more_fragment_layout, container, false);
            initViews(rootView);
            initListeners();
        }
        // Wrapped for swipe-back on every call, including calls that reuse the cached root view.
        return attachSwipeBackWithLevel(rootView, SwipeBackLayout.EdgeLevel.MED);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogEx.d(TAG, "onActivityCreated");
        // The list, adapter and date format must exist before the request, because the response
        // path fills the list and parses times.
        initRecyclerView();
        requestTrendingList();
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new MoreFragmentRefreshListener(this));
    }

    /**
     * Reload entry for package classes; it does nothing while a request is in flight.
     */
    final void loadDataIfIdle() {
        if (!loading) {
            requestTrendingList();
        }
    }

    private void initViews(View view) {
        // The spacer takes the status bar height, or 60 pixels when the util reports zero or less.
        TextView tvTop = (TextView) view.findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        if (statusBarHeight <= 0) {
            statusBarHeight = 60;
        }
        tvTop.setHeight(statusBarHeight);
        tvTop.setVisibility(View.VISIBLE);
        View rlTitle = view.findViewById(R.id.title_rlayout);
        Button btnBack = (Button) view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new MoreFragmentClickListener(this));
        TextView tvTitle = (TextView) view.findViewById(R.id.title_txt);
        if (TextUtils.equals("2", this.type)) {
            tvTitle.setText(StringResolver.getString(R.string.home_trending_now_tv_title));
        } else {
            tvTitle.setText(StringResolver.getString(R.string.home_trending_now_vod_title));
        }
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The dimension is in pixels while these setters take dp, hence px2dip. Tablets get the
        // larger header height.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // Load-more is switched off entirely, so pull-down refresh is the only way to reload the
        // list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyvew_video);
        View llPullRefresh = view.findViewById(R.id.ll_pullrefresh);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        View imgPullRefreshIcon = view.findViewById(R.id.img_pullrefresh_icon);
        View txtPullRefresh = view.findViewById(R.id.txt_pullrefresh);
        View refreshImage = view.findViewById(R.id.refresh_image);
        ViewUtils.adaptView(rlTitle);
        ViewUtils.adaptView(btnBack);
        ViewUtils.adaptView(tvTitle);
        ViewUtils.adaptView(llPullRefresh);
        ViewUtils.adaptView(imgPullRefreshIcon);
        ViewUtils.adaptView(txtPullRefresh);
        ViewUtils.adaptView(refreshImage);
        // Stays hidden until finishRefresh sees an empty list.
        emptyLayout.setVisibility(View.GONE);
        ViewUtils.adaptView(recyclerView);
    }

    private void requestTrendingList() {
        // Stays true until finishRefresh runs.
        loading = true;
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // Once a recommend server is configured it replaces epgHost, and later requests keep it.
        if (!TextUtils.isEmpty(ServerAddress.getInstance().getRecommendServer()))
            epgHost = ServerAddress.getInstance().getRecommendServer();

        String url = "http://{epgdomain}/udas/rest/query/realtimethot".replace("http://{epgdomain}", epgHost);
        JSONObject params = buildRequestBody(this.type);
        request.setBody(params.toString());
        request.startRequest(url, "POST", new MoreTrendingNowTvListListener(this));


    }

    /**
     * Matches the item's content type against cached channel codes. The first match copies that
     * channel's poster list into the item in place, and no match leaves the item unchanged.
     */
    private void fillChannelPoster(ProgramInfo programInfo) {

        ArrayList<Channel> tvChannels = ChannelCache.getInstance().getChannels();
        if (tvChannels != null) {
            for (int i = 0; i < tvChannels.size(); i++) {
                if (TextUtils.equals(tvChannels.get(i).getChannelcode(), programInfo.getContentType())) {
                    programInfo.setPosterFileList(tvChannels.get(i).getPosterimage());
                    break;
                }
            }
        } else {
            LogEx.d(TAG, "getTVChannelList is null waiting for EventBus(TvDataQueryFinishedEvent) to Rrefresh");
        }

    }


    /**
     * Touches views, so it must run on the main thread. It re-enables refresh and stops both
     * header and footer animations.
     */
    final void finishRefresh() {
        loading = false;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list, as after onDestroy, falls to the else branch and shows the recycler rather
        // than the empty view.
        if (trendingItems != null && trendingItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    private void queryCurrentPrevue(String channels) {
        // Null or empty input returns before any request, so no prevue listener is created.
        if (TextUtils.isEmpty(channels)) {
            return;
        }
        LogEx.d(TAG, "sdkGetTVListCurrentPrevue strChannels=" + channels);

        SDKPrevueMgr prevueMgr = new SDKPrevueMgr();
        HashMap<String, String> hashMap = new HashMap<>();
        // The whole channel string goes under the single "channelcodes" key.
        hashMap.put("channelcodes", channels);

        prevueMgr.getCurrentPrevue(hashMap, new MoreTrendingNowPrevueListener(this));

    }

    // True when the current time lies within [begintime, endtime] of the given content.
    private boolean isInPlayTime(JSONObject contentDetailJsonObj) throws ParseException {

        // optString yields "" for a missing key, so an absent or empty begintime or endtime counts
        // as not playing.
        if (contentDetailJsonObj == null || TextUtils.isEmpty(contentDetailJsonObj.optString("begintime"))
                || TextUtils.isEmpty(contentDetailJsonObj.optString("endtime"))) {
            return false;
        }

        // Times must match "yyyy.MM.dd HH:mm:ss". Any other form throws ParseException to the
        // caller.
        Date fromDate = dateFormat.parse(contentDetailJsonObj.optString("begintime"));
        Date toDate = dateFormat.parse(contentDetailJsonObj.optString("endtime"));
        Date nowTime = TimeUtil.getNow();
        // Both bounds are inclusive: a current time equal to begintime or endtime still returns
        // true.
        if (nowTime.before(fromDate) || nowTime.after(toDate)) {
            return false;
        } else {
            return true;
        }
    }


    private void queryVideoList(String ccCode, String columnCode) {
        String basePath = CookieHelper.getEpgBaseUrl();
        // The base URL from CookieHelper replaces the whole placeholder prefix, so it must end
        // with a slash for the JSP name to join correctly.
        String url = "http://{epgdomain}/iptvepg/{frame}/sdk_getcontentbatch.jsp".replace("http://{epgdomain}/iptvepg/{frame}/", basePath);
        // Both code lists are appended exactly as given, and mediaservices is sent empty.
        final String allURL = url + "?columncodes=" + columnCode + "&contentcodes=" + ccCode + "&mediaservices=";
        LogEx.d(TAG, "sdkQueryVideoListInfo   url   " + allURL);
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // Sends the session cookie with the request.
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setHeader("charset", "gbk");
        request.startRequest(allURL, "Get", new MoreVodInfoListListener(this));
    }


    /**
     * Every value is put as a string. Any exception, for example from time formatting, is printed,
     * and the object is returned with only the keys set up to that point.
     */
    private JSONObject buildRequestBody(String typeList) {
        JSONObject params = new JSONObject();
        try {
            // The server is asked for at most 20 items.
            params.put("topn", "20");
            // TV requests send an empty cpcode. VOD requests send the configured CP code, or an
            // empty one when none is set.
            if (TextUtils.equals(typeList, "2")) {
                params.put("contenttype", "2");
                params.put("cpcode", "");
            } else {
                params.put("contenttype", "1");
                String cpCode = UiFrameConfig.getValue("Recommend_Server_CpCode");
                if (!TextUtils.isEmpty(cpCode)) {
                    params.put("cpcode", cpCode);
                } else {
                    params.put("cpcode", "");
                }
            }
            UiFrameConfig.getValue("TeamID");
            params.put("teamid", "");
            // Falls back to the localized common_eng string when no language type is configured.
            String lauguageType = UiFrameConfig.getValue("Recomend_LangType");
            if (!TextUtils.isEmpty(lauguageType)) {
                LogEx.d(TAG, "lauguageType=" + lauguageType);
                params.put("langtype", lauguageType);
            } else {
                LogEx.d(TAG, "lauguageType=" + StringResolver.getString(R.string.common_eng));
                params.put("langtype", StringResolver.getString(R.string.common_eng));
            }
            params.put("mediaservices", "2");
            params.put("sid", "2");

            // System time is formatted as yyyyMMddHHmmss, then converted to UTC in the same
            // pattern for utctime.
            String sysTime = TimeUtil.format(TimeUtil.getSysTime(), "yyyyMMddHHmmss");
            LogEx.d(TAG, "sysTime=" + sysTime);
            String utcTime = DateUtil.formatDateUtc(sysTime, "yyyyMMddHHmmss", "yyyyMMddHHmmss");
            params.put("utctime", utcTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private void initRecyclerView() {
        trendingItems = new ArrayList<>();
        executor = new ThreadPoolExecutor(0, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter shares trendingItems rather than holding its own copy.
        adapter = new TrendingNowMoreAdapter(activity, trendingItems);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    }

    @Override
    public void onDestroy() {
        // finishRefresh checks the adapter for null, so a late callback after this point skips the
        // notify.
        if (adapter != null) {
            adapter = null;
        }

        if (trendingItems != null) {
            // Cleared before being dropped, so anything still holding the same list object also
            // sees it empty.
            trendingItems.clear();
            trendingItems = null;
        }

        if (handler != null) {
            // A null token removes every pending message and callback, so nothing posted to this
            // handler runs after destroy.
            handler.removeCallbacksAndMessages(null);
        }

        if (contentItems != null) {
            contentItems.clear();
            contentItems = null;
        }

        if (columnItems != null) {
            columnItems.clear();
            columnItems = null;
        }

        super.onDestroy();
    }
}
