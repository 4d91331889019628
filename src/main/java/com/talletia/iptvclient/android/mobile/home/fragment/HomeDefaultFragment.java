/*
 * Builds the default home tab as a card list that is loaded from a template service rather than
 * through lazyLoad. When the activity is created in UI mode 2 or 5, it loads the template page
 * whose id is stored in the user profile, or the home menu index if no id is stored; a successful
 * login event also requests the menu index. Each request hands the fragment to a listener in this
 * package, and onLoadFinished then updates the footer, the list visibility and the adapter. The
 * fragment registers on the default EventBus once and unregisters in onDestroy.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.recyclerview.divider.RecyclerViewDivider;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import com.talletia.iptvclient.android.mobile.home.adapter.HomeCardAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeDefaultFragment extends HomeTabBaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noMoreLayout;
    /**
     * The adapter was built with this same list, so it must be changed in place for
     * notifyDataSetChanged in onLoadFinished to show the cards.
     */
    ArrayList<CardBean> cardList;
    HomeCardAdapter adapter;
    private View rootView;
    private final String tag = "HomeDefaultFragment";
    /**
     * Set only by loadHomeTemplate and cleared by onLoadFinished; loadHomeMenuIndex leaves it
     * unchanged.
     */
    boolean isRequesting = false;
    UserProfile userInfo;
    /**
     * When true, onLoadFinished shows the no-more layout and stops the refresh animation.
     */
    boolean isLastPage = false;
    /**
     * Set once a login result of "0" has started a menu load, so onActivityCreated does not start
     * a second load of its own.
     */
    private boolean loginEventHandled = false;


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // The root view is inflated only once. When the fragment's view is recreated, the same
        // tree, list and adapter are returned without being set up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_default_fragment_layout, container,false);
            initViews(rootView);
            setListeners();
            userInfo = new UserProfile(activity);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check stops a second registration when onActivityCreated runs again for a recreated
        // view, because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // In other UI modes this method starts no request.
        if (!loginEventHandled) {
            if (BaseApp.uiMode == 2
                    || BaseApp.uiMode == 5) {
                if (!TextUtils.isEmpty(userInfo.getHomeTemplatePageId())) {
                    loadHomeTemplate(userInfo.getHomeTemplatePageId());
                } else {
                    loadHomeMenuIndex();
                }
            }

        }

    }

    private void initViews(final View view) {
        // Renders this whole view tree in a software layer instead of with hardware acceleration.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.home_recycle_view);
        noMoreLayout = view.findViewById(R.id.ll_no_more);
        noMoreLayout.setVisibility(View.GONE);
        ViewUtils.adaptView(view.findViewById(R.id.ll_no_more));
        ViewUtils.adaptView(view.findViewById(R.id.img_no_more));
        ViewUtils.adaptView(view.findViewById(R.id.txt_no_more));
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // The footer starts in the no-more state, and auto load-more is off.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new RecyclerViewDivider(activity, 0, 1,
                this.activity.getResources().getColor(R.color.all_line_bg_old)));
        recyclerView.setHasFixedSize(true);
        cardList = new ArrayList<>();
        adapter = new HomeCardAdapter(activity, cardList);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new HomeDefaultRefreshListener(this));
        recyclerView.addOnScrollListener(new HomeDefaultScrollListener(this));
    }


    /**
     * Fetches one template page from the PCT template service and falls back to the menu index
     * when the id is empty. Host:port comes from the PCT_Server login property, or a built-in
     * default when that is empty, and {menu_info_index} is replaced by the page id. The no-more
     * layout is hidden while the request runs, and the response goes to HomePctDetailListener with
     * the session cookie.
     */
    void loadHomeTemplate(String templatePageId) {
        if(TextUtils.isEmpty(templatePageId)) {
            loadHomeMenuIndex();
        } else {
            isRequesting = true;
            noMoreLayout.setVisibility(View.GONE);
            SDKNetHTTPRequest netHttpRequest = new SDKNetHTTPRequest();
            String url;
            if (!TextUtils.isEmpty(SDKLoginMgr.getInstance().getPropertiesInfo(
                    "PCT_Server"))) {
                url = "http://{pcthost}:{port}/pct_interface/rest/template/templateData/get/{menu_info_index}"
                        .replace("{pcthost}:{port}", SDKLoginMgr.getInstance().getPropertiesInfo("PCT_Server"));
            } else {
                url = "http://{pcthost}:{port}/pct_interface/rest/template/templateData/get/{menu_info_index}"
                        .replace("{pcthost}:{port}", "203.0.113.10:8080");
            }

            if (!TextUtils.isEmpty(templatePageId)) {
                url = url.replace("{menu_info_index}", templatePageId);
            }
            LogEx.d(tag, "query HomePct detail info url=" + url);

            netHttpRequest.setHeader("Cookie", CookieHelper.getCookie());
            netHttpRequest.startRequest(url, "Get", new HomePctDetailListener(this));
        }
    }

    /**
     * Requests the home menu entry from the same service and fills two placeholders in turn. The
     * menu id comes from the Pct_Home_Menu property or defaults to "home_menu", and host:port
     * comes from PCT_Server or the built-in default. Unlike loadHomeTemplate, it leaves
     * isRequesting and the no-more layout unchanged.
     */
    private void loadHomeMenuIndex() {
        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();
        String url;
        if (!TextUtils.isEmpty(SDKLoginMgr.getInstance().getPropertiesInfo(
                "Pct_Home_Menu"))) {
            url = "http://{pcthost}:{port}/pct_interface/rest/template/templateEntry/get/{menu_id}"
                    .replace("{menu_id}", SDKLoginMgr.getInstance().getPropertiesInfo("Pct_Home_Menu"));
        } else {
            url = "http://{pcthost}:{port}/pct_interface/rest/template/templateEntry/get/{menu_id}"
                    .replace("{menu_id}", "home_menu");
        }

        if (!TextUtils.isEmpty(SDKLoginMgr.getInstance().getPropertiesInfo(
                "PCT_Server"))) {
            url = url.replace("{pcthost}:{port}", SDKLoginMgr.getInstance().getPropertiesInfo("PCT_Server"));
        } else {
            url = url.replace("{pcthost}:{port}", "203.0.113.10:8080");
        }

        LogEx.d(tag, "queryHomeTabMenuIndexInfo url=" + url);
        httpRequest.setHeader("Cookie", CookieHelper.getCookie());
        httpRequest.startRequest(url, "Get", new HomeTabMenuListener(this));
    }

    /**
     * Clears isRequesting and enables refresh and load-more again. The refresh animation is
     * stopped only when isLastPage is set, and the no-more layout is shown in that case too. The
     * list is hidden while cardList is empty, and the adapter is notified in every case.
     */
    final void onLoadFinished(){
        isRequesting = false;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        if (isLastPage) {
            refreshLayout.finishRefresh();
            noMoreLayout.setVisibility(View.VISIBLE);
        } else {
            noMoreLayout.setVisibility(View.GONE);
        }
        if(cardList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing; this tab starts its requests from onActivityCreated and the login event
     * instead.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * EventBus calls this when a login result is posted. A result code of "0" marks the login as
     * handled and reloads the menu index; any other code is ignored.
     */
    @Subscribe
    public void onEventMainThread(final LoginReturnEvent event) {
        LogEx.d(tag, "recv LoginReturnEvent event");
        if (event.getResultCode().equals("0")) {
            loginEventHandled = true;
            loadHomeMenuIndex();
        }
    }

    @Override
    public void onDestroy() {
        if (cardList != null) {
            cardList.clear();
            cardList = null;
        }
        if (adapter!=null) {
            adapter = null;
        }
        // Matches the registration in onActivityCreated, so a destroyed fragment no longer
        // receives login events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
