/*
 * Shows today's program previews in a horizontal list and scrolls it to the one currently airing.
 * loadPrevues POSTs a JSON body from buildRequestBody, with the session cookie, to the recommend
 * server's userprevue path and passes a PrevueDataListener holding this view as the callback.
 * parseResponse refills prevueItems, the same list the PrevueAdapter displays, sorts it by start
 * time, refreshes the adapter and selects the airing or next item. Times travel as 14-digit
 * yyyyMMddHHmmss strings, and toPrevueBean copies an entry's codes and times into a PrevueBean.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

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
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.TodayWatchPrevueBean;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.home.adapter.PrevueAdapter;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.GeneralColumnView;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import it.sephiroth.android.library.widget.HListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 今日焦点预告
 */
public class TodayPrevueColumnView extends GeneralColumnView {
    private HListView prevueListView;
    private PrevueAdapter prevueAdapter;
    private ImageView columnImage;
    private Context context;
    PrevueListener listener;
    private UserProfile userSession;
    /**
     * Shared with PrevueAdapter since initView. The list must be changed in place and never
     * reassigned, or the adapter keeps showing the old list.
     */
    ArrayList<TodayWatchPrevueBean> prevueItems = new ArrayList<TodayWatchPrevueBean>();
    /**
     * Holds the isUTCTime setting. isStartAfterNow takes the current time from TimeUtil.getNow
     * when this is "0" and from TimeUtil.getSysTime otherwise.
     */
    private String timeMode = "";
    /**
     * Fallback base for the request URL. loadPrevues replaces it for good once ServerAddress
     * reports a recommend server.
     */
    private String serverAddress = "http://10.47.232.47:8080";


    /**
     * The attribute-set constructors only call super. They neither inflate the layout nor set
     * context, userSession or timeMode.
     */
    public TodayPrevueColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TodayPrevueColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TodayPrevueColumnView(Context context, PrevueListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // timeMode is read once here, so a later change to the setting does not reach an existing
        // view.
        timeMode = UiFrameConfig.getValue("isUTCTime");
        userSession = new UserProfile(this.context);
        initView(context);
    }

    private void initView(Context context) {

        View viewRoot = inflate(context, R.layout.home_today_prevue_column, this);
        TextView columnName = (TextView) viewRoot.findViewById(R.id.column_name);
        columnName.setText(StringResolver.getString(R.string.today_prevue));

        TextView moreText = (TextView) viewRoot.findViewById(R.id.more_text);
       moreText.setText(StringResolver.getString(R.string.today_prevue_focus));

        columnImage = (ImageView) viewRoot.findViewById(R.id.column_img);
        // The title row is looked up by the support library's title id, and a tap on it goes to
        // PrevueClickListener.
        RelativeLayout titleLayout = (RelativeLayout) viewRoot.findViewById(android.support.v4.R.id.title);
        titleLayout.setOnClickListener(new PrevueClickListener(this));

        prevueListView = (HListView) viewRoot.findViewById(R.id.prevue_hlistview);
        // The adapter wraps prevueItems itself, so parseResponse only has to mutate that list and
        // call notifyDataSetChanged.
        prevueAdapter = new PrevueAdapter(context, prevueItems);
        prevueListView.setAdapter(prevueAdapter);
        prevueAdapter.notifyDataSetChanged();
        prevueListView.setOnItemClickListener(new PrevueItemClickListener(this));

        ViewUtils.adaptView(viewRoot.findViewById(android.support.v4.R.id.title));
        ViewUtils.adaptView(viewRoot.findViewById(R.id.column_img));
        ViewUtils.adaptView(viewRoot.findViewById(R.id.column_name));
        ViewUtils.adaptView(viewRoot.findViewById(R.id.more_btn));
        ViewUtils.adaptView(viewRoot.findViewById(R.id.more_text));
        ViewUtils.adaptView(viewRoot.findViewById(R.id.more_icon));
        ViewUtils.adaptView(viewRoot.findViewById(R.id.llayout_prevue_hlistview));
        ViewUtils.adaptView(viewRoot.findViewById(R.id.prevue_hlistview));
    }

    /**
     * Copies only the prevue code, the channel code and the UTC start and end strings; the begin
     * and end times of the result take the UTC values as stored.
     */
    PrevueBean toPrevueBean(TodayWatchPrevueBean todayWatchPrevueBean) {
        PrevueBean prevueBean = new PrevueBean();
        prevueBean.setPrevuecode(todayWatchPrevueBean.getPrevueCode());
        prevueBean.setChannelcode(todayWatchPrevueBean.getChannelCode());
        prevueBean.setBegintime(todayWatchPrevueBean.getUtcStartTime());
        prevueBean.setEndtime(todayWatchPrevueBean.getUtcEndTime());
        return prevueBean;
    }

    public void loadPrevues() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // A non-empty recommend server overwrites serverAddress. An empty one leaves whatever base
        // was used last.
        if (!TextUtils.isEmpty(ServerAddress.getInstance().getRecommendServer())) {
            serverAddress = ServerAddress.getInstance().getRecommendServer();
            LogEx.d("TodayPrevueColumnView", "strRecommendService=" + ServerAddress.getInstance().getRecommendServer());
        }
        // The template's scheme-and-host placeholder is swapped for the whole base, so the URL is
        // serverAddress followed by /udas/rest/recommend/userprevue. The base must therefore carry
        // its own scheme.
        String url = "http://{epgdomain}/udas/rest/recommend/userprevue".replace("http://{epgdomain}", serverAddress);
        LogEx.d("TodayPrevueColumnView", "sdkQueryRecommend Prevue PATH_GET_RECOMMEND_Prevue URL=" + url);

        JSONObject json = buildRequestBody();
        request.setBody(json.toString());
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.startRequest(url, "POST", new PrevueDataListener(this));
    }

    /**
     * @param jsonData
     * @description 解析预览信息
     */
    void parseResponse(JSONObject jsonData) {
        // Clearing first means any failure below leaves an empty list and a hidden column.
        prevueItems.clear();
        // 如果错误返回相应错误
        try {
            String code = jsonData.getString("code");
            // Only "0000" counts as success. On any other code errormsg is logged; getString
            // throws when errormsg is missing, and the catch absorbs that.
            if (TextUtils.isEmpty(code) || !code.equals("0000")) {
                LogEx.d("TodayPrevueColumnView", jsonData.getString("errormsg"));
            } else {
                // A missing message object is treated as no items, while a message without a
                // result array throws and ends parsing.
                JSONObject object = jsonData.optJSONObject("message");
                if (object != null) {
                    JSONArray preViewArray = object.getJSONArray("result");
                    if (preViewArray == null || preViewArray.length() <= 0) {
                        LogEx.d("TodayPrevueColumnView", "item is empty");
                    } else {
                        // Each entry becomes a TodayWatchPrevueBean. Absent keys come through
                        // optString as empty strings.
                        for (int i = 0; i < preViewArray.length(); i++) {
                            JSONObject jsonObject = preViewArray.getJSONObject(i);
                            TodayWatchPrevueBean item = new TodayWatchPrevueBean();
                            item.setCpName(jsonObject.optString("cpname"));
                            item.setCpCode(jsonObject.optString("cpcode"));
                            item.setLangType(jsonObject.optString("langtype"));
                            item.setMediaServices(jsonObject.optString("mediaservices"));
                            item.setColumnName(jsonObject.optString("channelname"));
                            item.setColumnCode(jsonObject.optString("columncode"));
                            item.setPrevueCode(jsonObject.optString("prevuecode"));
                            item.setPrevueName(jsonObject.optString("prevuename"));
                            item.setChannelCode(jsonObject.optString("channelcode"));
                            item.setChannelName(jsonObject.optString("channelname"));
                            item.setUtcStartTime(jsonObject.optString("utcstarttime"));
                            item.setUtcEndTime(jsonObject.optString("utcendtime"));
                            item.setFileName(jsonObject.optString("filename"));
                            prevueItems.add(item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogEx.e("TodayPrevueColumnView", e.getMessage());
        }

        if (prevueItems.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        // Sorting must come before notifyDataSetChanged and scrollToAiring, so the adapter and the
        // chosen index both follow start-time order.
        Collections.sort(prevueItems, new StartTimeComparator());
        prevueAdapter.notifyDataSetChanged();

        scrollToAiring(prevueItems);
    }

    /**
     * Raw Comparator for Collections.sort that casts both arguments to TodayWatchPrevueBean. A new
     * SimpleDateFormat per call keeps each comparison free of shared formatter state.
     */
    class StartTimeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareStartTime((TodayWatchPrevueBean)lhs, (TodayWatchPrevueBean)rhs);
        }

        /**
         * Returns a negative value when first starts earlier, 0 for equal start times and a positive
         * value when first starts later. Start times that fail to parse give 1.
         */
        public int compareStartTime(TodayWatchPrevueBean first, TodayWatchPrevueBean second) {
            int result = 1;

            try {
                String utcStartTime1 = first.getUtcStartTime();
                String utcStartTime2 = second.getUtcStartTime();
                SimpleDateFormat datatimeDf = new SimpleDateFormat("yyyyMMddHHmmss");

                Date utcStartTime1Date = datatimeDf.parse(utcStartTime1);
                Date utcStartTime2Date = datatimeDf.parse(utcStartTime2);
                // Both strings are parsed in the same zone, so their order matches the order of
                // the times: on the same day, a start ending in 080000 sorts before one ending in
                // 093000.
                result = utcStartTime1Date.compareTo(utcStartTime2Date);
            } catch (Exception e) {
                LogEx.e("TodayPrevueColumnView", e.getMessage());
            }

            return result;
        }

    }

    /**
     * @param vodlist
     * @description scroll to the airing item, else to the first one starting later
     */
    private void scrollToAiring(ArrayList<TodayWatchPrevueBean> vodlist) {
        // The list is already sorted, so the first airing match is the earliest-starting item on
        // air.
        boolean hasAiringItems = false;
        for (int i = 0; i < vodlist.size(); i++) {
            TodayWatchPrevueBean item = vodlist.get(i);
            if (isAiring(item.getUtcStartTime(), item.getUtcEndTime())) {
                prevueListView.setSelection(i);
                hasAiringItems = true;
                break;
            }
        }

        // Without an airing item, the first entry whose clock time is later than now is selected.
        // If no entry is later, the selection stays as it was, and an empty list does nothing.
        if (!hasAiringItems) {
            for (int i = 0; i < vodlist.size(); i++) {
                TodayWatchPrevueBean item = vodlist.get(i);
                if (isStartAfterNow(item.getUtcStartTime())) {
                    prevueListView.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Compares clock times only: both the start and now are formatted to HH:mm and parsed back,
     * which drops the date and the seconds. A start of 14:06 counts as after a current time of
     * 14:05:40, but a start of 14:05 does not.
     */
    private boolean isStartAfterNow(String UtcStartTime1) {
        boolean result = false;
        try {
            Date UtcStartTime1Date = DateUtil.parseDateUtc(UtcStartTime1, "yyyyMMddHHmmss");
            // A null parse result, like any exception, leaves the answer false.
            if (UtcStartTime1Date != null) {
                SimpleDateFormat datatimeDf = new SimpleDateFormat("HH:mm");
                Date startDate = datatimeDf.parse(datatimeDf.format(UtcStartTime1Date));
                TimeUtil.getNow();
                Date nowDate = datatimeDf.parse(datatimeDf.format(TextUtils.equals(timeMode, "0") ? TimeUtil.getNow() : TimeUtil.getSysTime()));
                if (startDate.after(nowDate)) {
                    result = true;
                }
            }
        } catch (Exception e) {
            LogEx.e("TodayPrevueColumnView", e.getMessage());
        }

        return result;
    }

    /**
     * @return
     * @description get request body
     */
    private JSONObject buildRequestBody() {
        // Sends the user ID from SDKLoginMgr, empty cpcode and teamid, langtype, fixed
        // mediaservices and sid values of "2", and utcstarttime. On an exception the stack trace
        // is printed and the partly filled object is still returned and sent.
        JSONObject json = new JSONObject();
        try {
            if (TextUtils.isEmpty(userSession.getUserCode())) {
            }
            json.put("usercode", SDKLoginMgr.getInstance().getUserID());

            // langtype comes from the Recomend_LangType setting and falls back to the common_eng
            // string resource when that is empty.
            String channelLogicList = UiFrameConfig.getValue("Recomend_LangType");
            json.put("cpcode", "");
            json.put("teamid", "");
            if (!TextUtils.isEmpty(channelLogicList)) {
                LogEx.d("TodayPrevueColumnView", "lauguageType=" +channelLogicList);
                json.put("langtype", channelLogicList);
            } else {
                LogEx.d("TodayPrevueColumnView", "lauguageType=" +StringResolver.getString(R.string.common_eng));
                json.put("langtype", StringResolver.getString(R.string.common_eng));
            }
            String mediaServiceId = "2";
            LogEx.d("TodayPrevueColumnView", "MediaServices=" +mediaServiceId);
            json.put("mediaservices", mediaServiceId);

            String sid = "2";
            json.put("sid", sid);
            // Takes today's date from the system time at day precision, then
            // DateUtil.formatDateUtc reformats it into the 14-digit yyyyMMddHHmmss form.
            String utcstartTime = TimeUtil.format(TimeUtil.getSysTime(), "yyyyMMdd");
            utcstartTime = DateUtil.formatDateUtc(utcstartTime, "yyyyMMdd", "yyyyMMddHHmmss");
            json.put("utcstarttime", utcstartTime);
            LogEx.d("TodayPrevueColumnView", "utcstarttime=" + utcstartTime);
            LogEx.d("TodayPrevueColumnView", "getJsonParameters no exception!");
            LogEx.d("TodayPrevueColumnView", "getJsonParameters " + json.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Both times are normalized through DateUtil.formatDate with the same pattern and compared as
     * strings with currentTime; fixed-width 14-digit strings sort the same way as the times they
     * encode. Both ends are inclusive: with start ...140000, end ...150000 and now ...143000 on
     * the same day, the item is airing, and a current time equal to the end still counts.
     */
    private boolean isAiring(String UtcStartTime1, String UtcStartTime2) {
        boolean result = false;
        UtcStartTime1 = DateUtil.formatDate(UtcStartTime1, "yyyyMMddHHmmss", "yyyyMMddHHmmss");
        UtcStartTime2 = DateUtil.formatDate(UtcStartTime2, "yyyyMMddHHmmss", "yyyyMMddHHmmss");
        int startComp = UtcStartTime1.compareTo(currentTime());
        LogEx.d("TodayPrevueColumnView", "utcStartTime=" + UtcStartTime1 + "CurrentTime=" + currentTime() + "utcEndTime=" + UtcStartTime2);
        int endComp = UtcStartTime2.compareTo(currentTime());
        int compareResult = startComp <= 0 && endComp >= 0 ? 1 : 0;
        if (compareResult == 1) {
            result = true;
        }
        return result;
    }

    /**
     * Completion callback held in the package-visible listener field; this class never calls it.
     */
    public interface PrevueListener {
        void onComplete();
    }

    /**
     * The system time is formatted in UTC so it lines up with the utcstarttime and utcendtime
     * values isAiring compares against.
     */
    private String currentTime() {
        return TimeUtil.formatUTC(TimeUtil.getSysTime(), "yyyyMMddHHmmss");
    }
}
