/*
 * Drives one embedded video player window. Entry points such as playChannel, play, handlePlayEvent
 * and onDataChanged either post a request on the EventBus or fetch details through SDK managers,
 * and the resulting URL reaches playUrl or startUrlPlay, which pass it to openUrl together with
 * this fragment. Player events come back through onStateChanged, onError and onPlayTick, which
 * hide the spinner, seek to a saved resume position, walk the advert queue before the programme
 * and start mid-roll adverts. Control state lives in shared flags (stopped, isPaused, released,
 * playerPrepared, playingAd) that refreshControls and the listener classes of this package read,
 * and playerHandler runs the delayed tasks such as hiding controls or restarting playback. Full
 * screen swaps the holder's layout size and asks for landscape, while the password, order and cast
 * dialogs are built here with listeners that call back into the fragment.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.function.service.PlayBackService;
import android.support.v7.app.MediaRouteButton;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.talletia.iptvclient.android.common.googlecast.GoogleCastManager;
import com.talletia.iptvclient.android.common.googlecast.ui.MediaQueueActivity;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.common.eventbus.player.PlayContentEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayRequestEvent;
import com.talletia.iptvclient.android.common.eventbus.ChannelEvent;
import com.talletia.iptvclient.android.common.function.session.OrderHelper;
import com.talletia.iptvclient.android.common.function.session.PlaySessionManager;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.eventbus.player.DataChangedEvent;
import com.talletia.iptvclient.android.common.player.PlayerActivity;
import com.talletia.iptvclient.android.common.player.PlayerController;
import com.talletia.iptvclient.android.common.player.adapter.ProgramEditPanel;
import com.talletia.iptvclient.android.common.player.model.MiddleAdCallback;
import com.talletia.iptvclient.android.common.customview.view.imageview.AdImageView;
import com.talletia.iptvclient.android.common.player.param.PlayerParam;
import com.talletia.iptvclient.android.common.player.param.PlayerParamTvod;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.player.VideoSelectPopup;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.share.popup.RecordDurationDialog;
import com.talletia.iptvclient.common.prevue.PrevueBatchManager;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.IBasePlayer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared embedded player: plays the URL its controller hands it in the mini or full-screen
 * window, with play/pause, seek bar, rate, cast, share, a channel list and programme page loading
 * inside the full-screen player, and the parental password and order dialogs around playback.
 */
public class PlayerFragment extends BasePlayerFragment implements IBasePlayer.OnEventListener,
        com.talletia.iptvclient.android.common.auth.FeatureAuthChecker.AuthCallback {
    static final String TAG = "PlayerFragment";

    /** The page that hosts the player: its small/full screen layout. */
    public interface PlayerFragmentListener {
        int getSmallScreenMode();

        /**
         * Receives the orientation the host should apply: enterFullScreen passes sensor landscape,
         * while setScreenOrientation passes the value derived from the sensor.
         */
        void onEnterFullScreen(int orientation);

        /**
         * exitFullScreen always passes true.
         */
        void onExitFullScreen(boolean isSmall);

        int getMiniPlayerY();

        void onShowMultiScreen();
    }

    /** Told when the chosen definition changes. */
    public interface RateChangeListener {
        void onRateChanged(String rate);
    }

    /** Told when the parental lock was passed. */
    public interface LockListener {
        void onUnlocked();
    }

    /** Refreshes the screen parts that follow the player's size. */
    public interface ScreenController {
        void refresh();
    }

    // views
    View rootView;
    ViewGroup playerContainer;
    ViewGroup secondaryContainer;
    View overlayView;
    ProgressBar loadingView;
    TextView titleView;
    TextView timeView;
    TextView rateView;
    TextView tipView;
    TextView blackoutView;
    TextView deviceNameView;
    ImageView playPauseView;
    ImageView fullScreenView;
    SeekBar seekBar;
    ListView channelListView;
    CheckBox sensorCheckBox;
    ViewGroup firstAdContainer;
    ViewGroup secondAdContainer;
    ViewGroup thirdAdContainer;
    ViewGroup fourthAdContainer;
    ViewPager carouselPager;
    PopupWindow firstPopup;
    PopupWindow secondPopup;
    PopupWindow thirdPopup;
    PopupWindow fourthPopup;
    Dialog infoDialog;
    TextView infoText;
    Dialog tipDialog;
    TextView tipText;
    Dialog previewDialog;
    DeviceSelectDialog deviceDialog;
    VideoSelectPopup rateSelectPopup;

    // helpers and listeners
    final Handler playerHandler = new PlayerHandler(this);
    GestureDetector gestureDetector;
    GestureDetector touchGestureDetector;
    PlayerGestures gestures;
    PlayerOrientationListener orientationListener;
    PlayerChannelAdapter channelAdapter;
    PlayerFragmentListener fragmentListener;
    PlayerActivity playController;
    /**
     * Binds the video and audio track panels once a programme, not an advert, is prepared. It
     * reports through InfoCallback and TipCallback, which onCreateView installs.
     */
    final PlayerController trackController = new PlayerController();
    ProgramEditPanel videoTrackPanel;
    ProgramEditPanel audioTrackPanel;
    ControlPlayerFragment.ForwardListener eventListener;
    RateChangeListener rateChangeListener;
    LockListener lockListener;
    ScreenController screenController;
    OrderHelper orderHelper;
    OrderHelper.OrderResultCallback orderCallback;
    final Runnable carouselRunnable = new CarouselRunnable(this);
    /**
     * userConfig and userInfo refer to the same UserProfile, created in onCreate only when
     * activity is already set; otherwise both stay null.
     */
    UserProfile userConfig;
    UserProfile userInfo;

    // content
    List<Channel> channelList = new ArrayList<>();
    List<ProgramBean> programList = new ArrayList<>();
    List<String> carouselList = new ArrayList<>();
    List<String> rateList = new ArrayList<>();
    /**
     * Maps a definition name to its play URL. switchRate looks the chosen name up here, so a rate
     * never passed to setRateUrl does nothing.
     */
    final Map<String, String> rateUrls = new HashMap<>();
    /**
     * Holds one slot per 20-row page of channelList, set to 1 once that page's current programmes
     * were requested; setChannelList sizes it again.
     */
    int[] prevuePageLoaded = new int[0];
    /**
     * The page that requestPrevuePage asks for next.
     */
    int prevuePageIndex;
    int lastVisibleItem;
    String playType = "";
    String channelCode;
    String channelName;
    String programName;
    String programCode;
    String contentCode;
    String contentName;
    String columnCode;
    String extraCode;
    String beginTime;
    String endTime;
    String currentRate = "";
    String previousRate = "";
    String playingSummary;
    Bitmap channelLogo;
    Bitmap posterBitmap;

    // cast
    String castUrl;
    /**
     * The cast* fields are refreshed by every playUrl call, so they describe whatever URL was
     * opened last, advert URLs included.
     */
    String castName;
    String castContentCode;
    String castColumnCode;
    String castPlayType;
    int castPosition;
    /**
     * Set while a DLNA target is being chosen. It is cleared when a known device is used at once
     * or the selection dialog is cancelled.
     */
    boolean castPending;

    // state
    boolean released = true;
    /**
     * released starts true and stopped false. playUrl, startUrlPlay and prepare clear both.
     * releasePlayer sets released. stopPlayback or a finished programme sets stopped, which
     * refreshControls shows as the play icon.
     */
    boolean stopped;
    public boolean isPaused;
    public boolean isLocked;
    public boolean isPlaybackReady;
    /**
     * True from prepared state 2 until stopPrimaryPlay, resetPlayback or releasePlayer;
     * isPlaybackStarted needs it together with !stopped.
     */
    boolean playerPrepared;
    /**
     * Set by playUrl so that the next prepared state starts playback; startPlay clears it.
     */
    boolean playPending;
    boolean paying;
    boolean resumeAllowed = true;
    boolean rateRestartPending;
    boolean childLockEnabled = true;
    boolean lockDialogShowing;
    boolean fullScreen;
    /**
     * Holds the holder's width and height saved when filling the screen. It is null whenever the
     * screen is not filled, which makes a repeated fill or unfill leave the size alone.
     */
    private int[] smallSize;
    boolean playerShown = true;
    boolean portraitOnly;
    boolean cpMode;
    boolean sensorLocked;
    boolean sensorRotateEnabled = true;
    boolean orientationEnabled = true;
    boolean orientationBlocked;
    boolean interactive = true;
    int lastOrientation;
    int lastPadOrientation = -1;
    int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private String secondaryUrl;
    /**
     * The head entry is the advert playing now. playNextAfterAd drops it and plays the new head,
     * and an empty queue hands over to mainUrl.
     */
    private final List<String> adQueue = new ArrayList<>();
    /**
     * Only the first entry is checked on each tick, so a later entry with an earlier start waits
     * behind it.
     */
    private final List<MiddleAdCallback> middleAds = new ArrayList<>();
    private String mainUrl;
    /**
     * Milliseconds to seek to when the next non-advert item is prepared; the value is zeroed after
     * the seek.
     */
    private long resumePosition;
    boolean playingAd;
    private boolean secondaryPlaying;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity at this point the profiles stay null.
        if (activity != null) {
            userConfig = new UserProfile(activity.getApplicationContext());
            userInfo = userConfig;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player, container, false);
        playerContainer = (ViewGroup) rootView.findViewById(R.id.player_container);
        videoContainer = (ViewGroup) rootView.findViewById(R.id.player_video_container);
        secondaryContainer = (ViewGroup) rootView.findViewById(R.id.player_secondary_container);
        overlayView = rootView.findViewById(R.id.player_overlay);
        loadingView = (ProgressBar) rootView.findViewById(R.id.player_loading);
        titleView = (TextView) rootView.findViewById(R.id.player_title);
        timeView = (TextView) rootView.findViewById(R.id.player_time);
        rateView = (TextView) rootView.findViewById(R.id.player_rate);
        tipView = (TextView) rootView.findViewById(R.id.player_tip);
        blackoutView = (TextView) rootView.findViewById(R.id.player_blackout);
        deviceNameView = (TextView) rootView.findViewById(R.id.player_device_name);
        playPauseView = (ImageView) rootView.findViewById(R.id.player_play_pause);
        fullScreenView = (ImageView) rootView.findViewById(R.id.player_full_screen);
        seekBar = (SeekBar) rootView.findViewById(R.id.player_seekbar);
        channelListView = (ListView) rootView.findViewById(R.id.player_channel_list);
        sensorCheckBox = (CheckBox) rootView.findViewById(R.id.player_sensor_lock);
        firstAdContainer = (ViewGroup) rootView.findViewById(R.id.player_ad_first);
        secondAdContainer = (ViewGroup) rootView.findViewById(R.id.player_ad_second);
        thirdAdContainer = (ViewGroup) rootView.findViewById(R.id.player_ad_third);
        fourthAdContainer = (ViewGroup) rootView.findViewById(R.id.player_ad_fourth);
        carouselPager = (ViewPager) rootView.findViewById(R.id.player_carousel);
        videoTrackPanel = (ProgramEditPanel) rootView.findViewById(R.id.player_video_tracks);
        audioTrackPanel = (ProgramEditPanel) rootView.findViewById(R.id.player_audio_tracks);
        infoText = (TextView) rootView.findViewById(R.id.player_info);
        // tipText is the same view as tipView, so text set through either shows in one TextView.
        tipText = tipView;
        infoDialog = new Dialog(inflater.getContext());
        tipDialog = new Dialog(inflater.getContext());
        // Track info and tips go through these callbacks, so they must be set before any player
        // binds the panels.
        trackController.setInfoListener(new InfoCallback(this));
        trackController.setTipListener(new TipCallback(this));

        // The adapter holds the channelList of this moment; setChannelList later hands it the new
        // list through setChannels.
        channelAdapter = new PlayerChannelAdapter(channelList);
        channelListView.setAdapter(channelAdapter);
        channelListView.setOnItemClickListener(new ChannelItemClickListener(this));
        channelListView.setOnScrollListener(new PlayerScrollListener(this));
        sensorCheckBox.setOnCheckedChangeListener(new SensorCheckedListener(this));
        gestures = new PlayerGestures(this);
        gestureDetector = new GestureDetector(inflater.getContext(), gestures);
        // Both names hold one detector, so touches through either feed the same gesture state.
        touchGestureDetector = gestureDetector;
        playerContainer.setOnTouchListener(new PlayerTouchListener(this));
        blackoutView.setOnTouchListener(new TouchEventListener(this));
        // Each control-bar button gets its own PlayerButtonListener, which picks the action from
        // the clicked view's id.
        playPauseView.setOnClickListener(new PlayerButtonListener(this));
        fullScreenView.setOnClickListener(new PlayerButtonListener(this));
        rateView.setOnClickListener(new PlayerButtonListener(this));
        rootView.findViewById(R.id.player_cast).setOnClickListener(new PlayerButtonListener(this));
        // the Google Cast route button: a chosen receiver starts the cast session (the remote queue then opens from player_cast)
        CastButtonFactory.setUpMediaRouteButton(inflater.getContext().getApplicationContext(),
                (MediaRouteButton) rootView.findViewById(R.id.player_media_route));
        rootView.findViewById(R.id.player_share).setOnClickListener(new PlayerButtonListener(this));
        rootView.findViewById(R.id.player_float).setOnClickListener(new PlayerButtonListener(this));
        rootView.findViewById(R.id.player_multiscreen).setOnClickListener(new PlayerButtonListener(this));
        seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
        // Created here, but it only starts listening through notifyShown or unlockOrientation.
        orientationListener = new PlayerOrientationListener(this, inflater.getContext());
        return rootView;
    }

    // ---- listeners of the host page ----

    public void setFragmentListener(PlayerFragmentListener listener) {
        this.fragmentListener = listener;
    }

    public void setEventListener(ControlPlayerFragment.ForwardListener listener) {
        this.eventListener = listener;
    }

    public void setRateChangeListener(RateChangeListener listener) {
        this.rateChangeListener = listener;
    }

    public void setLockListener(LockListener listener) {
        this.lockListener = listener;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    // ---- playback ----

    /** Asks the host to play a channel: the TV page resolves its URL and hands it back to playUrl. */
    public void playChannel(String code) {
        LogEx.d(TAG, "playChannel " + code);
        String ratingId = null;
        // When several entries share the code, the last match sets the name and rating id. With no
        // match, channelName keeps its old value and the event carries a null rating id.
        for (Channel channel : channelList) {
            if (TextUtils.equals(channel.getChannelcode(), code)) {
                channelName = channel.getChannelname();
                ratingId = channel.getRatingid();
            }
        }
        channelCode = code;
        EventBus.getDefault().post(new ChannelEvent(code, ratingId));
    }

    /** A programme of the schedule chosen from the EPG: its catch-up URL is fetched and played. */
    public void play(PlayRequestEvent event) {
        // playType "4" is later mapped to floating-window mode 2, and it is not among the types
        // that store resume points.
        playType = "4";
        programCode = event.getPrevueCode();
        prepare();
        Map<String, String> params = new HashMap<>();
        params.put("prevuecode", event.getPrevueCode());
        new SDKPrevueMgr().getPrevueDetailWithUrl(params, new PrevuePlayDetailListener(this));
    }

    /** A VOD chosen on its detail page: its detail (URL, resume point) is fetched and played. */
    public void handlePlayEvent(PlayContentEvent event) {
        // An empty play type falls back to "1", one of the types for which saveResumePoint stores
        // a breakpoint.
        playType = TextUtils.isEmpty(event.getPlayType()) ? "1" : event.getPlayType();
        contentCode = event.getContentCode();
        requestVod(contentCode);
    }

    /** Another episode or content of the detail page is to play. */
    public void onDataChanged(DataChangedEvent event) {
        // Content type "2" becomes play type "14" and anything else "1"; saveResumePoint stores
        // breakpoints for both.
        playType = "2".equals(event.getContentType()) ? "14" : "1";
        contentCode = event.getContentCode();
        requestVod(contentCode);
    }

    private void requestVod(String code) {
        // An empty code returns before prepare, so the session, the flags and the spinner stay as
        // they were.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        prepare();
        Map<String, String> params = new HashMap<>();
        params.put("programcode", code);
        new SDKVodMgr().getVodDetailWithUrl(params, new VodPlayDetailListener(this));
    }

    /** The VOD's detail answered: the controller checks and plays it here, from its resume point. */
    void startVod(String code, String column, Bundle bundle) {
        PlayerParam param = new PlayerParam();
        param.setContentCode(code);
        param.setColumnCode(column);
        // Each start makes a fresh controller and replaces the one that handlePayResult and
        // showOrderFor use.
        playController = new PlayerActivity();
        playController.setBookmarkEnabled(true);
        playController.startVod(param, bundle, activity, this);
    }

    /** The catch-up programme's detail answered: the controller checks and plays it here. */
    void startProgramme(String channel, String column, Bundle bundle) {
        PlayerParamTvod param = new PlayerParamTvod();
        // The same code serves as both content code and channel code of the time-shift parameters.
        param.setContentCode(channel);
        param.setChannelCode(channel);
        param.setColumnCode(column);
        playController = new PlayerActivity();
        playController.launch(param, bundle, activity, getFragmentManager(), getId(), this);
    }

    public void setChannelList(List<Channel> channels) {
        channelList = channels == null ? new ArrayList<Channel>() : channels;
        // Pages are 20 rows, rounded up. For example, 45 channels give (45+19)/20 = 3 slots, while
        // 0 channels give none, so requestPrevuePage returns at once.
        prevuePageLoaded = new int[(channelList.size() + 19) / 20];
        if (channelAdapter != null) {
            channelAdapter.setChannels(channelList);
        }
    }

    public void setPlayInfo(String type, String code, String name, String column) {
        playType = type == null ? "" : type;
        contentCode = code;
        contentName = name;
        columnCode = column;
        if (titleView != null) {
            titleView.setText(name);
        }
    }

    public void setRates(List<String> rates, String current) {
        // The list is kept by reference; showRateSelect hands the popup a fresh ArrayList built
        // from it.
        rateList = rates == null ? new ArrayList<String>() : rates;
        currentRate = current == null ? "" : current;
        updateRateLabel(currentRate);
    }

    public void setRateUrl(String rate, String url) {
        rateUrls.put(rate, url);
    }

    /**
     * Adverts to play before the programme; the last URL handed to startUrlPlay after them is the
     * programme, which resumes at resumeAt milliseconds.
     */
    public void setAdQueue(List<String> ads, long resumeAt) {
        // ads must not be null. playingAd follows whether any advert is queued, so an empty list
        // makes the next prepared item count as the programme and seek to resumeAt.
        adQueue.clear();
        adQueue.addAll(ads);
        resumePosition = resumeAt;
        playingAd = !adQueue.isEmpty();
    }

    /** Mid-roll adverts: each plays when the programme reaches its start, then the programme goes on. */
    public void setMiddleAds(List<MiddleAdCallback> ads) {
        middleAds.clear();
        // Entries with an empty URL are dropped, and the given order is kept.
        for (MiddleAdCallback ad : ads) {
            if (!TextUtils.isEmpty(ad.getUrl())) {
                middleAds.add(ad);
            }
        }
    }

    private void checkMiddleAd() {
        // The check runs only while the programme itself is playing. An advert in progress, a
        // paused or missing player, or no pending mid-roll skip it.
        if (playingAd || videoPlayer == null || middleAds.isEmpty() || !videoPlayer.isPlaying()) {
            return;
        }
        MiddleAdCallback next = middleAds.get(0);
        long position = videoPlayer.getCurrentPosition();
        // The start is in seconds and the position in milliseconds, so a start of 30 fires once
        // the position reaches 30000.
        if (position >= next.getStartSeconds() * 1000L) {
            middleAds.remove(0);
            // The programme position becomes the resume point and the advert the only queue entry.
            // When the advert ends, playNextAfterAd empties the queue and reopens mainUrl, and
            // state 2 seeks back to this position.
            resumePosition = position;
            adQueue.clear();
            adQueue.add(next.getUrl());
            playingAd = true;
            playUrl(next.getUrl());
        }
    }

    /** An image advert: shown in its corner of the player for its duration (AdRotateRunnable). */
    public void showImageAd(MiddleAdCallback ad) {
        if (activity == null) {
            return;
        }
        // The ad's URL, place and duration go to AdImageView. The view is sized from the image-ad
        // dimensions and handed to AdRotateRunnable through the handler.
        AdImageView view = new AdImageView(activity, ad.getUrl(), 0, ad.getPlace(), ad.getDuration());
        view.setLayoutParams(new FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.player_image_ad_width),
                getResources().getDimensionPixelSize(R.dimen.player_image_ad_height)));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        playerHandler.post(new AdRotateRunnable(this, view));
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    /** Plays url now in the primary window. */
    public void playUrl(String url) {
        LogEx.d(TAG, "playUrl " + url);
        // Clearing stopped and released and setting playPending makes the next prepared state
        // start playback on its own while interactive is true.
        stopped = false;
        released = false;
        playPending = true;
        castUrl = url;
        // Cast details prefer the content name and code, and fall back to the channel's when no
        // content is set.
        castName = contentName != null ? contentName : channelName;
        castContentCode = contentCode != null ? contentCode : channelCode;
        castColumnCode = columnCode;
        castPlayType = playType;
        showLoading();
        openUrl(url, this);
    }

    /** An advert ended: the next advert, or the programme. */
    private void playNextAfterAd() {
        // The finished advert is the head entry, so removing it leaves the next advert, if any, at
        // the head.
        if (!adQueue.isEmpty()) {
            adQueue.remove(0);
        }
        if (!adQueue.isEmpty()) {
            playUrl(adQueue.get(0));
        } else {
            playingAd = false;
            // mainUrl is set only by startUrlPlay; without it the sequence simply ends after the
            // last advert.
            if (mainUrl != null) {
                playUrl(mainUrl);
            }
        }
    }

    /** Plays url now; the delayed-play task calls it once the current play has been stopped. */
    public void playDelayedUrl(String url) {
        playUrl(url);
    }

    /** Plays the programme url, after the queued adverts if there are any. */
    public void startUrlPlay(String programUrl, String firstUrl) {
        // firstUrl goes to PlayUrlTask through the handler, so it opens after the current message
        // has finished. programUrl is only stored here for playNextAfterAd.
        mainUrl = programUrl;
        released = false;
        stopped = false;
        playerHandler.post(new PlayUrlTask(this, firstUrl));
    }

    void preparePrimaryPlay() {
        stopped = false;
        showLoading();
    }

    boolean isPrimaryPlaying() {
        // Stays true from the first opened URL until releasePlayer, even while paused or stopped.
        return videoPlayer != null && !released;
    }

    boolean isSecondaryPlaying() {
        return secondaryPlaying;
    }

    void stopPrimaryPlay() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        // Only the prepared flag resets; released and stopped are left as they are.
        playerPrepared = false;
    }

    void stopSecondaryPlay() {
        secondaryPlaying = false;
        secondaryUrl = null;
    }

    public boolean isPlaybackStarted() {
        return playerPrepared && !stopped;
    }

    public void startPlay() {
        if (videoPlayer != null) {
            videoPlayer.start();
            // Without a player the pending start and the paused flag stay set.
            playPending = false;
            isPaused = false;
            refreshControls();
        }
    }

    public void startPlayback() {
        // Reopens currentUrl through playUrl rather than resuming, so the stream loads again and
        // waits for its prepared state.
        if (currentUrl != null) {
            playUrl(currentUrl);
        }
    }

    /** A VOD left before its end keeps its position (seconds) on the server as its resume point. */
    void saveResumePoint() {
        // Breakpoints are stored only for the play types "1", "10" and "14". Adverts, a missing
        // player or content code, and positions under one second are skipped. For example, 95400
        // ms is stored as breakpoint 95.
        boolean vod = "1".equals(playType) || "10".equals(playType) || "14".equals(playType);
        if (!vod || playingAd || videoPlayer == null || TextUtils.isEmpty(contentCode)) {
            return;
        }
        long seconds = videoPlayer.getCurrentPosition() / 1000;
        if (seconds <= 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("contentcode", contentCode);
        params.put("columncode", columnCode == null ? "" : columnCode);
        params.put("breakpoint", String.valueOf(seconds));
        // The play type is sent as the bookmark type as well.
        params.put("bookmarktype", playType);
        new SDKBookMarkMgr().doAddBookMark(params, new ResumePointSavedListener(contentCode));
    }

    public void stopPlayback() {
        // The resume point is saved first, while the player can still report its position.
        saveResumePoint();
        stopped = true;
        stopPrimaryPlay();
        stopSecondaryPlay();
        hideLoading();
        refreshControls();
    }

    public void stopPlay() {
        stopPlayback();
    }

    public void pausePlayback() {
        // Pausing also stores a resume point, so leaving from the paused state keeps the spot.
        saveResumePoint();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        isPaused = true;
        refreshControls();
    }

    public void resumePlayback() {
        // A stopped player is not restarted here; only the flag and the icon change, and
        // startPlayback is the way back from stopped.
        if (videoPlayer != null && !stopped) {
            videoPlayer.start();
        }
        isPaused = false;
        refreshControls();
    }

    public void restartPlay() {
        if (currentUrl != null) {
            // The URL is copied before stopPrimaryPlay, and playUrl then reopens it.
            String url = currentUrl;
            stopPrimaryPlay();
            playUrl(url);
        }
    }

    /** Restarts the current item; with keepRate the chosen definition stays. */
    public void restartPlayback(boolean keepRate) {
        if (!keepRate) {
            // Without keepRate the rate falls back to previousRate before RestartPlaybackTask runs
            // on the handler.
            currentRate = previousRate;
        }
        playerHandler.post(new RestartPlaybackTask(this));
    }

    public void resetPlayback() {
        stopped = false;
        playerPrepared = false;
        hideLoading();
        refreshControls();
    }

    public void resetPlayer() {
        playerHandler.post(new ResetPlaybackTask(this));
    }

    /** Switches to the URL of rate, as chosen in the definition list. */
    public void switchRate(String rate) {
        // A rate with no URL, or an empty one, is ignored. For any play type but "2" the current
        // position becomes the resume point. The switch waits 300 ms on the handler.
        String url = rateUrls.get(rate);
        if (!TextUtils.isEmpty(url)) {
            if (!"2".equals(playType) && videoPlayer != null) {
                resumePosition = videoPlayer.getCurrentPosition();
            }
            playerHandler.postDelayed(new DelayedPlayUrlTask(this, url), 300);
        }
    }

    public void updateRateLabel(String rate) {
        if (rateView != null) {
            // An empty rate shows the generic player_rate label.
            rateView.setText(TextUtils.isEmpty(rate) ? getString(R.string.player_rate) : rateTitle(rate));
        }
    }

    /** The title Rate_Definition_Title gives at the rate's place in Rate_Definition_Level, else the rate. */
    static String rateTitle(String rate) {
        // For example, levels "a,b,c" with titles "x,y" give y for b, and c itself for c because
        // titles has no third entry. lastIndexOf takes the later of two equal levels.
        List<String> levels = java.util.Arrays.asList(
                com.talletia.iptvclient.common.uiframe.UiFrameConfig.getValue("Rate_Definition_Level").split(","));
        String[] titles = com.talletia.iptvclient.common.uiframe.UiFrameConfig.getValue("Rate_Definition_Title").split(",");
        int i = levels.lastIndexOf(rate);
        return i >= 0 && i < titles.length && !TextUtils.isEmpty(titles[i]) ? titles[i] : rate;
    }

    void showRateSelect(View anchor) {
        // No definitions means no popup. The popup is built once and reused, and each show gets a
        // fresh copy of rateList and the current rate.
        if (rateList.isEmpty()) {
            return;
        }
        if (rateSelectPopup == null) {
            rateSelectPopup = new VideoSelectPopup(activity);
            rateSelectPopup.setListener(new ChannelSwitchCallback(this));
        }
        rateSelectPopup.show(new ArrayList<>(rateList), currentRate, anchor, 0, 0, 0);
    }

    public void releasePlayer() {
        super.releasePlayer();
        // The flags are set after the base release, so isPrimaryPlaying and isPlaybackStarted then
        // report false.
        released = true;
        playerPrepared = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // a shake of the phone asks for the advert of what plays (ShakeAdListener)
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensors.registerListener(shakeListener, sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER),
                android.hardware.SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        ((android.hardware.SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shakeListener);
        saveResumePoint();
        super.onPause();
    }

    /**
     * Field initialisers run at construction, so this listener exists before onResume registers
     * it.
     */
    final ShakeAdListener shakeListener = new ShakeAdListener(this);

    public void releaseOnDestroy() {
        // All pending handler work is dropped first, so no delayed play, restart or hide runs
        // after the release.
        playerHandler.removeCallbacksAndMessages(null);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        releasePlayer();
    }

    public void reloadPlayState(boolean replay) {
        // paying is cleared in both branches. replay picks ReplayPlaybackTask, otherwise
        // ReloadPlaybackTask, both posted to the handler.
        paying = false;
        if (replay) {
            playerHandler.post(new ReplayPlaybackTask(this));
        } else {
            playerHandler.post(new ReloadPlaybackTask(this));
        }
    }

    public String getPlayingUrl() {
        return currentUrl;
    }

    public String getPlayingSummary() {
        return playingSummary;
    }

    public void setPlayingSummary(String summary) {
        this.playingSummary = summary;
    }

    /** A new item is about to play: the play session, reset by the last switch, is active again. */
    public void prepare() {
        PlaySessionManager.getInstance().setActive(true);
        // isPlaybackReady stays false until the next prepared state. The blackout and tip views
        // are hidden and the spinner is shown.
        isPlaybackReady = false;
        stopped = false;
        released = false;
        hideBlackoutView();
        showLoading();
    }

    // ---- player events ----

    @Override
    public void onTime(long time) {
        refreshProgress();
    }

    @Override
    public void onStateChanged(int state) {
        // Only states 2, 5, 7, 9 and 12 act; any other state is ignored.
        switch (state) {
            case 2:
                // State 2 sets the prepared flags and hides the spinner. For a programme it seeks
                // to the saved position and clears it, and it binds the tracks. A pending start
                // runs when interactive, and playerCallback is told last.
                playerPrepared = true;
                isPlaybackReady = true;
                hideLoading();
                if (!playingAd && resumePosition > 0 && videoPlayer != null) {
                    videoPlayer.seek(resumePosition);
                    resumePosition = 0;
                }
                if (playPending && interactive) {
                    startPlay();
                }
                if (!playingAd && videoPlayer != null) {
                    trackController.bind(videoPlayer, videoTrackPanel, audioTrackPanel);
                }
                if (playerCallback != null) {
                    playerCallback.onPlayerReady();
                }
                break;
            case 5:
                // State 5 during an advert moves to the next advert or the programme; otherwise
                // the play is marked stopped and the icon turns back to play.
                if (playingAd) {
                    playNextAfterAd();
                    break;
                }
                stopped = true;
                refreshControls();
                break;
            case 7:
                // State 7 shows the spinner, while states 9 and 12 hide it.
                showLoading();
                break;
            case 9:
            case 12:
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String code, String message) {
        LogEx.w(TAG, "play error " + code + " " + message);
        // A failing advert is skipped like one that ended, so the programme still plays. A
        // programme error hides the spinner and shows could_not_play.
        if (playingAd) {
            playNextAfterAd();
            return;
        }
        hideLoading();
        showPromptTips(getString(R.string.could_not_play));
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    protected void onPlayTick() {
        // Each tick also tests the first mid-roll against the current position.
        refreshProgress();
        checkMiddleAd();
    }

    private void refreshProgress() {
        if (videoPlayer == null || seekBar == null) {
            return;
        }
        long duration = videoPlayer.getDuration();
        long position = videoPlayer.getCurrentPosition();
        // Values are in milliseconds. With no known duration (0 or less) the bar keeps its last
        // values while the clock still updates.
        if (duration > 0) {
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) position);
        }
        if (timeView != null) {
            timeView.setText(formatTime(position / 1000) + " / " + formatTime(duration / 1000));
        }
    }

    /**
     * For example, 3725 seconds give 01:02:05. Hours do not wrap, so 90000 seconds give 25:00:00.
     */
    static String formatTime(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    void seekTo(int progress) {
        // Seeking is refused for play type "2"; progress is the bar value, which refreshProgress
        // keeps in milliseconds.
        if (videoPlayer != null && !"2".equals(playType)) {
            videoPlayer.seek(progress);
        }
    }

    void onSeekEnd() {
        showControls();
    }

    // ---- controls ----

    public void refreshControls() {
        if (playPauseView != null) {
            // The play icon shows when paused or stopped, and the pause icon otherwise.
            playPauseView.setImageResource(isPaused || stopped ? R.drawable.player_play : R.drawable.player_pause);
        }
    }

    public void refreshView() {
        refreshControls();
        refreshProgress();
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    public void updateUi() {
        refreshView();
    }

    public void showControls() {
        animateVisible(overlayView, true);
        // The pending hide is removed first, so repeated calls push the hide to five seconds after
        // the last one.
        playerHandler.removeCallbacks(hideControlsTask);
        playerHandler.postDelayed(hideControlsTask, 5000);
    }

    public void hideControls() {
        animateVisible(overlayView, false);
    }

    private final Runnable hideControlsTask = new HideViewRunnable(this);

    void toggleControls() {
        // The overlay's current visibility decides the direction of the toggle.
        if (overlayView.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    public void notifyShown() {
        playerShown = true;
        // The orientation sensor starts only while orientationEnabled allows it.
        if (orientationListener != null && orientationEnabled) {
            orientationListener.enable();
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged();
        }
    }

    public void setVisible(boolean visible) {
        // playerShown follows the argument, and the whole root view is shown or removed from
        // layout.
        playerShown = visible;
        if (rootView != null) {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged();
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showPromptTips(String tips) {
        if (tipView != null) {
            tipView.setText(tips);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void showBlackoutTips(String tips) {
        if (blackoutView != null) {
            blackoutView.setText(tips);
            blackoutView.setVisibility(View.VISIBLE);
        }
    }

    public void showDefaultBlackout() {
        showBlackoutTips(getString(R.string.player_blackout));
    }

    public void hideBlackoutView() {
        if (blackoutView != null) {
            blackoutView.setVisibility(View.GONE);
        }
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    public void showPreviewDialog() {
        // No dialog is built once the activity is missing or finishing. Each call builds a new
        // dialog and overwrites previewDialog, so dismissPreviewDialog reaches only the last one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        previewDialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText(R.string.player_preview_over);
        previewDialog.setContentView(text);
        previewDialog.show();
    }

    public void dismissPreviewDialog() {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.dismiss();
        }
    }

    // ---- channel list inside the full-screen player ----

    /** The full-screen side list: the channels known to the app, with their current programmes. */
    void showChannelList() {
        // The list is filled from ChannelCache only while it is empty, and the first page of
        // current programmes is then requested.
        if (channelList.isEmpty() && ChannelCache.getInstance().getChannels() != null) {
            setChannelList(new ArrayList<>(ChannelCache.getInstance().getChannelList()));
            prevuePageIndex = 0;
            requestPrevuePage();
        }
        // The list shows only in full screen, and message 3 goes to the handler ten seconds later.
        if (channelListView != null && fullScreen) {
            channelListView.setVisibility(View.VISIBLE);
            playerHandler.sendEmptyMessageDelayed(3, 10 * 1000);
        }
    }

    public void hideChannelList() {
        // Removing message 3 keeps a pending one from acting after this explicit hide.
        playerHandler.removeMessages(3);
        if (channelListView != null) {
            channelListView.setVisibility(View.GONE);
        }
    }

    /** Current programmes of the list page in view (20 rows a page), asked once a page. */
    void requestPrevuePage() {
        // Nothing is requested beyond the last page, including when there are no pages at all.
        if (prevuePageIndex >= prevuePageLoaded.length) {
            return;
        }
        // The page is marked as requested before the call goes out.
        prevuePageLoaded[prevuePageIndex] = 1;
        StringBuilder codes = new StringBuilder();
        int first = prevuePageIndex * 20;
        // For example, page 2 of 45 channels joins the codes of rows 40 to 44 with commas.
        for (int i = first; i < Math.min(first + 20, channelList.size()); i++) {
            codes.append(codes.length() > 0 ? "," : "").append(channelList.get(i).getChannelcode());
        }
        // The callback is given the page it was asked for, so its answer can be matched to those
        // rows.
        new PrevueBatchManager(codes.toString(), "").loadCurrentPrevue(new ChannelPrevueCallback(this, prevuePageIndex));
    }

    void handleTimerMessage() {
        refreshProgress();
    }

    // ---- full screen and orientation ----

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        // The holder is resized before the orientation request. Without a host listener the
        // activity itself is asked for sensor landscape, and the channel list then opens.
        fullScreen = true;
        fillScreen(true);
        if (fragmentListener != null) {
            fragmentListener.onEnterFullScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        showChannelList();
    }

    public void exitFullScreen() {
        // The host is told with true; without a host the activity goes back to portrait.
        fullScreen = false;
        fillScreen(false);
        hideChannelList();
        if (fragmentListener != null) {
            fragmentListener.onExitFullScreen(true);
        } else if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** The player's holder fills the window in full screen and takes its own size back after. */
    void fillScreen(boolean fill) {
        View holder = rootView == null ? null : (View) rootView.getParent();
        if (holder == null || holder.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = holder.getLayoutParams();
        // Only the first fill saves the size, so a second fill cannot overwrite it with
        // MATCH_PARENT. An unfill restores the saved size and clears it.
        if (fill && smallSize == null) {
            smallSize = new int[] {lp.width, lp.height};
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (!fill && smallSize != null) {
            lp.width = smallSize[0];
            lp.height = smallSize[1];
            smallSize = null;
        }
        holder.setLayoutParams(lp);
    }

    public void restoreLayout() {
        if (playerContainer != null) {
            playerContainer.requestLayout();
        }
        if (screenController != null) {
            playerHandler.post(new FragmentUpdateRunnable(this));
        }
    }

    /**
     * Maps sensor degrees to an orientation. For example, 90 gives reverse landscape, 270
     * landscape and 180 reverse portrait, while 0 to 45, above 315 and negative values give
     * portrait.
     */
    int toScreenOrientation(int degrees) {
        if (degrees > 45 && degrees <= 135) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees > 225 && degrees <= 315) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (degrees > 135 && degrees <= 225) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    void setScreenOrientation(int orientation) {
        // Leaving small mode fills the screen first. With a host listener the host is told and the
        // method returns. Otherwise, or when already in full screen, the activity is asked
        // directly.
        if (!fullScreen) {
            fullScreen = true;
            fillScreen(true);
            if (fragmentListener != null) {
                fragmentListener.onEnterFullScreen(orientation);
                return;
            }
        }
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    void lockOrientation() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    void unlockOrientation() {
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    boolean handleTouchEvent(MotionEvent event) {
        // A non-interactive player consumes no touches.
        if (!interactive) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // Both up and cancel end the swipe, so a gesture cut off by the system closes too.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            gestures.onUp(); // a seek swipe ends
        }
        return handled;
    }

    // ---- parental lock, password and order ----

    void setLockDialogShowing(boolean showing) {
        lockDialogShowing = showing;
        // isLocked mirrors the dialog flag, so a lock dialog on screen counts as locked.
        isLocked = showing;
    }

    /** Child-lock password for the channel at position: a match plays it. */
    void showChildLockDialog(Activity context, int position) {
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(R.string.player_child_lock_title);
        // Both buttons share the same password field, and the channel position travels with the
        // confirm listener.
        dialog.setPositiveButton(R.string.player_ok, new PasswordDialogClick(this, dialog.getPasswordInput(), position, dialog));
        dialog.setNegativeButton(R.string.player_cancel, new CancelLockListener(this, dialog, dialog.getPasswordInput(), context));
        dialog.show();
    }

    /** Parental (rating) password before the item plays: a match calls onUnlocked. */
    public void showLimitPasswordDialog() {
        if (activity == null) {
            return;
        }
        InputDialog dialog = new InputDialog(activity);
        dialog.setTitle(R.string.player_limit_password_title);
        dialog.setPositiveButton(R.string.player_ok, new PasswordConfirmListener(this, dialog.getPasswordInput(), activity, dialog));
        dialog.setNegativeButton(R.string.player_cancel, new CancelPasswordListener(this, dialog, dialog.getPasswordInput(), activity));
        dialog.show();
    }

    /** Order of the playing programme, after the parental password. */
    public void showOrderDialog() {
        if (activity == null) {
            return;
        }
        InputDialog dialog = new InputDialog(activity);
        dialog.setTitle(R.string.player_order_title);
        // With no programme list the premium-order listener confirms; otherwise the password order
        // listener does.
        if (programList.isEmpty()) {
            dialog.setPositiveButton(R.string.player_ok, new PremiumOrderConfirmListener(this, dialog.getPasswordInput(), activity, dialog));
        } else {
            dialog.setPositiveButton(R.string.player_ok, new PasswordOrderListener(this, dialog.getPasswordInput(), activity, dialog));
        }
        dialog.setNegativeButton(R.string.player_cancel, new CancelPinListener(this, dialog, dialog.getPasswordInput(), activity));
        dialog.show();
    }

    /** The programme's time-shift/catch-up is not ordered: playback stops and the order dialog opens. */
    @Override
    public void onNotAuthorized() {
        // Playback stops before the dialog opens, which also saves a resume point for the VOD play
        // types.
        stopPlayback();
        showOrderDialog();
    }

    /** Opens the order dialog for the item controller could not play (not ordered). */
    public void showOrderFor(PlayerActivity controller, String code, String column, String programme) {
        // The controller is kept so that handlePayResult can call playAfterOrder on it after a
        // successful payment.
        playController = controller;
        contentCode = code;
        columnCode = column;
        programCode = programme;
        showOrderDialog();
    }

    void onPasswordVerified() {
        setLockDialogShowing(false);
    }

    static void hideSoftInput(PlayerFragment fragment, EditText input, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed through the field's window token only when both the service and
        // the field exist.
        if (imm != null && input != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /** Leaves playback, after a cancelled or failed check. */
    void exitPlayback(boolean finish) {
        // Playback stops, the lock flags clear and full screen is left. Then, if asked, the
        // activity finishes, unless it is a MainActivity.
        stopPlayback();
        setLockDialogShowing(false);
        if (fullScreen) {
            exitFullScreen();
        }
        if (finish && activity != null && !(activity instanceof com.talletia.iptvclient.android.mobile.MainActivity)) {
            activity.finish();
        }
    }

    void handlePayResult(int result) {
        paying = false;
        LogEx.d(TAG, "pay result " + result);
        // Result 0 counts as paid: the controller plays after the order, or the handler replays
        // when there is no controller. Any other result shows pay_failed.
        if (result == 0) {
            if (playController != null) {
                playController.playAfterOrder();
            } else {
                reloadPlayState(true);
            }
        } else {
            showPromptTips(getString(R.string.pay_failed));
        }
    }

    static void handlePayResult(PlayerFragment fragment, int result) {
        fragment.handlePayResult(result);
    }

    // ---- multi-screen ----

    /**
     * Multi-screen: the host page shows its multi-screen head and the search page opens in
     * multi-screen edit mode to pick the programmes; its confirm starts the multi-screen player.
     */
    void showMultiScreen() {
        if (activity == null) {
            return;
        }
        if (fragmentListener != null) {
            // The host is told first, and then the search page opens through HostActivity with
            // MulitScreenEdit set to true.
            fragmentListener.onShowMultiScreen();
        }
        Bundle args = new Bundle();
        args.putBoolean("MulitScreenEdit", true);
        HostActivity.startHostActivity(activity, "search", args);
    }

    // ---- cast and share ----

    /** Cast: with a Google Cast session the remote queue opens, else the TV (DLNA) is picked. */
    void showCastDevices() {
        // A live Google Cast session wins: the current item is queued on it and the queue screen
        // opens. Otherwise a known DLNA device is used at once. Only without one does the device
        // dialog open, leaving castPending set until a choice or a cancel.
        if (GoogleCastManager.getInstance().getCurrentSession() != null) {
            castToSession();
            startActivity(new Intent(activity, MediaQueueActivity.class));
            return;
        }
        castPending = true;
        if (DlnaManager.getInstance().getCurrentDevice() != null) {
            startCast();
            castPending = false;
            return;
        }
        deviceDialog = new DeviceSelectDialog(activity);
        deviceDialog.setDeviceSelectListener(new DeviceSelectCallback(this));
        deviceDialog.show();
    }

    /**
     * The programme playing now goes to the Cast session's queue and plays there: its play URL as
     * contentId, its name as title, its length, and its content and column codes as customData.
     */
    void castToSession() {
        // Nothing is cast before a playUrl call has filled castUrl.
        if (TextUtils.isEmpty(castUrl)) {
            return;
        }
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, castName == null ? "" : castName);
        JSONObject customData = new JSONObject();
        try {
            customData.put("id", castContentCode == null ? "" : castContentCode);
            customData.put("columncode", castColumnCode == null ? "" : castColumnCode);
        } catch (JSONException e) {
            LogEx.e(TAG, "castToSession " + e.getMessage());
        }
        // Play type "2" goes as a live stream with duration 0. Other types are buffered and carry
        // the player's duration, or 0 without a player.
        boolean live = "2".equals(castPlayType);
        MediaInfo media = new MediaInfo.Builder(castUrl)
                .setStreamType(live ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(metadata)
                .setStreamDuration(live || videoPlayer == null ? 0 : videoPlayer.getDuration())
                .setCustomData(customData)
                .build();
        GoogleCastManager.getInstance().playItem(new MediaQueueItem.Builder(media).build());
    }

    void startCast() {
        // The position is sent in whole seconds, so 65500 ms gives 65.
        castPosition = videoPlayer != null ? (int) (videoPlayer.getCurrentPosition() / 1000) : 0;
        new CastScreenActionCallback(this).onConfirm();
    }

    void showCastControl() {
        // The local player pauses, which also saves a resume point, and the device name is shown.
        pausePlayback();
        if (deviceNameView != null) {
            deviceNameView.setVisibility(View.VISIBLE);
        }
    }

    void onDialogCancel() {
        castPending = false;
    }

    void onDialogConfirm() {
        startCast();
    }

    void onDialogConfirmed() {
        resumePlayback();
    }

    void share(View anchor) {
        // The share dialog is anchored to the clicked button, which ShareUrlCallback receives as
        // well.
        new RecordDurationDialog(activity, new ShareUrlCallback(this, anchor)).show(anchor);
    }

    /** Goes on playing in the floating window, from the current position. */
    void playInFloatingWindow() {
        if (currentUrl == null || activity == null) {
            return;
        }
        long position = videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
        // Mode is 1 for play types 1, 10 and 14, 2 for type 4 and 0 otherwise. The title text and
        // the position in milliseconds go with it, and local playback stops once the service was
        // asked to start.
        int mode = "1".equals(playType) || "10".equals(playType) || "14".equals(playType) ? 1 : "4".equals(playType) ? 2 : 0;
        String name = titleView != null ? String.valueOf(titleView.getText()) : "";
        PlayBackService.start(activity, currentUrl, name, mode, position);
        stopPlayback();
    }

    int getCarouselInterval() {
        // A fixed 5 for every caller.
        return 5;
    }
}
