/*
 * Shows a horizontal strip of upcoming VOD titles from a configured column, with a header and a
 * more button. loadUpcomingVods fetches up to ten titles, and VodListCallback stores them in
 * vodList, refreshes the adapter, toggles visibility and notifies the load listener. queryOrders
 * clears programCodes, which is shared with the adapter, and requests the user's upcoming
 * subscriptions through SubscribeQueryListener; SubscribeItemClickListener checks those codes on
 * each tap. release drops the references, so it should come last.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.relativelayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.SubscribeListBean;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.mobile.order.subscription.VodSubscribeAdapter;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeNewVodSubscribeView extends RelativeLayout {

    /**
     * Page size of the VOD request, and so the most titles a single load can bring back.
     */
    private final int maxCount = 10;
    /**
     * Column queried for upcoming titles, read from the "Upcoming_Column" config value during
     * init.
     */
    private String columnCode = "";

    private ImageView columnImage;
    private HListView subscribeList;
    private RelativeLayout moreButton;
    /**
     * Assigned only by the listener constructor, before init runs, so the adapter receives it
     * there; the attribute constructors leave it null.
     */
    Context context;
    /**
     * @Title: list of vod products
     */
    SubscribeListBean vodList;
    /**
     * Built in initAdapter while vodList is still null; VodListCallback later hands it each new
     * list through setProductList.
     */
    VodSubscribeAdapter adapter;
    /**
     * @Title: codes of the programs the user has subscribed to
     */
    ArrayList<String> programCodes;

    /**
     * Optional; notified after each VOD list reply and set to null by release.
     */
    OnDataLoadedListener loadListener;

    /**
     * The only constructor that sets context and loadListener, and it does so before init so the
     * adapter gets the context.
     */
    public HomeNewVodSubscribeView(Context context, OnDataLoadedListener listener) {
        super(context);

        this.context = context;
        this.loadListener = listener;

        init(context);
    }

    /**
     * Inflation constructors: context and loadListener stay null here.
     */
    public HomeNewVodSubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public HomeNewVodSubscribeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Order matters: views must be found before the adapter is attached and the listeners are
     * bound, since both use the list and more-button fields.
     */
    private void init(Context context) {

        findViews(context);
        initAdapter();
        bindListeners();

        // Set during init, so the column code is in place before any load call.
        columnCode = UiFrameConfig.getValue("Upcoming_Column");
        LogEx.d("HomeNewVodSubscribeView", "columnCode = " + columnCode);
    }

    private void findViews(Context context) {
        // Inflating with this layout as root attaches the content to this view and returns this
        // view itself.
        View layout = View.inflate(context, R.layout.home_new_vod_subscribe_gridview, this);

        columnImage = ((ImageView) layout.findViewById(R.id.column_img));
        subscribeList = ((HListView) layout.findViewById(R.id.hlv_subscribe));
        moreButton = (RelativeLayout) layout.findViewById(R.id.more_btn);

        TextView tvName = (TextView) layout.findViewById(R.id.txt_subscribe);
        tvName.setText(StringResolver.getString(R.string.new_vod_comming_soon));
        TextView tvTag = (TextView) layout.findViewById(R.id.more_text);
        tvTag.setText(StringResolver.getString(R.string.more));

        ViewUtils.adaptView(columnImage);
        ViewUtils.adaptView(subscribeList);
        ViewUtils.adaptView(layout.findViewById(R.id.ll_subscribe_container));
        ViewUtils.adaptView(layout.findViewById(R.id.rl_subscribe_header));
        ViewUtils.adaptView(layout.findViewById(R.id.txt_subscribe));
        ViewUtils.adaptView(layout.findViewById(R.id.more_btn));
        ViewUtils.adaptView(layout.findViewById(R.id.more_text));
        ViewUtils.adaptView(layout.findViewById(R.id.more_icon));

        ViewUtils.adaptView(layout.findViewById(R.id.rl_subscribe_list));
    }

    private void initAdapter() {
        // This one list instance is shared with the adapter, so it is cleared in place rather than
        // replaced.
        programCodes = new ArrayList<String>();
        adapter = new VodSubscribeAdapter(context, vodList, programCodes);
        subscribeList.setAdapter(adapter);
    }

    private void bindListeners() {
        moreButton.setOnClickListener(new MoreButtonClickListener(this));
        subscribeList.setOnItemClickListener(new SubscribeItemClickListener(this));
    }


    /**
     * Builds a first-page request for up to maxCount titles from columnCode, limited to titles
     * online from the computed start time and tagged with today's date; the reply goes to
     * VodListCallback.
     */
    public void loadUpcomingVods() {
        int validityPeriod = 0;
        // An empty or missing config value leaves the period at 0, which gives midnight today as
        // the start; a non-numeric value makes parseInt throw, and no request is sent.
        String strPeriod = UiFrameConfig.getValue("Upcoming_Column_Validity_Period");
        if (!TextUtils.isEmpty(strPeriod)) {
            LogEx.d("HomeNewVodSubscribeView", "Upcoming_Column_Validity_Period =" + UiFrameConfig.getValue("Upcoming_Column_Validity_Period"));
            validityPeriod = Integer.parseInt(strPeriod);
        } else {
            LogEx.w("HomeNewVodSubscribeView", "getPortalProperty : Upcoming_Column_Validity_Period is null!");
        }

        SDKVodMgr vodMgr = new SDKVodMgr();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("columncode", columnCode);
        map.put("type", "0");
        map.put("sorttype", "5");
        map.put("vodtype", "-1");
        map.put("pageindex", "1");
        map.put("pagesize", maxCount + "");
        map.put("mediaservices", "0");
        map.put("onlinetimefrom", computeOnlineTimeFrom(validityPeriod));
        String datestr = TimeUtil.format(TimeUtil.getSysTime(), "yyyy.MM.dd");
        map.put("currentdate", datestr);
        vodMgr.getVodList(map, new VodListCallback(this));
    }

    /**
     * Midnight of the current system day, shifted by validityPeriod days and formatted with
     * seconds; a period of 3, for example, gives midnight three days after today.
     */
    private String computeOnlineTimeFrom(int validityPeriod) {
        LogEx.d("HomeNewVodSubscribeView", "validityPeriod=" + validityPeriod);
        String currentDate = TimeUtil.format(TimeUtil.getSysTime(), "yyyy.MM.dd");
        java.util.Date startDate = DateUtil.startOfDay(DateUtil.parseDotDateTime(currentDate));
        return DateUtil.addDaysFormatted(startDate, validityPeriod, "yyyy.MM.dd HH:mm:ss", false);
    }

    /**
     * Clears the shared programCodes, then requests the user's upcoming-subscription list with
     * token, user code and sort type; the reply goes to SubscribeQueryListener.
     */
    public void queryOrders() {

        if (programCodes != null) {
            programCodes.clear();
        }
        
        String baseURL = CookieHelper.getEpgBaseUrl();
        String url = "http://{ipadd:port}/iptvepg/{frame}/sdk_upcomingquery.jsp";
        // The template prefix is replaced by the EPG base URL, so the base must end with a slash
        // for the JSP name to join onto its path.
        url = url.replace("http://{ipadd:port}/iptvepg/{frame}/", baseURL);

        LogEx.d("HomeNewVodSubscribeView", "sdkQueryOrder url = " + url);

        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();

        String userToken = UiFrameConfig.getValue("UserToken");
        String loginName = UiFrameConfig.getValue("UserID");
        httpRequest.setParam("usertoken", userToken);
        httpRequest.setParam("usercode", loginName);
        httpRequest.setParam("sorttype", "1");
        // 添加Cookie
        httpRequest.setHeader("Cookie", CookieHelper.getCookie());
        httpRequest.startRequest(url, "GET", new SubscribeQueryListener(this));


    }

    /**
     * Clears the shared code list before dropping it, so an adapter still holding that list sees
     * it empty. Call it only once the view is done with: the adapter, listener and context are
     * null afterwards, and VodListCallback uses the adapter.
     */
    public void release() {
        if (programCodes != null) {
            programCodes.clear();
        }
        programCodes = null;
        adapter = null;
        loadListener = null;
        context = null;
    }

    /**
     * Lets the host learn when a VOD list reply has been applied, whether or not it held any
     * titles.
     */
    public interface OnDataLoadedListener {
        void onLoaded();
    }
}
