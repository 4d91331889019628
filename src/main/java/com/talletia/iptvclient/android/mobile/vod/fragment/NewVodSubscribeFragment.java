/*
 * Shows upcoming VOD titles from a configured column in a pull-to-refresh grid, alongside the
 * result of an upcoming-subscription query. onCreate registers with EventBus and reads the column
 * code, onCreateView wires views, listeners and the adapter, and onDestroy unregisters. An
 * OnlineSubscribeChangedEvent triggers both the subscription query and the VOD list request, each
 * answered asynchronously by a listener given this fragment. refreshView then shows either the
 * grid or the empty layout and passes subscribeBean to the adapter.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.subscribe.OnlineSubscribeChangedEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.SubscribeListBean;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.order.subscription.VodSubscribeGridAdapter;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewVodSubscribeFragment extends SupportFragment {

    private Button backButton;

    private TextView titleText;

    private ImageView bottomLine;

    private RelativeLayout emptyLayout;

    private SmartRefreshLayout refreshLayout;

    private GridView gridView;

    /**
     * Holds the latest VOD list; refreshView treats null, a null list or an empty list as no
     * content.
     */
    SubscribeListBean subscribeBean;

    /**
     * Created in initData and replaced in initAdapter before being given to the adapter;
     * querySubscribeOrder empties it before each query.
     */
    ArrayList<String> subscribedColumns;

    /**
     * Filled from the Upcoming_Column setting and sent as columncode.
     */
    private String columnCode = "";

    VodSubscribeGridAdapter subscribeAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy, so the subscription spans the
        // fragment's whole life rather than only its view's.
        EventBus.getDefault().register(this);

        initData();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_vod_subscribe_fragment_layout_grid, container, false);
        // Views must be found before listeners and the adapter can be attached to them.
        initViews(view);
        bindListeners();
        initAdapter();
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a threadMode, greenrobot EventBus calls this on the thread that posted the event,
     * whatever the method name says. Both requests are sent again on every change.
     */
    @Subscribe
    public void onEventMainThread(final OnlineSubscribeChangedEvent event) {
        LogEx.d("NewVodSubscribeFragment", "OnlineSubscribeChangedEvent event");
        querySubscribeOrder();
        loadSubscribedVods();
    }

    private void initData() {
        subscribedColumns = new ArrayList<String>();
        columnCode = UiFrameConfig.getValue("Upcoming_Column");
    }

    private void initViews(final View mContextView) {

        gridView = (GridView) mContextView.findViewById(R.id.favorite_grid_view);
        backButton = (Button) mContextView.findViewById(R.id.btn_back);
        titleText = (TextView) mContextView.findViewById(R.id.title_txt);
        bottomLine = (ImageView) mContextView.findViewById(R.id.title_bottom_line);
        refreshLayout = (SmartRefreshLayout) mContextView.findViewById(R.id.refreshLayout);
        ViewUtils.adaptView(gridView);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(mContextView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(titleText);
        emptyLayout = (RelativeLayout) mContextView.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        // Stays hidden until refreshView finds no content.
        emptyLayout.setVisibility(View.GONE);
        titleText.setText(StringResolver.getString(R.string.new_vod_comming_soon));
        // for talkback feature
        bottomLine.setContentDescription(StringResolver.getString(R.string.content_description));
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // No-more-data is set and auto load-more is turned off, so only pull-down refresh stays
        // active.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableAutoLoadMore(false);
        // The dimension resource is read in pixels and converted with px2dip before being used as
        // the footer height.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(
                R.dimen.refresh_footer_height)));
        // Tablets use the _hd header height dimension and phones use the standard one.
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(
                    R.dimen.refresh_header_height_hd)));
        }
        else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(
                    R.dimen.refresh_header_height)));
        }
    }

    private void bindListeners() {
        // setRetryListener comes from SupportFragment; the retry, back, refresh and item listeners
        // each receive this fragment.
        setRetryListener(new SubscribeRetryListener(this));
        backButton.setOnClickListener(new SubscribeClickListener(this));
        refreshLayout.setOnRefreshListener(new SubscribeRefreshListener(this));
        gridView.setOnItemClickListener(new SubscribeItemClickListener(this));
    }

    private void initAdapter() {
        subscribedColumns = new ArrayList<>();
        // The adapter starts with the current subscribeBean and receives later data through
        // setProductList in refreshView.
        subscribeAdapter = new VodSubscribeGridAdapter(activity, subscribeBean, subscribedColumns);
        gridView.setAdapter(subscribeAdapter);
    }

    final void refreshView() {
        // Stops the pull-to-refresh indicator on both branches, whether or not data arrived.
        refreshLayout.finishRefresh();
        if (subscribeBean != null && subscribeBean.getList() != null && subscribeBean.getList().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        else {
            emptyLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        // The bean is handed to the adapter on both branches, null included.
        subscribeAdapter.setProductList(subscribeBean);
        subscribeAdapter.notifyDataSetChanged();
    }

    public void loadSubscribedVods() {
        // Defaults to 0 days when the Upcoming_Column_Validity_Period setting is empty; a
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        int validityPeriod = 0;
        String validDays = UiFrameConfig.getValue("Upcoming_Column_Validity_Period");
        if (!TextUtils.isEmpty(validDays)) {
            LogEx.d("NewVodSubscribeFragment",
                    "Upcoming_Column_Validity_Period =" + UiFrameConfig.getValue("Upcoming_Column_Validity_Period"));
            validityPeriod = Integer.parseInt(UiFrameConfig.getValue("Upcoming_Column_Validity_Period"));
        }
        else {
            LogEx.w("NewVodSubscribeFragment", "getPortalProperty : Upcoming_Column_Validity_Period is null!");
        }
        SDKVodMgr sdkVodMgr = new SDKVodMgr();
        HashMap<String, String> params = new HashMap<String, String>();
        // Requests only the first page of 10 items from the configured column, with currentdate
        // set to today's date in yyyy.MM.dd form.
        params.put("columncode", columnCode);
        params.put("type", "0");
        params.put("sorttype", "5");
        params.put("vodtype", "-1");
        params.put("pageindex", "1");
        params.put("pagesize", "10");
        params.put("mediaservices", "0");
        // onlinetimefrom is derived from today's date shifted by validityPeriod days.
        String buildOnlineTimeFrom = buildOnlineTimeFrom(validityPeriod);
        params.put("onlinetimefrom", buildOnlineTimeFrom);
        params.put("currentdate", TimeUtil.format(TimeUtil.getSysTime(), "yyyy.MM.dd"));
        sdkVodMgr.getVodList(params, new SubscribeListReturnListener(this));
    }

    final void querySubscribeOrder() {
        if (subscribedColumns != null) {
            // Emptied before the new query so its response starts from an empty list.
            subscribedColumns.clear();
        }
        String serverIP = CookieHelper.getEpgBaseUrl();
        String reqUrl = "http://{ipadd:port}/iptvepg/{frame}/sdk_upcomingquery.jsp";
        // The literal template prefix is replaced by the EPG base URL, so the request goes to that
        // base followed by sdk_upcomingquery.jsp.
        String url = reqUrl.replace("http://{ipadd:port}/iptvepg/{frame}/", serverIP);
        LogEx.d("NewVodSubscribeFragment", "sdkQueryOrder url = " + url);
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        String usertoken = UiFrameConfig.getValue("UserToken");
        String usercode = UiFrameConfig.getValue("UserID");
        // Only whether the token is empty is logged, not the token itself.
        LogEx.d("NewVodSubscribeFragment", "usertoken is empty = " + TextUtils.isEmpty(usertoken));
        LogEx.d("NewVodSubscribeFragment", "usercode = " + usercode);
        request.setParam("usertoken", usertoken);
        request.setParam("usercode", usercode);
        request.setParam("sorttype", "1");
        // The session cookie, together with the user token and code parameters, accompanies the
        // query.
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.startRequest(url, "GET", new SubscribeOrderReturnListener(this));
    }

    private String buildOnlineTimeFrom(final int validityPeriod) {
        LogEx.d("NewVodSubscribeFragment", "validityPeriod=" + validityPeriod);
        java.util.Date curDate = DateUtil
                .parseDotDateTime(TimeUtil.format(TimeUtil.getSysTime(), "yyyy.MM.dd"));
        // Example: with validityPeriod 0 the result is DateUtil.startOfDay of today offset by 0
        // days and written as yyyy.MM.dd HH:mm:ss; a period of 3 offsets the same start by 3 days.
        return DateUtil.addDaysFormatted(DateUtil.startOfDay(curDate), validityPeriod, "yyyy.MM.dd HH:mm:ss", false);
    }

}
