/*
 * Builds and refreshes the home tab's scrollable content: a fixed sequence of sections (big
 * banner, recent, today's prevue, magazine, recommended channel, VOD and TVOD columns, ads,
 * subscriptions) followed by dynamic horizontal column rows that are added in batches of two.
 * Starting a section's load clears its ready flag, and finishLoadIfReady ends the pull-to-refresh
 * only when every flag is true again. dataLoaded carries that result, so a full reload or a pull
 * refresh proceeds only after the previous load has completed. EventBus events for login, login
 * completion, subscription changes and recent updates trigger either a full reload or a reload of
 * one section.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.ScrollViewEx;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.recent.RecentUpdateEvent;
import com.talletia.iptvclient.android.common.eventbus.subscribe.OnlineSubscribeChangedEvent;
import com.talletia.iptvclient.android.common.eventbus.loaddata.LoginDoneEvent;
import com.talletia.iptvclient.android.common.javabean.column.DynamicColumnBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.HomeHorizontalView;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.HomeRecommendTVColumnView;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.HomeRecommendVODColumnView;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.TodayPrevueColumnView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.FootNoMoreView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeAdvertisementView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeHorizontalBigBannerView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeHorizontalRecentView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeRecommendTvodColumnView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.MagazineAndPlayView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.relativelayout.HomeNewVodSubscribeView;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeWonderfulFragment extends HomeTabBaseFragment {
    private final String TAG = "HomeWonderfulFragment";

    private ArrayList<HomeHorizontalView> horizontalViews;
    private HomeHorizontalBigBannerView bigBannerView;
    private HomeHorizontalRecentView recentView;
    private HomeRecommendVODColumnView vodColumnView;
    private HomeRecommendTVColumnView tvColumnView;
    private HomeRecommendTvodColumnView tvodColumnView;
    private HomeNewVodSubscribeView subscribeView;
    private TodayPrevueColumnView todayPrevueView;
    private HomeAdvertisementView advertisementView;

    private LinearLayout contentLayout;
    private FootNoMoreView footNoMoreView;
    private View rootView;

    private SmartRefreshLayout refreshLayout;
    private ArrayList<DynamicColumnBean> dynamicColumns;

    /**
     * Reset to 0 before each full reload and before a refresh that has no horizontal rows yet, so
     * each of those gets its own retry budget.
     */
    private int retryQueryTimes = 0; //查询底部栏目失败后重新查询的次数

    /**
     * Set to true on a successful LoginReturnEvent.
     */
    private boolean loginReturned = false;//当前页面的登录状态
    /**
     * Starts true so the first loadAllDataToView runs. finishLoadIfReady sets it false while any
     * section is still pending, which makes loadAllDataToView skip and refreshAllViews only close
     * the refresh header.
     */
    private boolean dataLoaded = true;

    /**
     * One flag per section, true meaning "nothing outstanding". They default to true so sections
     * that were never added do not block finishLoadIfReady. They are package-visible, so other
     * classes in this package can set them.
     */
    boolean bigBannerReady = true;
    boolean recentReady = true;
    boolean vodReady = true;
    boolean tvReady = true;
    boolean tvodReady = true;
    boolean advertisementReady = true;
    boolean subscribeReady = true;
    boolean horizontalReady = true;
    boolean prevueReady = true;
    boolean hasPendingUpdate = false;

    /**
     * Number of dynamic columns covered by the batches added so far. It is only reset by a
     * successful login, not by a plain reload.
     */
    private int loadedColumnCount = 0; //栏目增量刷新计数
    /**
     * Counts addVodColumnView calls and is never reset, so only the very first VOD column is added
     * with its divider line hidden.
     */
    private int vodColumnShownCount = 0; //当前已显示的点播栏目数量
    ImageView loadingImage;
    AnimationDrawable loadingAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated hierarchy is kept in rootView, so views, listeners and refresh settings are
        // built once per fragment instance and reused when the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_wonderful_fragment_layout,container, false);
            initViews(rootView);
            initRefreshListener();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, and this callback can run
        // more than once per fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadAllDataToView();
    }

    @Override
    public void lazyLoad() {

    }

    private void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new WonderfulRefreshListener(this));
    }

    private void initViews(View view){
        ScrollViewEx scrollView = (ScrollViewEx) view.findViewById(R.id.scHomeFragmentContent);
        // Listens on the view tree observer, so it is notified of scroll changes inside the
        // content scroll view.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new WonderfulScrollListener(this));
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        contentLayout = (LinearLayout) view.findViewById(R.id.home_content);
        com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(contentLayout);
        footNoMoreView = new FootNoMoreView(activity);
        com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(view.findViewById(R.id.ll_no_more));
        com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(view.findViewById(R.id.img_no_more));
        com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(view.findViewById(R.id.txt_no_more));
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The footer and header heights are read from dimension resources in pixels and converted
        // to dip before they are passed to the refresh layout. Tablets use the separate hd header
        // height.
        refreshLayout.setFooterHeight(com.talletia.iptvclient.android.common.util.DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(com.talletia.iptvclient.android.common.util.DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(com.talletia.iptvclient.android.common.util.DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // Only pull-down refresh is enabled. Load-more stays off and is marked as having no more
        // data, so rows are not appended by the refresh footer.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        loadingImage = (ImageView) view.findViewById(R.id.img_animation_loading);
        com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(loadingImage);
        // The cast requires the layout's loading image to hold an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
    }


    /**
     * Order of the add calls is the visual order in contentLayout, because each one appends to it
     * after removeAllViews has emptied it. Recent, today's prevue, magazine and subscribe sections
     * are added only when their config switch reads "1" (recent also requires a logged-in user).
     */
    private void loadAllDataToView() {
        if(dataLoaded){
            LogEx.d(TAG, "loadAllDataToView");
            contentLayout.removeAllViews();
            retryQueryTimes = 0;
            addBigBannerView(); //轮播大图
            if ("1".equals(ConfigMgr.readPropertie("isOpenRencent")) && LoginManager.isLoggedIn()) {
                addRecentView();
            }
            if ("1".equals(ConfigMgr.readPropertie("IsSupportToDayPrevue", "0"))) {
                addTodayPrevueView(); //今日预告
            }
            addMagazinePlayView();
            loadRecommendTitles();
            addAdvertisementView(); //广告条
            if ("1".equals(ConfigMgr.readPropertie("IsSupportOnlineSubscribe"))) {
                addSubscribeView(); //新点播订阅
            }
            loadDynamicColumns(); //底部横条网格栏目
        }
    }

    /**
     * Package-visible so it can be called again from other classes in this package; each call with
     * a non-empty list appends the next batch of rows. On an empty or null list the store is
     * queried again, but only while retryQueryTimes stays below 3: starting from 0, the first two
     * failures query again and the third gives up. Giving up marks the rows ready so the rest of
     * the page can still finish loading.
     */
    final void loadDynamicColumns() {
        dynamicColumns = com.talletia.iptvclient.android.common.data.ColumnListStore.getInstance().getDynamicColumnList();
        if (dynamicColumns == null || dynamicColumns.size() <= 0) {
            retryQueryTimes++;
            if (retryQueryTimes < 3) {
                com.talletia.iptvclient.android.common.data.ColumnListStore.getInstance().queryDynamicColumnList(new WonderfulColumnListBackListener(this));
            } else {
                LogEx.e(TAG, "getHomeDynamicColumnList faild!!! mRetryQueryTimes=" + retryQueryTimes);
                horizontalReady = true;
                finishLoadIfReady();
            }
        } else {
            LogEx.d(TAG, "mDynamicColumnList =" + dynamicColumns.size());
            addDynamicColumnViews();
        }
    }

    /**
     * Appends the next batch of at most two rows, advancing loadedColumnCount by two. When exactly
     * one column remains, the count is clamped to the list size and the batch shrinks to one. For
     * a list of 5 the calls add indices 0-1, then 2-3, then 4 (the count goes to 6, is clamped to
     * 5, and the size is odd), and a fourth call adds nothing because 7 exceeds 5. For a list of
     * 1, the first call clamps 2 to 1 and adds index 0.
     */
    private void addDynamicColumnViews() {
        //每次增量加载两个栏目
        int loadCount = 2;

        if(dynamicColumns != null) {
            if (horizontalViews == null) {
                horizontalViews = new ArrayList<>();
            }
            loadedColumnCount += loadCount;
            if (loadedColumnCount - loadCount + 1 == dynamicColumns.size()) {
                loadedColumnCount = dynamicColumns.size();
            }
            if (loadedColumnCount <= dynamicColumns.size()) {
                loadCount = (loadedColumnCount == dynamicColumns.size() && dynamicColumns.size() % 2 == 1) ? 1 : 2;
                // A two-column list always takes both rows in one batch.
                loadCount = dynamicColumns.size() == 2 ? 2 : loadCount;
                for (int i = loadedColumnCount - loadCount; i < loadedColumnCount; i++) {
                    HomeHorizontalView homeHorizontalView = new HomeHorizontalView(activity,
                            dynamicColumns.get(i), columnListener);
                    {
                        // Rows start hidden. horizontalReady is cleared even when contentLayout is
                        // null and the row is not tracked.
                        homeHorizontalView.setVisibility(View.GONE);
                        if (contentLayout != null) {
                            contentLayout.addView(homeHorizontalView);
                            horizontalViews.add(homeHorizontalView);
                        }
                        horizontalReady = false;
                        homeHorizontalView.refresh();
                    }
                }
            }
        }
    }

    /**
     * The channel and VOD titles are looked up through ServerAddress using keys taken from string
     * resources, while the TVOD title comes from UiFrameConfig. An empty title skips that column
     * entirely, leaving its ready flag untouched.
     */
    private void loadRecommendTitles() {
        String recommendTvTitle = ServerAddress.getInstance().getConfigValue(com.talletia.iptvclient.android.common.resource.text.StringResolver
                .getString(R.string.recommend_channel_title));
        if (!TextUtils.isEmpty(recommendTvTitle)) {
            addTvColumnView(recommendTvTitle);
        } else {
            LogEx.w(TAG, "getPortalProperty : Recommend_Channel_Title is null!");
        }
        String recommendVodTitle = ServerAddress.getInstance().getConfigValue(com.talletia.iptvclient.android.common.resource.text.StringResolver
                .getString(R.string.recommend_vod_title));
        if (!TextUtils.isEmpty(recommendVodTitle)) {
            addVodColumnView(recommendVodTitle);
        } else {
            LogEx.w(TAG, "getPortalProperty : Recommend_Video_Title is null!");
        }
        String recommendTvodTitle = com.talletia.iptvclient.common.uiframe.UiFrameConfig.getValue("Recommend_Tvod_Title");
        if(!TextUtils.isEmpty(recommendTvodTitle)){
            addTvodColumnView(recommendTvodTitle);
        } else {
            LogEx.w(TAG, "getPortalProperty : Recommend_Tvod_Title is null!");
        }
    }

    /**
     * Reuses the existing banner instance across reloads. Unlike the other sections it is added
     * visible.
     */
    private void addBigBannerView() {
        if (bigBannerView == null) {
            bigBannerView = new HomeHorizontalBigBannerView(activity, new HomeWonderfulBigBannerListener(this));
        }
        contentLayout.addView(bigBannerView);
        bigBannerReady = false;
        bigBannerView.loadBanners();
    }

    private void addRecentView() {
        if (recentView == null) {
            recentView = new HomeHorizontalRecentView(activity, new HomeWonderfulRecentListener(this));
        }
        recentView.setVisibility(View.GONE);
        contentLayout.addView(recentView);
        recentReady = false;
        recentView.loadRecent();
    }

    MagazineAndPlayView magazinePlayView;

    /**
     * Has no ready flag, so it never holds back finishLoadIfReady. It is added INVISIBLE so it
     * keeps its space in the layout, and a runnable is posted 500 ms later on the view itself.
     */
    private void addMagazinePlayView(){
        if("1".equals(ConfigMgr.readPropertie("IsSupportMagazineAndPlayList"))){
            if(magazinePlayView == null){
                magazinePlayView = new MagazineAndPlayView(activity);
            }
            magazinePlayView.setVisibility(View.INVISIBLE);
            contentLayout.addView(magazinePlayView);
            magazinePlayView.postDelayed(new HomeWonderfulShowBannerRunnable(this), 500);
        }
    }

    private void addAdvertisementView() {
        if (advertisementView == null) {
            advertisementView = new HomeAdvertisementView(activity, new HomeWonderfulAdvertisementListener(this));
        }
        contentLayout.addView(advertisementView);
        advertisementReady = false;
        advertisementView.loadAds();
    }

    /**
     * The instance is created with the first title only; later calls reuse it and ignore the new
     * title. The divider line is hidden only for the first call, because vodColumnShownCount is
     * never reset.
     */
    private void addVodColumnView(String title) {
        if (vodColumnView == null) {
            vodColumnView = new HomeRecommendVODColumnView(activity,
                    title, new HomeWonderfulVodColumnListener(this));
        }
        if(vodColumnShownCount == 0){
            vodColumnView.hideLine();
        } else {
            vodColumnView.showLine();
        }
        vodColumnShownCount++;
        vodColumnView.setVisibility(View.GONE);
        contentLayout.addView(vodColumnView);
        vodReady = false;
        vodColumnView.loadRecommendVods();
    }

    /**
     * As with the VOD column, the title passed here is only used when the view is first created.
     */
    private void addTvColumnView(String title) {
        if (tvColumnView == null) {
            tvColumnView = new HomeRecommendTVColumnView(activity, title,
                    new WonderfulRecommendTvColumnBackListener(this));
        }
        tvColumnView.setVisibility(View.GONE);
        contentLayout.addView(tvColumnView);
        tvReady = false;
        tvColumnView.loadData();
    }

    private void addTvodColumnView(String title){
        if(tvodColumnView == null){
            tvodColumnView = new HomeRecommendTvodColumnView(activity, title, new WonderfulRecommendTvodBackListener(this));
        }
        tvodColumnView.setVisibility(View.GONE);
        contentLayout.addView(tvodColumnView);
        tvodReady = false;
        tvodColumnView.loadRecommendList();
    }

    /**
     * Also called from OnlineSubscribeChangedEvent while the view is still attached. The parent
     * check avoids adding a child that already has a parent, which Android's ViewGroup rejects
     * with an exception. Both queries are started, and subscribeReady covers them as one flag.
     */
    private void addSubscribeView() {
        if (subscribeView == null) {
            subscribeView = new HomeNewVodSubscribeView(activity, new WonderfulNewVodSubscribeBackListener(this));
        }
        subscribeView.setVisibility(View.GONE);
        if (subscribeView.getParent() == null) {
            contentLayout.addView(subscribeView);
        }
        subscribeReady = false;
        subscribeView.queryOrders();
        subscribeView.loadUpcomingVods();
    }

    /**
     * A new view is created on every call rather than reused. The previous one is dropped by the
     * removeAllViews in loadAllDataToView.
     */
    private void addTodayPrevueView() {
        todayPrevueView = new TodayPrevueColumnView(activity, new WonderfulTodayPrevueBackListener(this));
        todayPrevueView.setVisibility(View.GONE);
        contentLayout.addView(todayPrevueView);
        prevueReady = false;
        todayPrevueView.loadPrevues();
    }

    /**
     * Package-visible so it can be called from other classes in this package. The footer is
     * removed and re-added so it always ends up as the last child, below any rows appended since
     * the last check. If any flag is still false, dataLoaded becomes false, which blocks reloads
     * and refreshes until a later call finds everything ready.
     */
    final void finishLoadIfReady() {
        if(bigBannerReady && recentReady
                && vodReady && tvReady && tvodReady
                && advertisementReady
                && subscribeReady && horizontalReady
                && prevueReady) {
            contentLayout.removeView(footNoMoreView);
            contentLayout.addView(footNoMoreView);
            dataLoaded = true;
            refreshLayout.finishRefresh();
        } else {
            dataLoaded = false;
        }
    }

    @Subscribe
    public void onEventMainThread(LoginReturnEvent loginReturnEvent) {
        LogEx.d(TAG, "recv LoginReturnEvent event");
        // Only result code "0" triggers a reload. That reload still runs only if dataLoaded is
        // true at this point.
        if(loginReturnEvent.getResultCode().equals("0")) {
            loginReturned = true;
            // The column batch counter starts over with the reload, so its rows are added again.
            loadedColumnCount = 0;
            loadAllDataToView();
        }
    }

    @Subscribe
    public void onEventMainThread(LoginDoneEvent event){
        LogEx.d(TAG,"TvDataQueryFinishedEvent event");
        // Only the recommended channel column is reloaded; its ready flag is not touched.
        if(tvColumnView != null){
            tvColumnView.refresh();
        }
    }

    @Subscribe
    public void onEventMainThread(OnlineSubscribeChangedEvent subscribeChangedEvent) {
        LogEx.d(TAG, "OnlineSubscribeChangedEvent event");
        // Re-checks the config switch, because the view may never have been created if
        // subscriptions were off at load time.
        if ("1".equals(ConfigMgr.readPropertie("IsSupportOnlineSubscribe"))) {
            addSubscribeView();
        }
    }

    @Subscribe
    public void onEventMainThread(RecentUpdateEvent recentUpdateEvent) {
        LogEx.d(TAG, "RecentUpdateEvent event");
        // Reloads the recent list without clearing recentReady, so this does not affect
        // finishLoadIfReady.
        if (recentView != null) {
            recentView.loadRecent();
        }
    }

    /**
     * Pull-to-refresh entry point. When the previous load has completed, it re-runs the load of
     * each section that exists and marks absent sections ready. If no horizontal rows were ever
     * added, it asks for dynamic columns again with a fresh retry budget. While a load is still
     * pending it only closes the refresh header.
     */
    final void refreshAllViews() {
        if(dataLoaded) {
            footNoMoreView.setVisibility(View.VISIBLE);
            if (bigBannerView != null) {
                bigBannerReady = false;
                bigBannerView.loadBanners();
            } else {
                bigBannerReady = true;
            }
            if (recentView != null) {
                recentReady = false;
                recentView.loadRecent();
            } else {
                recentReady = true;
            }
            if (todayPrevueView != null) {
                prevueReady = false;
                todayPrevueView.loadPrevues();
            } else {
                prevueReady = true;
            }
            if (vodColumnView != null) {
                vodReady = false;
                vodColumnView.loadRecommendVods();
            } else {
                vodReady = true;
            }
            if (tvColumnView != null) {
                tvReady = false;
                tvColumnView.loadData();
            } else {
                tvReady = true;
            }
            if(tvodColumnView != null) {
                tvodReady = false;
                tvodColumnView.loadRecommendList();
            } else {
                tvodReady = true;
            }
            if (advertisementView != null) {
                advertisementReady = false;
                advertisementView.loadAds();
            } else {
                advertisementReady = true;
            }
            if (subscribeView != null) {
                subscribeReady = false;
                subscribeView.queryOrders();
                subscribeView.loadUpcomingVods();
            } else {
                subscribeReady = true;
            }
            if (horizontalViews != null) {
                for (int i = 0; i < horizontalViews.size(); i++) {
                    // The flag is overwritten on every element, so it reflects the last element
                    // checked.
                    if (horizontalViews.get(i) != null) {
                        horizontalReady = false;
                        horizontalViews.get(i).refresh();
                    } else {
                        horizontalReady = true;
                    }
                }
            } else {
                retryQueryTimes = 0;
                loadDynamicColumns();
            }
        } else {
            refreshLayout.finishRefresh();
            footNoMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases and drops the banner, ad, subscribe and recommended column views, forgets the
     * horizontal rows, and then detaches everything from contentLayout.
     */
    private void releaseViews() {
        if (bigBannerView != null) {
            bigBannerView.release();
            bigBannerView = null;
        }
        if (advertisementView != null) {
            advertisementView.release();
            advertisementView = null;
        }
        if (subscribeView != null) {
            subscribeView.release();
            subscribeView = null;
        }
        if (tvColumnView != null) {
            tvColumnView.release();
            tvColumnView = null;
        }
        if (tvodColumnView != null) {
            tvodColumnView.release();
            tvodColumnView = null;
        }
        if (vodColumnView != null) {
            vodColumnView.release();
            vodColumnView = null;
        }
        if (horizontalViews != null) {
            horizontalViews.clear();
            horizontalViews = null;
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops event handlers from running on the views that releaseViews
        // sets to null.
        EventBus.getDefault().unregister(this);
        releaseViews();
        super.onDestroy();
    }

    /**
     * When isRunning is true, the magazine animation is stopped and banner auto-scroll is turned
     * on; when it is false, the magazine animation resumes and auto-scroll is turned off. Either
     * view is skipped if it has not been created.
     */
    public void switchBigBannerFilingState(boolean isRunning) {
        LogEx.d(TAG, "switchBigBannerViewFilingState");
        if(magazinePlayView != null){
            if(isRunning){
                magazinePlayView.stopAnimation();
            } else {
                magazinePlayView.resumeAnimation();
            }
        }
        if(bigBannerView != null){
            bigBannerView.setAutoScroll(isRunning);
        }
    }

    /**
     * Initialised with the fragment instance, so it exists before onCreateView. Every horizontal
     * row built in addDynamicColumnViews shares this one listener.
     */
    HomeHorizontalView.ColumnActionListener columnListener = new WonderfulHorizontalViewBackListener(this);
}
