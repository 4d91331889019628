package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.reminder.EPGServerReminder;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.CloudDvrModel;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.tv.adapter.TvScheduleAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * One day of the programme guide of a channel (a page of the guide's ViewPager): the
 * programmes of that day with the live one marked, pull to refresh, and the reminder marks of
 * the logged-in user. Past programmes play as catch-up, the live one as live TV.
 */
public class PageRefreshable extends FrameLayout {
    static final String logTag = "PageRefreshable";
    /** setFlag values: keep the loaded list, or load it again on the next refresh. */
    public static final int FLAG_KEEP = 0;
    public static final int FLAG_RELOAD = 1;
    /** The live marker moves on every minute. */
    static final long TICK_PERIOD = 60 * 1000L;

    /** Told when a reload empties the page, and of the programme on air once it is loaded. */
    public interface PageListener {
        void onPrevueListCleared();

        void onLivePrevue(PrevueBean prevue);
    }

    final Channel channel;
    final String date;
    final ArrayList<PrevueBean> prevueList = new ArrayList<PrevueBean>();
    final TvScheduleAdapter prevueAdapter;
    final TvScheduleAdapter reminderAdapter;
    PageListener pageListener;
    final TickHandler handler = new TickHandler(this);
    private Timer timer;
    boolean pendingReload = false;
    /** Whether the channel may be recorded ("0"), as the channel detail tells; see AuthResultConsumer. */
    String authReturnCode;
    final UserProfile userProfile;
    final CloudDvrModel orderManager = new CloudDvrModel();
    final NpvrRecorder npvrManager = new NpvrRecorder();
    private int flag = FLAG_RELOAD;
    private boolean loaded = false;

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView listView;
    private final TextView emptyView;

    /** date is "yyyy-MM-dd". */
    public PageRefreshable(Context context, Channel channel, String date, PageListener pageListener) {
        super(context);
        this.channel = channel;
        this.date = date;
        this.pageListener = pageListener;
        LayoutInflater.from(context).inflate(R.layout.tv_schedule_page, this, true);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.tv_schedule_refresh);
        listView = (RecyclerView) findViewById(R.id.tv_schedule_list);
        emptyView = (TextView) findViewById(R.id.tv_schedule_empty);
        prevueAdapter = new TvScheduleAdapter(context, prevueList);
        reminderAdapter = prevueAdapter;
        prevueAdapter.setRecordListener(new com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.ScheduleRecordListener(prevueList, channel, orderManager, new ScheduleResultToast()));
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(prevueAdapter);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        emptyView.setOnClickListener(new ReminderClickListener(this));
        userProfile = new UserProfile(context);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /** Called when the page is shown: loads the day unless it is loaded and to be kept. */
    public void refresh() {
        if (!loaded || flag == FLAG_RELOAD) {
            loadData();
        }
    }

    void reload() {
        pendingReload = false;
        loadData();
    }

    /** Requests the programmes of the day; PrevueListCallback answers. */
    void loadData() {
        if (channel == null) {
            return;
        }
        String day = date.replace('-', '.');
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelcode", channel.getChannelcode());
        params.put("begintime", day + " 00:00:00");
        params.put("endtime", day + " 23:59:59");
        new SDKPrevueMgr().getPrevueList(params, new PrevueListCallback(this));
        if (authReturnCode == null) {
            Observable.create(new ChannelDetailOnSubscribe(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AuthResultConsumer(this));
        }
    }

    void showPrevueList() {
        prevueAdapter.setPrevues(prevueList);
        int live = prevueAdapter.getLivePosition();
        if (live >= 0) {
            listView.scrollToPosition(live);
            if (pageListener != null) {
                pageListener.onLivePrevue(prevueList.get(live));
            }
        }
    }

    /** Ends the refresh, shows the empty hint, asks for the reminders and starts the live tick. */
    void onPrevueListLoaded() {
        loaded = true;
        refreshLayout.finishRefresh();
        pendingReload = prevueList.isEmpty();
        emptyView.setVisibility(prevueList.isEmpty() ? View.VISIBLE : View.GONE);
        if (LoginManager.isLoggedIn()) {
            EPGServerReminder.sdkQueryEPGServerTvReminderList(new ReminderListQueryCallback(this));
        }
        if (getWindowToken() != null) {
            startTick();
        }
    }

    private void startTick() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new PrevueTimerTask(this), TICK_PERIOD, TICK_PERIOD);
        }
    }

    /** Every minute: the live marker moves to the programme now on air. */
    void onTimerTick() {
        prevueAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            startTick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
