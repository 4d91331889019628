package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.TodayWatchPrevueBean;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Presents the list of today's prevues, grouped by the hour they start.
 */
public class TodayWatchPrevueListFragment extends SupportFragment {

    ////////////////////////////////// Field members ///////////////////////////
    static String TAG = TodayWatchPrevueListFragment.class.getSimpleName();
    // Container to present all program lists. Since some of the hours may contain more than one programs to play,
    // multiple child views can be added into this layout and all programs are sorted and grouped by hour.
    private LinearLayout watchListLayout;
    private View emptyLine;
    private Button backButton;
    ScrollView scrollView;
    ArrayList<TodayWatchPrevueBean> watchList;
    /**
     * Keys run from "00" to "23". groupByHour puts all 24 keys, with an empty list for an hour
     * that has no program.
     */
    private Map<String, ArrayList<TodayWatchPrevueBean>> prevueMap;

    // Set once the view or the fragment is destroyed.
    private boolean viewDestroyed = false;
    /**
     * Stays empty until onActivityCreated. Empty or "0" makes measurePastItem take the time from
     * TimeUtil.getNow(), and any other value from TimeUtil.getSysTime().
     */
    String utcMode = "";
    // The total height of the items whose program has already ended.
    int contentHeight = 0;

    // Lets the listeners of this package convert a prevue.
    static PrevueBean toPrevue(TodayWatchPrevueListFragment fragment, TodayWatchPrevueBean bean) {
        return fragment.toPrevueBean(bean);
    }

    /////////////////////////////////// Overrides ////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.today_watch_list_fragment, null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh runs 300 ms later on the main thread, so utcMode is already set on the next
        // line by the time it runs.
        watchListLayout.postDelayed(new TodayWatchPrevueRefreshRunnable(this), 300);
        utcMode = UiFrameConfig.getValue("isUTCTime");
    }

    ///////////////////////////// Member functions /////////////////////////////
    private void initViews(View rootView) {
        TextView statusBarTxt = (TextView) rootView.findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Falls back to 60 px when the util reports a height of 0 or less.
        statusBarTxt.setHeight(statusBarHeight > 0 ? statusBarHeight : 60);
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new TodayWatchPrevueCloseClickListener(this));
        scrollView = rootView.findViewById(R.id.sc_today_main);
        watchListLayout = rootView.findViewById(R.id.ll_watchlist);
        TextView title = rootView.findViewById(R.id.title_txt);
        title.setText(R.string.today_prevue);
        emptyLine = rootView.findViewById(R.id.line_empty);
        ViewUtils.adaptView(rootView.findViewById(R.id.sc_today_main));
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_watchlist));
        ViewUtils.adaptView(rootView.findViewById(R.id.line_empty));
        ViewUtils.adaptView(rootView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(title);
        ViewUtils.adaptView(rootView.findViewById(R.id.header_bottom_line));
        ViewUtils.adaptView(backButton);
        // Initially empty line is invisable and will be displayed after the first prevue was loaded.
        emptyLine.setVisibility(View.GONE);
    }

    /**
     * Sort watchList by start time and then divide programs by different hours into groups.
     */
    final void groupByHour() {
        // With a null or empty list nothing is rendered, but the loading indicator is still hidden
        // below.
        if (watchList != null && watchList.size() > 0) {
            // sort watchList
            Collections.sort(watchList, new StartTimeComparator());
            // put programs into groups according to their playing hour
            prevueMap = new HashMap<String, ArrayList<TodayWatchPrevueBean>>();
            // Each key is a two-digit hour, e.g. String.format("%1$02d", 7) gives "07". A start
            // time that fails to parse gives "" and joins no group. Because watchList is sorted
            // first, each group keeps start-time order.
            for (int i = 0; i < 24; i ++) {
                String k = String.format("%1$02d", i);
                ArrayList<TodayWatchPrevueBean> prevues = new ArrayList<>();
                for (TodayWatchPrevueBean bean: watchList) {
                    // group by startTime
                    if (toLocalHourMinute(bean.getUtcStartTime()).startsWith(k)) {
                        prevues.add(bean);
                    }
                }
                prevueMap.put(k, prevues);
            }
            renderGroups();
        }
        activity.hideLoading();
    }

    private void renderGroups() {
        contentHeight = 0;
        // Relies on groupByHour putting all 24 keys, so size() is 24 and i covers every hour.
        for (int i = 0; i < prevueMap.size(); i ++) {
            String hour = String.format("%1$02d", i);
            ArrayList<TodayWatchPrevueBean> group = prevueMap.get(hour);
            // skip the hours without programs
            if (group == null || group.size() <= 0) {
                continue;
            }
            // add each program of the hour one by one
            for (int pitch = 0; pitch < group.size(); pitch ++) {
                TodayWatchPrevueBean bean = group.get(pitch);
                if (bean != null) {
                    // display all program prevues that belongs to the hour
                    addPrevueItem(hour + ":00", bean, pitch);
                }
            }
        }
        if (scrollView != null) {
            // Posted, so it runs on a later turn of the main thread queue, after this loop has
            // added every item.
            scrollView.post(new TodayWatchPrevueScrollRunnable(this));
        }
    }

    /**
     * Render a new program/prevue item by inflating xml layout.
     * @param hourLabel Displays text that contains 00:00, 01:00 ... 23:00, indicating prevue beginning hour
     * @param program Program to be presented
     * @param pitch The number of the program within its hour from 0. The hour label and the circle are
     *              displayed only for the first program.
     */
    private void addPrevueItem(String hourLabel, TodayWatchPrevueBean program, int pitch) {
        // The line is shown as soon as any item is offered, even when the early return below
        // follows.
        emptyLine.setVisibility(View.VISIBLE);
        if (null == activity) {
            return;
        }
        // inflate prevue item by xml
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View itemView = inflater.inflate(R.layout.today_watch_prevue_item, null);
        ((TextView) itemView.findViewById(R.id.txt_begin_time)).setText(hourLabel);
        ((TextView) itemView.findViewById(R.id.txt_channel_name)).setText(program.getChannelName());
        ((TextView) itemView.findViewById(R.id.txt_channel_playtime)).setText(toLocalHourMinute(program.getUtcStartTime())
                + " - " + toLocalHourMinute(program.getUtcEndTime()));
        ((TextView) itemView.findViewById(R.id.txt_program_name)).setText(program.getPrevueName());
        ImageView channelLogo = (ImageView) itemView.findViewById(R.id.img_channel_logo);

        // Glide refuses to start a load for a destroyed activity, so the logo is only loaded while
        // the activity is alive; otherwise the view keeps its layout image.
        if (activity != null && !activity.isFinishing() && !activity.getFragmentManager().isDestroyed()) {
            Glide.with(activity).load(CookieHelper.getImageServerUrl() + "/images/markurl/" + program.getFileName())
                    .placeholder(R.drawable.default_video_thumb).error(R.drawable.default_video_thumb).crossFade(300).into(channelLogo);
        }

        ConstraintLayout programLayout = itemView.findViewById(R.id.cl_program_item);
        ViewUtils.adaptView(programLayout);
        programLayout.setOnClickListener(new TodayWatchPrevueItemClickListener(this, program));

        // Draw a circle over the first program that belongs to a hour.
        if (pitch == 0) {
            itemView.findViewById(R.id.txt_begin_time).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.img_circle).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.txt_begin_time).setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.img_circle).setVisibility(View.INVISIBLE);
        }

        ViewUtils.adaptView(itemView);
        ViewUtils.adaptView(itemView.findViewById(R.id.ll_begin_time));
        ViewUtils.adaptView(itemView.findViewById(R.id.txt_begin_time));
        ViewUtils.adaptView(itemView.findViewById(R.id.rl_middle));
        ViewUtils.adaptView(itemView.findViewById(R.id.img_circle));
        ViewUtils.adaptView(itemView.findViewById(R.id.middle_line));
        ViewUtils.adaptView(itemView.findViewById(R.id.rl_img));
        ViewUtils.adaptView(itemView.findViewById(R.id.img_channel_logo));
        ViewUtils.adaptView(itemView.findViewById(R.id.ll_program_describ));
        ViewUtils.adaptView(itemView.findViewById(R.id.txt_channel_name));
        ViewUtils.adaptView(itemView.findViewById(R.id.txt_channel_playtime));
        ViewUtils.adaptView(itemView.findViewById(R.id.txt_program_name));

        // add this item view into the layout
        watchListLayout.addView(itemView);
        // measure the height in the purpose of setting the scrollView.
        measurePastItem(itemView, program);
    }

    /**
     * Adds the measured height of the item to contentHeight when the program has already ended.
     * @param itemView The item view that is used to display the program.
     * @param program The program to be presented.
     */
    private void measurePastItem(View itemView, TodayWatchPrevueBean program) {
        // The full end time is compared with the full current time, so a program that ends after
        // midnight still counts as running. For example, at 21:15 an end of 21:00 today counts as
        // past and an end of 21:30 does not.
        if (!TextUtils.isEmpty(program.getUtcStartTime()) && !TextUtils.isEmpty(program.getUtcEndTime())) {
            Date currentTime = TimeUtil.getNow();
            if (!TextUtils.isEmpty(utcMode)) {
                if (utcMode.equals("0")) {
                    currentTime = TimeUtil.getNow();
                } else {
                    currentTime = TimeUtil.getSysTime();
                }
            }
            try {
                Date endTime =
                        DateUtil.parseDateUtc(program.getUtcEndTime(), "yyyyMMddHHmmss");
                Date endTimedate = null;
                if (endTime != null) {
                    endTimedate = endTime;
                } else {
                    // With no end time, the end is taken as now, and the strict comparison below
                    // then leaves the item uncounted.
                    endTimedate = currentTime;
                }
                long beforenow = currentTime.getTime();
                if (beforenow > endTimedate.getTime()) {
                    // UNSPECIFIED in both directions gives the item's natural height, whatever
                    // size its parent has.
                    itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int pastItemHeight = itemView.getMeasuredHeight();
                    contentHeight += pastItemHeight;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class StartTimeComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareStartTime((TodayWatchPrevueBean) o1, (TodayWatchPrevueBean) o2);
        }

        public int compareStartTime(TodayWatchPrevueBean p1, TodayWatchPrevueBean p2) {
            // A start time that is null or fails to parse sorts after every parsed one; two such
            // start times compare as equal.
            int result = 1;
            try {
                String startDateTime1 = p1.getUtcStartTime();
                String startDateTime2 = p2.getUtcStartTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date dt1 = parseStart(sdf, startDateTime1);
                Date dt2 = parseStart(sdf, startDateTime2);
                if (dt1 == null || dt2 == null) {
                    result = dt1 == dt2 ? 0 : (dt1 == null ? 1 : -1);
                } else if (dt1.before(dt2)) {
                    result = -1;
                } else if (dt1.equals(dt2)) {
                    result = 0;
                }
            } catch (Exception e) {
                LogEx.e(TAG, e.getMessage());
            }
            return result;
        }

        private Date parseStart(SimpleDateFormat sdf, String startDateTime) {
            try {
                return sdf.parse(startDateTime);
            } catch (Exception e) {
                LogEx.e(TAG, e.getMessage());
                return null;
            }
        }
    }

    /**
     * Only the codes and the two UTC times are copied. Other PrevueBean fields keep their
     * defaults.
     */
    private PrevueBean toPrevueBean(TodayWatchPrevueBean p) {
        PrevueBean bean = new PrevueBean();
        bean.setPrevuecode(p.getPrevueCode());
        bean.setChannelcode(p.getChannelCode());
        bean.setBegintime(p.getUtcStartTime());
        bean.setEndtime(p.getUtcEndTime());
        return bean;
    }

    /**
     * Requests the user's recommended prevues of today from the server.
     */
    final void loadPrevues() {
        // The list is emptied before the server check, so with no recommend server it stays empty
        // and no request or loading is shown.
        if (watchList == null) {
            watchList = new ArrayList<>();
        } else {
            watchList.clear();
        }

        String server = ServerAddress.getInstance().getRecommendServer();
        if (TextUtils.isEmpty(server)) {
            return;
        }

        if (!viewDestroyed) {
            activity.showLoading();
        }

        String url = "http://{epgdomain}/udas/rest/recommend/userprevue".replace("http://{epgdomain}", server);
        SDKNetHTTPRequest sHttpRequest = new SDKNetHTTPRequest();
        sHttpRequest.setHeader("Cookie", CookieHelper.getCookie());
        sHttpRequest.setCharset("UTF-8");
        String jsonBody = buildRequestJson();
        sHttpRequest.setBody(jsonBody);
        sHttpRequest.startRequest(url, "Post", new TodayWatchPrevueDataListener(this));
    }

    /**
     * Builds request json by today's date string (yyyyMMdd)
     * @return Json string.
     */
    private String buildRequestJson() {
        JSONObject jsonObject = new JSONObject();
        String userId = "";
        String utcTimeMode = "";
        try {
            userId = UiFrameConfig.getValue("UserID");
            jsonObject.put("usercode", userId);
            jsonObject.put("langtype", "zho");
            jsonObject.put("mediaservices", "2");
            utcTimeMode = UiFrameConfig.getValue("isUTCTime");
            // Empty mode sends the local date from TimeUtil.getNow(). Mode "0" sends local
            // midnight converted to GMT; in a UTC+8 zone it becomes 16:00:00 of the previous day.
            // Any other mode sends the UTC date of TimeUtil.getSysTime() at 000000.
            if (TextUtils.isEmpty(utcTimeMode)) {
                String time = TimeUtil.format(TimeUtil.getNow(), "yyyyMMdd");
                String strBeginTime = time + "000000";
                jsonObject.put("utcstarttime", strBeginTime);
            } else if (utcTimeMode.equals("0")) {
                String time = TimeUtil.format(Calendar.getInstance().getTime(), "yyyyMMdd");
                String strBeginTime = time + "000000";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                Date d1 = simpleDateFormat.parse(strBeginTime);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
                // TimeZone.getTimeZone returns GMT for an ID it cannot parse, so this formats in
                // GMT either way.
                simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("GMT00:00"));
                String realStartTime = simpleDateFormat1.format(d1);
                jsonObject.put("utcstarttime", realStartTime);
            } else {
                String utcCurDate = TimeUtil.formatUTC(TimeUtil.getSysTime(), "yyyyMMdd");
                String strBeginTime = utcCurDate + "000000";
                jsonObject.put("utcstarttime", strBeginTime);
            }
            jsonObject.put("sid", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogEx.d(TAG, "convertToQueryPrevueJson is " + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Converts "yyyyMMddHHmmss" in UTC to local "HH:mm"; UTC 23:30 in a UTC+8 zone gives "07:30".
     * A ParseException yields "", but a null argument is not caught.
     */
    private String toLocalHourMinute(String utcTime) {
        SimpleDateFormat utcSdf = new SimpleDateFormat("yyyyMMddHHmmss");
        utcSdf.setTimeZone(TimeZone.getTimeZone("GMT00:00"));
        SimpleDateFormat localSdf = new SimpleDateFormat("HH:mm");
        localSdf.setTimeZone(TimeZone.getDefault());
        String localTime = "";
        try {
            localTime = localSdf.format(utcSdf.parse(utcTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return localTime;
    }

    @Override
    public void onDestroy() {
        // Assumes activity is still set at this point.
        activity.hideLoading();
        viewDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // loadPrevues checks this flag only before showing the loading indicator.
        viewDestroyed = true;
        super.onDestroyView();
    }

}
