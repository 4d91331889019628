/*
 * Shows a paged, three-column poster grid for one recommendation column and opens a movie or
 * series detail screen for a tapped item. The column code comes from the fragment arguments, and
 * lazyLoad starts the first load. requestPage posts a JSON query built by buildRequestParams to
 * the recommend server. handleResponse appends the parsed programs to the list the adapter shares,
 * and finishLoading clears the busy flag and chooses between the grid and the empty hint. The page
 * counter, the loading flag and videoItems are the state these steps share.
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
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.decoration.GridSpaceItemDecoration;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐自定义栏目
 */
public class HomeTabCustomFragment extends HomeTabBaseFragment {
    /**
     * 1-based page number sent as pagenum. reload resets it to 1, and handleResponse advances it
     * only on code 0000, so a failed page is requested again.
     */
    int page = 1;
    int totalPages = 0;
    /**
     * Sent as tagids. It comes from the "columncode" argument and stays null when there are no
     * arguments.
     */
    String columnCode;

    // 每页视频个数
    private final int pageSize = 24;

    /**
     * Default server prefix, with scheme and port. requestPage overwrites it with any non-empty
     * configured recommend server, and that value is kept for later requests.
     */
    private String epgDomain = "http://203.0.113.10:5080";

    // 下拉刷新组件
    private SmartRefreshLayout refreshLayout;
    // 视频列表
    private RecyclerView videoRecycler;
    // 视频列表的adapter
    VideoPosterAdapter videoAdapter;
    // 当前页面的内容
    private ArrayList<ProgramBean> videoItems = new ArrayList<ProgramBean>();
    // 页面显示的空布局提示（下拉刷新）
    private RelativeLayout emptyLayout;
    /**
     * Set in requestPage and cleared in finishLoading. reload ignores calls while it is set.
     */
    private boolean loading = false;
    private long lastRefreshTime = 0;
    // Set once the first load has finished, so lazyLoad only runs once
    private boolean dataLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            columnCode = args.getString("columncode");
            LogEx.d("HomeTabCustomFragment"," TabmColumnCode="+columnCode);
            LogEx.d("HomeTabCustomFragment", "HomeTab for Custorm");
        }

    }
    // 下拉刷新时的GIF（缓冲动画）
    AnimationDrawable loadingAnimation;
    private ImageView loadingImage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_tab_recomend_layout, container, false);
        // initViews must run first, because setListeners uses the refreshLayout and videoAdapter
        // that initViews creates.
        initViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Pull-down refresh, pull-up load-more and item taps each get a separate listener object built
     * with this fragment.
     */
    private void setListeners() {
        refreshLayout.setOnRefreshListener(new HomeTabCustomRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HomeTabCustomLoadMoreListener(this));
        videoAdapter.setClickListener(new HomeTabCustomItemClickListener(this));
    }

    /**
     * Needs the fragment to be attached, because getActivity() is dereferenced. itemName travels
     * under the column-code key.
     */
    void openSeriesDetail(String code, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE,
                        code);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE,
                        itemName);
        Intent intent = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype",
                         "seriesdetail");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Same as openSeriesDetail, except that fragmenttype is moviedetail.
     */
    void openMovieDetail(String code, String itemName){
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE,
                        code);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE,
                        itemName);
        Intent intent = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype",
                "moviedetail");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * 刷新栏目全部内容
     */
    final void reload() {
        // Stops a fresh reload from clearing the list while a page is still in flight.
        if(loading){
            return;
        }

        // handleResponse appends rather than replaces, so without this clear the first page would
        // land after the old items. Notifying now also removes the old posters at once.
        videoItems.clear();
        videoAdapter.notifyDataSetChanged();
        page = 1;

        // Resets any no-more-data state on the footer so that load-more works for the new list.
        refreshLayout.setNoMoreData(false);
        requestPage(columnCode,page);
    }

    private void initViews(View view) {
        loadingImage = (ImageView) view.findViewById(R.id.img_animation_loading);
        ViewUtils.adaptView(loadingImage);
        // The cast needs the layout's drawable to be an AnimationDrawable. lazyLoad fetches it
        // again if finishLoading has nulled it.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity,
                activity.getResources().getDimension(
                        R.dimen.refresh_footer_height)));

        if (BaseApp.isTablet(activity))
        {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity,
                    activity.getResources().getDimension(
                            R.dimen.refresh_header_height_hd)));
        }
        else
        {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity,
                    activity.getResources().getDimension(
                            R.dimen.refresh_header_height)));
        }
        // Reaching the end of the list does not fetch the next page unless the footer is pulled.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setNoMoreData(false);

        videoRecycler = (RecyclerView) view.findViewById(R.id.rv_video);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout
                .findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        emptyLayout.setVisibility(View.GONE);

        // The adapter is given this same list instance that handleResponse appends to, so new
        // items show after notifyDataSetChanged.
        videoItems = new ArrayList<ProgramBean>();
        videoAdapter = new VideoPosterAdapter(activity, videoItems);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setSpanSizeLookup(new HomeTabCustomSpanSizeLookup(this, manager));
        videoRecycler.setLayoutManager(manager);
        // Spacing of 6 dp converted to pixels, with the same column count of 3 as the layout
        // manager.
        videoRecycler.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtils.dip2px(activity, 6.0F), true));
        videoRecycler.setHasFixedSize(true);
        videoRecycler.setAdapter(videoAdapter);
        ViewUtils.adaptView(videoRecycler);
    }

    void requestPage(String column, int currentPage) {
        // Marked busy before the request is sent.
        loading = true;
        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();
        if (!TextUtils.isEmpty(ServerAddress.getInstance().getRecommendServer())) {
            epgDomain = ServerAddress.getInstance().getRecommendServer();
        }

        String urlTemplate = "http://{epgdomain}/udas/rest/query/programsbytag";

        String strUrl = urlTemplate.replace("http://{epgdomain}",
                epgDomain);
        LogEx.d("HomeTabCustomFragment",  "sdkQueryRecommend TAGProgram list  URL=" + strUrl);
        StringBuffer paramstrbuf = new StringBuffer();
        JSONObject objParam = this.buildRequestParams(column, currentPage);
        paramstrbuf.append(objParam.toString());
        httpRequest.setBody(paramstrbuf.toString());
        httpRequest.setHeader("Cookie", CookieHelper.getCookie());
        // The reply goes to a HomeTabCustomProgramCallback built with this fragment. The request
        // body is the parameter JSON as text and carries the CookieHelper cookie.
        httpRequest.startRequest(strUrl,
                "POST", new HomeTabCustomProgramCallback(this));
    }

    /**
     * Builds one page query: tag, page number, page size 24, language, team id, cp code, and fixed
     * values of "2" for mediaservices, sid and sorttype. A failing put is only printed, and the
     * partly filled object is still returned.
     */
    private JSONObject buildRequestParams(String columnId, int currentPage) {
        LogEx.d("HomeTabCustomFragment","getJsonParameters by page=" + currentPage);
        JSONObject jsParam = new JSONObject();
        String Recoment_language ;
        try {
            jsParam.put("tagids", columnId);
            jsParam.put("pagenum", currentPage);
            jsParam.put("pagesize", pageSize);


            Recoment_language = UiFrameConfig.getValue("Recomend_LangType");
            // Uses the configured language when it is non-empty and falls back to the common_eng
            // string otherwise.
            if(!TextUtils.isEmpty(Recoment_language)){
                LogEx.d("HomeTabCustomFragment","lauguageType="+Recoment_language);
                jsParam.put("langtype", Recoment_language);
            }else {
                LogEx.d("HomeTabCustomFragment","lauguageType="+ StringResolver.getString(R.string.common_eng));
                jsParam.put("langtype", StringResolver.getString(R.string.common_eng));
            }

            LogEx.d("HomeTabCustomFragment","MediaServices=2");

            jsParam.put("mediaservices", "2");
            jsParam.put("teamid", UiFrameConfig.getValue("TeamID"));
            jsParam.put("sid", "2");
            String cpCode = UiFrameConfig.getValue("Recommend_Server_CpCode");
            // A non-empty configured cp code takes priority over the built-in one.
            if (!TextUtils.isEmpty(cpCode)) {
                jsParam.put("cpcode", cpCode);
            } else {
                jsParam.put("cpcode", "120000000020");
            }
            jsParam.put("sorttype", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsParam;
    }

    /**
     * Never clears videoItems. Any parse failure is caught and logged, and programs added before
     * the failure stay in the list.
     */
    protected void handleResponse(JSONObject jsonres) {
        try {
            String code = jsonres.getString("code");

            // Only 0000 counts as success. Any other code logs errormsg and leaves page unchanged.
            if (code.equals("0000")) {

                JSONObject orgRootObj = jsonres.getJSONObject("message");

                if (null != orgRootObj) {

                    int totalCount = orgRootObj.optInt("totalcount");
                    // Ceiling division: 50 items at 24 per page gives (50+23)/24 = 3 pages, and 0
                    // items gives 0.
                    totalPages = (totalCount+pageSize-1)/pageSize;

                    JSONArray orgVideoArray = orgRootObj
                            .getJSONArray("result");

                    if (null != orgVideoArray) {
                        final int count = orgVideoArray.length();
                        for (int i = 0; i < count; ++i) {
                            JSONObject orgProgramObj = orgVideoArray
                                    .getJSONObject(i);
                            ProgramBean programBean = ProgramBean
                                    .fromJson(orgProgramObj);
                            videoItems.add(programBean);
                        }
                        videoAdapter.notifyDataSetChanged();
                    }

                }
                // The next requestPage call then asks for the following page.
                page = page + 1;
            } else {
                LogEx.d("HomeTabCustomFragment",  " getFilteredVideoList :"
                        + jsonres.getString("errormsg"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogEx.e("HomeTabCustomFragment", e.getMessage());

        }
    }



    /**
     * 数据加载完成，处理UI展示状态
     */
     final void finishLoading() {
        // Setting dataLoaded here makes every later lazyLoad call do nothing.
        loading = false;
        dataLoaded = true;
        // Turns back on the gestures that lazyLoad disabled, then ends whichever refresh or
        // load-more is running.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Stopped and dropped only while running. lazyLoad fetches the drawable again if it is
        // needed.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        loadingImage.setVisibility(View.GONE);
        // An empty list swaps the grid for the pull-to-refresh hint.
        if (videoItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            videoRecycler.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            videoRecycler.setVisibility(View.VISIBLE);
        }
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void lazyLoad() {
        if (!dataLoaded) {
            if (null == loadingAnimation) {
                loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            }

            // Loading starts only when both the animation drawable and refreshLayout exist.
            if (null != loadingAnimation && refreshLayout != null) {
                reload();
                loadingImage.setVisibility(View.VISIBLE);
                loadingAnimation.start();
                // Pull gestures are blocked during the first load until finishLoading turns them
                // back on.
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the adapter and the program list; after this, videoItems is null.
        if (videoAdapter != null) {
            videoAdapter = null;
        }

        if (videoItems != null) {
            videoItems.clear();
            videoItems = null;
        }
        columnCode = null;
        loadingAnimation =null;
        super.onDestroy();
    }
}
