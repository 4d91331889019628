/*
 * Lists the packages for the current user, with pull-to-refresh. onCreate registers with EventBus
 * and onDestroy unregisters. onCreateView builds and sets up the views. onActivityCreated then
 * empties the lists, requests the user's orders through SDKSubscribeMgr, wraps productList in a
 * PackageListFragment adapter and attaches the reload, refresh and open listeners. Results go to
 * listener objects built around this fragment. A ProductChangeEvent repeats the order request and
 * an AppEvent closes the screen. Once initData creates productList, that list is only cleared and
 * refilled in place, never reassigned.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.AppEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter.PackageListFragment;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageFragment extends SupportFragment {
    ListView packageListView;
    PackageListFragment packageAdapter;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private RelativeLayout titleLayout;
    private Button backButton;
    private TextView titleText;
    private List<PackageBean> packageList;
    /**
     * Every request asks for page 1 with this many items, so results arrive in a single page and
     * no later page is requested.
     */
    private int pageSize = 500;
    /**
     * productList is the list handed to the adapter; orderList holds the orders fetched by
     * loadOrders, and reloadProducts puts them at the start of productList.
     */
    List<PackageBean> productList;
    List<PackageBean> orderList;
    private UserProfile userProfile;
    /**
     * Profile code sent with the order request; it is empty when the profile type is "0".
     */
    private String profileCode = "";
    boolean loaded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.package_mobile_layout, null);
        initViews(layoutView);
        return layoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. initData needs backButton, which onCreateView set, and it creates or
        // empties productList before the adapter gets it. bindListeners needs packageAdapter to be
        // non-null.
        super.onActivityCreated(savedInstanceState);
        initData();

        packageAdapter = new PackageListFragment(activity, productList);

        bindListeners();
    }


    private void bindListeners() {
        // Reload and pull-to-refresh each go to a listener object built around this fragment; the
        // open listener is set on the adapter.
        setReloadListener(new PackageFragmentReloadListener(this));
        refreshLayout.setOnRefreshListener(new PackageFragmentRefreshListener(this));
        packageAdapter.setOpenListener(new PackageFragmentOpenListener(this));
    }

    /**
     * Existing lists are cleared rather than replaced, which keeps the productList reference that
     * is passed to the adapter. After that only orders are requested; no product request is made
     * here.
     */
    public void initData() {
        backButton.setOnClickListener(new PackageFragmentBackClickListener(this));
        if (packageList == null) {
            packageList = new ArrayList<>();
        } else {
            packageList.clear();
        }
        if (productList == null) {
            productList = new ArrayList<>();
        } else {
            productList.clear();
        }

        loadOrders();


    }

    /**
     * Any AppEvent closes this screen: pop() is called inside MainActivity, and the activity is
     * finished inside HostActivity. In any other host nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvent appEvent) {

        if (getActivity() instanceof MainActivity) {

            pop();
        } else if (getActivity() instanceof HostActivity) {
            getActivity().finish();
        }

    }


    /**
     * Refills productList starting with the current orders, then requests the product list with
     * MyPackageProductListListener. If either list is still null the copy is skipped, but the
     * request is still made.
     */
    final void reloadProducts() {
        if (productList != null && orderList != null) {
            productList.clear();
            productList.addAll(orderList);
        }
        HashMap<String, String> myparams = new HashMap<>();
        myparams.put("pageno", "1");
        myparams.put("numperpage", String.valueOf(pageSize));
        myparams.put("producttype", "");
        SDKSubscribeMgr sdkSubscribeMgr = new SDKSubscribeMgr();
        sdkSubscribeMgr.getUseProductList(myparams, new MyPackageProductListListener(this));
        // finishRefresh runs as soon as getUseProductList returns, without waiting for the
        // listener, so the refresh indicator stops right away.
        finishRefresh();
    }

    /**
     * Like reloadProducts, but it starts from an empty productList without the orders and reports
     * to PackageProductListListener instead.
     */
    final void loadProducts() {
        if (productList != null) {
            productList.clear();
        }
        HashMap<String, String> myparams = new HashMap<>();
        myparams.put("pageno", "1");
        myparams.put("numperpage", String.valueOf(pageSize));
        myparams.put("producttype", "");
        SDKSubscribeMgr sdkSubscribeMgr = new SDKSubscribeMgr();
        sdkSubscribeMgr.getUseProductList(myparams, new PackageProductListListener(this));
        finishRefresh();
    }

    /**
     * Each call builds a new orderList, replacing the one from any earlier call, and a new
     * UserProfile, so the current profile type and code are read again before the request.
     */
    final void loadOrders() {
        userProfile = new UserProfile(activity);
        orderList = new ArrayList<>();
        // getProfileType must not return null here.
        if (userProfile.getProfileType().equals("0")) {
            profileCode = "";
        } else {
            profileCode = userProfile.getProfileCode();
        }

        if (orderList != null) {
            orderList.clear();
        }
        HashMap<String, String> myparams = new HashMap<>();
        myparams.put("pageno", "1");
        myparams.put("numperpage", String.valueOf(pageSize));
        myparams.put("producttype", "");
        myparams.put("profilecode", profileCode);
        SDKSubscribeMgr sdkSubscribeMgr = new SDKSubscribeMgr();
        sdkSubscribeMgr.getUserOrderList(myparams, new MyPackageOrderListListener(this));
    }


    private void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * A product change only repeats the order request; products are requested again only through
     * the load methods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductChangeEvent productChangeEvent) {
        loadOrders();
    }

    private void initViews(View layoutView) {
        TextView topView = (TextView) layoutView.findViewById(android.support.design.R.id.top);
        int h = StatusBarUtil.getStatusBarHeight();
        // Same status-bar spacer sizing as the detail screen, with 60 as the fallback height.
        if (h <= 0) {
            h = 60;
        }
        topView.setHeight(h);
        titleLayout = (RelativeLayout) layoutView.findViewById(R.id.title_rlayout);
        backButton = (Button) layoutView.findViewById(R.id.btn_back);
        titleText = (TextView) layoutView.findViewById(R.id.title_txt);
        packageListView = (ListView) layoutView.findViewById(R.id.expandableHListView_subscription);
        refreshLayout = (SmartRefreshLayout) layoutView.findViewById(R.id.refreshLayout);
        emptyLayout = (RelativeLayout) layoutView.findViewById(R.id.rl_empty);
        ImageView topline = (ImageView)  layoutView.findViewById(R.id.title_bottom_line);

        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));


        ViewUtils.adaptView(layoutView.findViewById(R.id.favorite_rlayout));
        ViewUtils.adaptView(topline);
        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);


        // The empty state starts hidden, with its text already set to the no-order message.
        emptyLayout.setVisibility(View.GONE);
        emptyText = (TextView) emptyLayout.findViewById(R.id.txt_pullrefresh);
        emptyText.setText(StringResolver.getString(R.string.there_is_no_order_yet));

        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // Header and footer heights are dimension resources in pixels converted to dp; tablets use
        // the _hd header dimension.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity,
                activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity,
                    activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity,
                    activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // Load-more is switched off and marked as having no more data, so only pull-down refresh
        // is used.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableAutoLoadMore(false);
        titleText.setText(StringResolver.getString(R.string.common_package));

        if (BaseApp.isTablet(activity)) {
            DensityUtils.adjustLineView(topline, activity);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering balances the registration in onCreate, so the bus stops delivering events
        // to this fragment once it is destroyed; productList is emptied as well.
        EventBus.getDefault().unregister(this);
        if (productList != null) {
            productList.clear();
        }
        super.onDestroy();
    }

}
