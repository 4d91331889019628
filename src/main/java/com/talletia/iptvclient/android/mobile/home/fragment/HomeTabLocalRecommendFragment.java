/*
 * Fetches recommended programs from a recommendation server and shows them as a three-column
 * poster grid inside a pull-to-refresh layout, or an empty view when nothing comes back.
 * onCreateView builds the views and the adapter, then attaches listeners and the user profile;
 * lazyLoad starts the first request behind a loading animation, and pull-to-refresh calls
 * refreshData. requestRecommendList builds the request parameters and hands them to the SDK with a
 * callback that holds this fragment. onRequestFinished resets the loading state and picks which
 * view to show. The isLoading flag blocks overlapping requests, and isDataLoaded stops lazyLoad
 * from loading again until the view is destroyed.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.recommend.SDKRecommendMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.decoration.GridSpaceItemDecoration;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTabLocalRecommendFragment extends HomeTabBaseFragment {
    /**
     * Sent as re_num on every request, so each refresh asks for up to this many records; it is a
     * String because all parameter values are strings.
     */
    private final String recommendCount = "64"; // 每次向服务器请求的记录数
    AnimationDrawable loadingAnimation;

    private SmartRefreshLayout refreshLayout; // 刷新布局

    private ImageView loadingImage;
    private RecyclerView recyclerView; // 展示视频的列表
    private RelativeLayout emptyView; // EmptyView

    VideoPosterAdapter adapter; // 视频列表适配器
    ArrayList<ProgramBean> programList = new ArrayList<>(); // 视频推荐列表
    private UserProfile profile; // 用户身份的标识

    /**
     * Set true when a request starts and false in onRequestFinished; refreshData ignores calls
     * while it is true.
     */
    private boolean isLoading = false;
    /**
     * Set in onRequestFinished and cleared in onDestroyView, so a recreated view loads once more
     * on its next lazyLoad.
     */
    private boolean isDataLoaded = false;

    public HomeTabLocalRecommendFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localRecommendPage = inflater.inflate(R.layout.home_tab_recomend_layout, container, false);
        // initViews must come first: bindListeners uses refreshLayout and adapter, and
        // requestRecommendList later needs the profile set by initProfile.
        initViews(localRecommendPage);
        bindListeners();
        initProfile();
        return localRecommendPage;
    }

    private void initProfile() {
        profile = new UserProfile(activity);
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new HomeTabLocalRecommendRefreshListener(this));

        adapter.setClickListener(new HomeTabLocalRecommendItemClickListener(this));
    }

    /**
     * Package-private so the helper listener classes can call it; it opens HostActivity with
     * fragmenttype "seriesdetail" and the program and column codes.
     */
    void openSeriesDetail(String programCode, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent intent = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype", "seriesdetail");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    void openMovieDetail(String programCode, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent intent = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype", "moviedetail");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Clears the shared list and resets the no-more-data flag before asking again, so the new
     * results replace the old ones instead of being appended.
     */
    final void refreshData() {
        if (!isLoading) {
            programList.clear();
            refreshLayout.setNoMoreData(false);
            requestRecommendList();
        }
    }

    private void initViews(View contentView) {
        loadingImage = (ImageView) contentView.findViewById(R.id.img_animation_loading);
        ViewUtils.adaptView(loadingImage);
        // The drawable of this ImageView must be an AnimationDrawable or the cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The dimension resource is in pixels and is converted to dp before it is passed to the
        // refresh layout.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // Auto load-more is off and no-more-data is set here and again after each request, so new
        // data arrives only through a pull-to-refresh.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setNoMoreData(true);
        recyclerView = contentView.findViewById(R.id.rv_video);
        emptyView = contentView.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyView.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyView.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyView.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyView.findViewById(R.id.refresh_image));
        emptyView.setVisibility(View.GONE);

        // Replaces the field's initial list; the adapter is built on this same instance, so
        // whatever later fills programList is what it has to show.
        programList = new ArrayList<>();
        adapter = new VideoPosterAdapter(activity, programList);

        // Three columns; the span lookup may give some items a wider span.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setSpanSizeLookup(new HomeTabLocalRecommendSpanSizeLookup(this, gridLayoutManager));
        recyclerView.setLayoutManager(gridLayoutManager);

        // The column count matches the layout manager's three spans, with a 6dp gap converted to
        // pixels.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtils.dip2px(activity, 6F), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        ViewUtils.adaptView(recyclerView);
    }


    /**
     * 发送请求到服务端请求推荐列表。
     */
    private void requestRecommendList() {
        this.isLoading = true;
        HashMap params = new HashMap<>();
        params.put("re_num", this.recommendCount);
        // Uses the configured CP code when it is set, otherwise a fixed default.
        if (!TextUtils.isEmpty(UiFrameConfig.getValue("Recommend_Server_CpCode"))) {
            params.put("cpcode", UiFrameConfig.getValue("Recommend_Server_CpCode"));
        } else {
            params.put("cpcode", "120000000020");
        }
        params.put("bocode", "001");
        params.put("mediaservices", "2");
        params.put("columncode", "");
        params.put("contentcode", "");
        params.put("programcode", "");
        params.put("contenttype", "1,14");
		params.put("langtype", StringResolver.getString(R.string.common_eng)); // 英语
        String  userLevel = UiFrameConfig.getValue("LimitLevel");
        // An unset LimitLevel is sent as an empty string rather than omitted.
        params.put("userlevel", TextUtils.isEmpty(userLevel) ? "" : userLevel);

        params.put("sid", "1");
        params.put("columnlock", "");
        params.put("algorithm", "4");

        String profileId = "";

        // Without a profile code the request uses usertype "0" and the SDK login user ID; with one
        // it uses usertype "1" and the profile code.
        if (TextUtils.isEmpty(profile.getProfileCode())) {
            params.put("usertype", "0");
            profileId = SDKLoginMgr.getInstance().getUserID();
            params.put("usercode", profileId);
        } else {
            params.put("usertype", "1");
            params.put("usercode", profile.getProfileCode());
        }

        LogEx.d(HomeTabLocalRecommendFragment.class.getSimpleName(), "profileid " + profile.getProfileCode());
        SDKRecommendMgr mgr = new SDKRecommendMgr();
        String serverDomain = ServerAddress.getInstance().getRecommendServer();
        // With no recommendation server address the request ends at once, so the loading state
        // still resets; the list was cleared by refreshData, so the empty view shows.
        if (serverDomain == null) {
            onRequestFinished();
        } else {
            mgr.setServerDomain(serverDomain);
            LogEx.d(HomeTabLocalRecommendFragment.class.getSimpleName(), "Recommend_Server= " + ServerAddress.getInstance().getRecommendServer());
            LogEx.d(HomeTabLocalRecommendFragment.class.getSimpleName(), "getCollaborateRankList =" + params.toString());
            mgr.getCollaborateRankList(params, new CollaborateRankCallback(this));
        }
    }

    /**
     * 请求结束后，恢复刷新状态并切换列表与空视图的显示
     */
    final void onRequestFinished() {
        // Re-enables refresh and load-more, which lazyLoad turned off during the first load.
        isLoading = false;
        isDataLoaded = true;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(true);
        // The animation is dropped after stopping; lazyLoad fetches it again from loadingImage if
        // it needs it.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        loadingImage.setVisibility(View.GONE);
        // The choice depends only on the list size: with 0 items the empty view shows, otherwise
        // the grid does.
        if (programList.size() == 0) { // 显示emptyview
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void lazyLoad() {
        // Runs only before the first load has finished and only after onCreateView, since
        // loadingImage and refreshLayout are null until then.
        if (!isDataLoaded) {
            if (loadingAnimation == null && loadingImage != null) {
                loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            }
            if (loadingAnimation != null && refreshLayout != null) {
                // If a request is already running, refreshData does nothing, but the animation and
                // the disabled refresh still apply until that request finishes.
                refreshData();
                loadingImage.setVisibility(View.VISIBLE);
                loadingAnimation.start();
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are recreated on the next onCreateView, so the data has to load again.
        isDataLoaded = false;
    }

    @Override
    public void onDestroy() {
        // Empties the list shared with the adapter before the references are dropped.
        if (programList != null) {
            programList.clear();
        }
        programList = null;
        adapter = null;
        loadingAnimation = null;
        super.onDestroy();
    }
}
