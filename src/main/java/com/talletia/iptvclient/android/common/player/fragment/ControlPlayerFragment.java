/*
 * Runs one item on its own player, driven by the arguments read in onCreate. onCreateView wires
 * the views and their listeners. onActivityCreated starts a one-second clock timer, requests the
 * VOD or channel detail, and posts the first action when a URL is present. startPlayback opens the
 * URL unless the parental lock applies. The player's state callbacks then hide the loading view,
 * seek to the resume point or shift offset, and save the bookmark. The main-thread handler holds
 * the deferred, refresh and auto-hide tasks, and onDestroy clears it together with the clock and
 * the player.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.customview.view.VerticalSeekBarNew;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.netstate.NetworkStateReceiver;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.player.PlayerController;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.common.prevue.PrevueBatchManager;
import com.video.androidsdk.common.ServerDate;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.AndroidMediaPlayer;
import com.video.androidsdk.player.IBasePlayer;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.video.androidsdk.service.comm.ServiceRequest;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.video.androidsdk.service.vod.SDKVodMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * Full-screen play control page (VOD, live, time-shift, catch-up): its own SDK player, seek bar
 * with time-shift seeking, clock, brightness and volume bars, resume point (bookmark) and recent
 * record, parental unlock of locked items, VOD product check and the channel's programme list.
 * Arguments: playType ("1"/"10"/"14" VOD, "2" live, "4" catch-up), url, contentcode, columncode,
 * channelcode, programname, bookmarkid.
 */
public class ControlPlayerFragment extends SupportFragment implements IBasePlayer.OnEventListener {
    static final String TAG = "VOPlayControlFragment";

    /** Forwards the playing channel's information to the page around the player. */
    public interface ForwardListener {
        default void onForward(String channelType, String channelCode) {
        }

        default void onChannelInfo(String program, String channel) {
        }
    }

    /** Periodic data refresh of this page. */
    public static class RefreshTask {
        final ControlPlayerFragment fragment;

        public RefreshTask(ControlPlayerFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The runnable goes on the fragment's main-thread handler, so onDestroy drops it along
         * with every other queued task.
         */
        public void schedule(long delayMillis) {
            fragment.handler.postDelayed(new RefreshRunnable(this), delayMillis);
        }
    }

    /** Resume points saved on this device, by bookmark id, in milliseconds. */
    static final Map<String, Integer> savedBookmarks = new HashMap<>();

    Activity activity;
    IBasePlayer videoPlayer;
    PlayerController playController;
    PlayerFragment platformPlayer;
    ForwardListener forwardListener;
    /**
     * This handler carries the deferred setup and action, refreshes and auto-hide tasks. onDestroy
     * empties it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The same runnable type, flagged for the control bar (true) or the progress row (false).
     * showControls posts both 5 s ahead, and showControls or pauseTimers cancel them.
     */
    final Runnable hideControlsTask = new ControlsHideRunnable(this, true);
    final Runnable hideProgressTask = new ControlsHideRunnable(this, false);
    AudioManager audioManager;
    UserProfile userProfile;
    ProgressController progressController;
    private Timer clockTimer;
    private NetChangeObserver netObserver;

    // views
    View rootView;
    ViewGroup videoContainer;
    View controlsView;
    View progressView;
    ProgressBar loadingView;
    TextView titleView;
    TextView timeView;
    TextView durationView;
    TextView clockView;
    TextView episodeView;
    TextView tipView;
    ImageView playPauseView;
    SeekBar progressBar;
    SeekBar activeSeekBar;
    VerticalSeekBarNew brightnessBar;
    VerticalSeekBarNew volumeBar;

    // content
    String playType = "1";
    String vodType = "";
    String playUrl;
    String contentCode;
    String columnCode;
    String channelCode;
    String channelName;
    String programName;
    String episodeInfo;
    String telecomCode;
    String isProtection;
    String vipFlag = "0";
    String playStatus = "";
    String playMode = "0";
    String localPlayMode = "0";
    String imageUrl;
    String bookMarkId;
    /**
     * Position in milliseconds at the last saveBookMark.
     */
    int bookMarkPosition;
    Channel currentChannel;
    List<Channel> channelList = new ArrayList<>();
    final List<ChannelBean> channelDetails = new ArrayList<>();
    final List<PrevueBean> prevueList = new ArrayList<>();
    final Set<String> unlockedItems = new HashSet<>();
    int[] prevuePageLoaded = new int[0];
    int prevuePageIndex;
    Bitmap thumbnail;
    Bitmap posterBitmap;

    // state
    int currentPosition;
    /**
     * Duration reported by the player once it is ready. It is also used as the seek bar's maximum.
     */
    long totalDuration;
    long canWatchTime;
    int trialMode;
    int startSeconds;
    int timeShiftLength;
    /**
     * Time-shift offset in milliseconds back from the current EPG time. seekToTstv sets it, and
     * updateTimeDisplay subtracts it from now.
     */
    int tsSeekPosition;
    int brightness;
    int touchCounter;
    int elapsedTicks;
    long lastNetChangeTime;
    boolean isSeeking;
    boolean seekPending;
    boolean userTouching;
    boolean pausedByUser;
    boolean isTs;
    boolean isTstv;
    boolean tsStarted;
    boolean tsStopped;
    boolean playStarted;
    boolean playbackReady;
    boolean noNetwork;
    boolean thumbnailEnabled;
    boolean thumbnailSupported;
    boolean recentAdded;
    boolean refreshNeeded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // The audio manager is fetched here so that onCreateView, which runs later, can size and
        // fill the volume bar.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, an empty bundle makes every field below take its default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        playType = args.getString("playType", "1");
        // When no vodtype is given, it falls back to the play type.
        vodType = args.getString("vodtype", playType);
        playUrl = args.getString("url");
        contentCode = args.getString("contentcode");
        columnCode = args.getString("columncode");
        channelCode = args.getString("channelcode");
        channelName = args.getString("channelname");
        programName = args.getString("programname");
        episodeInfo = args.getString("episode");
        // The bookmark key defaults to the content code, so resume points are stored per item
        // unless a separate id is passed.
        bookMarkId = args.getString("bookmarkid", contentCode);
        trialMode = args.getInt("trialmode", 0);
        canWatchTime = args.getLong("canwatchtime", 0);
        timeShiftLength = args.getInt("timeshiftlength", 0);
        // Time shift is enabled only when the argument is exactly "1".
        isTstv = "1".equals(args.getString("supportTimeShift"));
        progressController = new ProgressController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_control_player, container, false);
        videoContainer = (ViewGroup) rootView.findViewById(R.id.control_video_container);
        controlsView = rootView.findViewById(R.id.control_bar);
        progressView = rootView.findViewById(R.id.control_progress_layout);
        loadingView = (ProgressBar) rootView.findViewById(R.id.control_loading);
        titleView = (TextView) rootView.findViewById(R.id.control_title);
        timeView = (TextView) rootView.findViewById(R.id.control_time);
        durationView = (TextView) rootView.findViewById(R.id.control_duration);
        clockView = (TextView) rootView.findViewById(R.id.control_clock);
        episodeView = (TextView) rootView.findViewById(R.id.control_episode);
        tipView = (TextView) rootView.findViewById(R.id.control_tip);
        playPauseView = (ImageView) rootView.findViewById(R.id.control_play_pause);
        progressBar = (SeekBar) rootView.findViewById(R.id.control_seekbar);
        brightnessBar = (VerticalSeekBarNew) rootView.findViewById(R.id.control_brightness);
        volumeBar = (VerticalSeekBarNew) rootView.findViewById(R.id.control_volume);

        playPauseView.setOnClickListener(new PlayPauseClickListener(this));
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        rootView.setOnClickListener(new ControlClickListener(this));
        rootView.findViewById(R.id.control_recent).setOnClickListener(new ServiceCheckClickListener(this));
        rootView.findViewById(R.id.control_refresh).setOnClickListener(new FeatureClickListener(this));
        // Brightness runs from 0 to 225.
        brightnessBar.setMax(225);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        if (audioManager != null) {
            // The bar's range equals the music stream's maximum, so bar progress and stream volume
            // index match one to one.
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        // Posted so that it runs after this view has been returned and attached.
        handler.post(new DeferredSetupRunnable(this, channelName));
        imageUrl = getArguments() != null ? getArguments().getString("posterurl") : null;
        if (!TextUtils.isEmpty(imageUrl)) {
            // The poster is decoded off the main thread.
            new Thread(new BitmapLoadTask(this, imageUrl)).start();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clockTimer = new Timer();
        // The first tick comes at once, then one every second. onDestroy cancels the timer.
        clockTimer.schedule(new ControlTimerTask(this), 0, 1000);
        // VOD types ask for the VOD detail. Other types ask for the channel detail only when a
        // channel code is present. refreshData repeats the same choice.
        if (isVod()) {
            requestVodDetail();
        } else if (!TextUtils.isEmpty(channelCode)) {
            requestChannelDetail();
        }
        if (!TextUtils.isEmpty(playUrl)) {
            handler.post(new DeferredActionTask(this));
        }
    }

    public void setForwardListener(ForwardListener listener) {
        this.forwardListener = listener;
    }

    public void setPlatformPlayer(PlayerFragment player) {
        this.platformPlayer = player;
    }

    static PlayerFragment getPlayerFragment(ControlPlayerFragment fragment) {
        return fragment.platformPlayer;
    }

    boolean isVod() {
        return "1".equals(playType) || "10".equals(playType) || "14".equals(playType);
    }

    // ---- server requests ----

    void requestVodDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("programcode", contentCode);
        params.put("columncode", columnCode);
        new SDKVodMgr().getVodDetailWithUrl(params, new VodDetailWithUrlListener(this));
    }

    void requestChannelDetail() {
        // Cleared first so that startPrevueRequest, which reads index 0, never picks up a channel
        // from an earlier request.
        channelDetails.clear();
        Map<String, String> params = new HashMap<>();
        params.put("channelcode", channelCode);
        params.put("columncode", columnCode);
        new SDKChannelMgr().getChannelDetailWithURl(params, new ChannelDetailCallback(this));
    }

    void startPrevueRequest() {
        // Nothing can be done until channel detail has arrived. Only the first detail is used: it
        // is forwarded to the page and its programme list is requested.
        if (channelDetails.isEmpty()) {
            return;
        }
        ChannelBean detail = channelDetails.get(0);
        forwardChannel(detail);
        prevueList.clear();
        Map<String, String> params = new HashMap<>();
        params.put("channelcode", detail.getChannelCode());
        new SDKPrevueMgr().getPrevueList(params, new PrevueListListener(this));
    }

    private void forwardChannel(ChannelBean detail) {
        if (forwardListener != null) {
            forwardListener.onForward(playType, detail.getChannelCode());
            forwardListener.onChannelInfo(programName, detail.getChannelName());
        }
    }

    void requestPrevuePage() {
        // Each page holds 20 channels. For example, page 2 joins the codes of channels 40 to 59
        // with commas. The last page may be shorter, and an index past the end gives an empty list
        // of codes.
        int from = prevuePageIndex * 20;
        StringBuilder codes = new StringBuilder();
        for (int i = from; i < Math.min(from + 20, channelList.size()); i++) {
            codes.append(codes.length() > 0 ? "," : "").append(channelList.get(i).getChannelcode());
        }
        new PrevueBatchManager(codes.toString(), "").loadCurrentPrevue(new PrevueInfoCallback(this));
    }

    void initPlayerData() {
        // The title is taken from the first programme only when no programme name was passed in.
        if (!prevueList.isEmpty() && TextUtils.isEmpty(programName)) {
            programName = prevueList.get(0).getPrevuename();
            setProgramName(programName);
        }
    }

    void refreshChannelList() {
        if (platformPlayer != null) {
            platformPlayer.refreshView();
        }
    }

    void refreshData() {
        if (isVod()) {
            requestVodDetail();
        } else if (!TextUtils.isEmpty(channelCode)) {
            requestChannelDetail();
        }
    }

    void addToRecent() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The session cookie rides on the request. The content code is sent for VOD and the
        // channel code otherwise, with the play type as the content type.
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setParam("contentcode", isVod() ? contentCode : channelCode);
        request.setParam("columncode", columnCode);
        request.setParam("contenttype", playType);
        request.startRequest(ServiceRequest.getPageUrl("sdk_addrecent.jsp"), "GET", new AddRecentListener(this));
    }

    void onRecentAdded() {
        recentAdded = true;
        // Nothing in this class sets refreshNeeded back to false.
        refreshNeeded = true;
    }

    boolean needsRefresh() {
        return refreshNeeded;
    }

    // ---- playback ----

    void continuePlay() {
        // The playStarted guard stops a second open. resetPlayer clears it.
        if (!playStarted && !TextUtils.isEmpty(playUrl)) {
            startPlayback();
        }
    }

    /**
     * The limit is in seconds. updateClock pauses play once the position reaches it in trial mode.
     */
    void limitWatchTime(long seconds) {
        canWatchTime = seconds;
        showTip(getString(R.string.player_trial_tip));
        continuePlay();
    }

    void startPlayback() {
        // Without a URL, or before the views exist, nothing happens.
        if (TextUtils.isEmpty(playUrl) || videoContainer == null) {
            return;
        }
        // A locked item opens the password dialog instead of playing. It uses the same key as
        // isLocked: the content code, else the channel code.
        if (isLocked()) {
            showUnlockDialog(contentCode != null ? contentCode : channelCode);
            return;
        }
        // The surface and player are created once and reused. resetPlayer only stops the player,
        // so the next open goes to the same instance.
        if (videoPlayer == null) {
            SurfaceView surface = new SurfaceView(videoContainer.getContext());
            videoContainer.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            videoPlayer = new AndroidMediaPlayer(videoContainer.getContext(), surface);
        }
        videoPlayer.setOnEventListener(this);
        loadingView.setVisibility(View.VISIBLE);
        // This is set before open so that continuePlay and updateControls do not start the item a
        // second time while it loads.
        playStarted = true;
        videoPlayer.open(playUrl);
    }

    /** Live with time shift: starts the channel; once opened it seeks to the shift offset chosen on the bar. */
    void startTsPlayback() {
        // Only play type "2" counts as time-shift play.
        isTs = "2".equals(playType);
        startPlayback();
    }

    void startTsChannel() {
        // tsStarted makes state 2 apply the shift seek once the channel has opened.
        tsStarted = true;
        tsStopped = false;
        startTsPlayback();
    }

    void pausePlayback() {
        pausedByUser = true;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        updateControls();
    }

    void resumePlayback() {
        pausedByUser = false;
        if (videoPlayer != null) {
            videoPlayer.start();
        }
        updateControls();
    }

    void prepareResume() {
        pausedByUser = false;
    }

    static void resumePlaybackAfterSeek(ControlPlayerFragment fragment) {
        fragment.resumePlayback();
    }

    static void seekToTstv(ControlPlayerFragment fragment, int offsetMillis) {
        // This only records and shows the offset without seeking. For example, 90000 ms shows as
        // "-00:01:30".
        fragment.tsSeekPosition = offsetMillis;
        fragment.setTimeText("-" + fragment.formatTime(offsetMillis / 1000L));
    }

    void resetPlayer() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        // The player is kept but marked as not started, so startPlayback may open again.
        // restartPlay relies on this.
        playStarted = false;
    }

    void restartPlay() {
        resetPlayer();
        startPlayback();
    }

    void setPlayMode(String mode) {
        playMode = mode;
    }

    void setNoNetwork(boolean none) {
        noNetwork = none;
        if (tipView != null) {
            // Only the visibility follows the flag. The no-network text is set in both cases.
            tipView.setVisibility(none ? View.VISIBLE : View.GONE);
            tipView.setText(R.string.player_no_network);
        }
    }

    void onNetworkAvailable() {
        setNoNetwork(false);
    }

    void onNetworkUnavailable() {
        // The player is paused here. onNetworkAvailable only hides the tip and does not resume
        // play.
        noNetwork = true;
        setNoNetwork(true);
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onTime(long time) {
        // updateProgressDisplay also overwrites this from the player each clock tick.
        currentPosition = (int) time;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case 2:
                // State 2 hides the loading view, applies any shift seek, sizes the bar to the
                // duration, seeks to the resume point, then starts play.
                playbackReady = true;
                loadingView.setVisibility(View.GONE);
                if (isTs && tsStarted) {
                    // the shift offset chosen on the bar, back from its end (now), as a later drag seeks
                    videoPlayer.seek(tsSeekPosition - progressBar.getMax(), ServerDate.getEpgTime().getTime());
                }
                totalDuration = videoPlayer.getDuration();
                progressBar.setMax((int) totalDuration);
                Integer resume = bookMarkId == null ? null : savedBookmarks.get(bookMarkId);
                // Only VOD resumes, and only when the saved point lies strictly inside the item.
                // With a 3600000 ms duration, a saved 3600000 plays from the start.
                if (isVod() && resume != null && resume > 0 && resume < totalDuration) {
                    videoPlayer.seek(resume);
                }
                videoPlayer.start();
                updateControls();
                break;
            case 5:
                // The position is zeroed before saving, so state 5 stores a breakpoint of 0.
                currentPosition = 0;
                saveBookMark();
                updateControls();
                break;
            case 7:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case 9:
            // These states end any pending seek.
            case 11:
            case 12:
                loadingView.setVisibility(View.GONE);
                if (seekPending) {
                    onSeekFinished();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String code, String message) {
        LogEx.w(TAG, "player error " + code + " " + message);
        // The player is kept. Only the loading view is hidden and the tip shown.
        loadingView.setVisibility(View.GONE);
        showTip(getString(R.string.could_not_play));
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    void onSeekFinished() {
        seekPending = false;
    }

    void resetSeekState() {
        isSeeking = false;
        userTouching = false;
    }

    void pauseTimers() {
        handler.removeCallbacks(hideControlsTask);
        handler.removeCallbacks(hideProgressTask);
    }

    void refreshProgressBar(int progress, int max) {
        // Both values are milliseconds. For example, 125000 shows as "00:02:05".
        setTimeText(formatTime(progress / 1000L));
        if (durationView != null) {
            durationView.setText(formatTime(max / 1000L));
        }
    }

    void updateProgress(int progress, int total) {
        // While the user drags, the bar is left alone so it does not jump back under the finger.
        if (progressBar != null && !isSeeking) {
            progressBar.setMax(total);
            progressBar.setProgress(progress);
        }
    }

    void updateThumbnailPreview(int seconds, String text, long totalSeconds) {
        setTimeText(text);
        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(text + " / " + formatTime(totalSeconds));
        }
    }

    static void updateThumbnailSeek(ControlPlayerFragment fragment, int index, int count, boolean forward) {
        // The thumbnail is loaded on a new thread, and only when thumbnails are supported and an
        // image URL exists.
        if (fragment.thumbnailSupported && !TextUtils.isEmpty(fragment.imageUrl)) {
            new Thread(new ThumbnailLoadTask(fragment)).start();
        }
    }

    // ---- clock and controls ----

    void updateClock(String time) {
        if (clockView != null) {
            clockView.setText(time);
        }
        // Counts clock ticks, one per second.
        elapsedTicks++;
        // Integer division turns the position into whole seconds. For example, with canWatchTime
        // 300, a position of 300500 ms gives 300 >= 300, so play pauses and the trial-over tip
        // shows.
        if (trialMode != 0 && canWatchTime > 0 && currentPosition / 1000 >= canWatchTime && videoPlayer != null
                && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            showTip(getString(R.string.player_trial_over));
        }
    }

    static void updateTimeDisplay(ControlPlayerFragment fragment) {
        if (fragment.isTs && fragment.videoPlayer != null) {
            long now = ServerDate.getEpgTime().getTime();
            // The clock lags the EPG time by the shift offset. For example, an offset of 60000
            // shows the time one minute ago, in the device's time zone.
            fragment.setTimeText(new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(now - fragment.tsSeekPosition)));
        }
    }

    static void updateProgressDisplay(ControlPlayerFragment fragment) {
        // No reading while the user drags, so the drag position is not overwritten.
        if (fragment.videoPlayer == null || fragment.isSeeking) {
            return;
        }
        fragment.currentPosition = (int) fragment.videoPlayer.getCurrentPosition();
        fragment.progressController.update(fragment.currentPosition, (int) fragment.totalDuration);
        fragment.refreshProgressBar(fragment.currentPosition, (int) fragment.totalDuration);
    }

    static void onVolumeChanged(ControlPlayerFragment fragment) {
        fragment.touchCounter = 0;
    }

    /** Refreshes the controls; an item that was waiting for its unlock starts now. */
    void updateControls() {
        // This starts an item that stayed unstarted because of the lock. It fires only when
        // nothing is started or ready, the item is now unlocked, and at least one item has been
        // unlocked.
        if (!playStarted && playbackReady == false && !TextUtils.isEmpty(playUrl) && !isLocked()
                && videoContainer != null && !unlockedItems.isEmpty()) {
            startPlayback();
        }
        showControls();
        if (playPauseView != null) {
            // The pause icon shows only when the player is really playing and the user has not
            // paused it.
            playPauseView.setImageResource(videoPlayer != null && videoPlayer.isPlaying() && !pausedByUser
                    ? R.drawable.player_pause : R.drawable.player_play);
        }
    }

    void showControls() {
        if (controlsView != null) {
            controlsView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
        }
        // Both hide tasks are re-posted, so the controls stay up 5 s after the last call.
        handler.removeCallbacks(hideControlsTask);
        handler.removeCallbacks(hideProgressTask);
        handler.postDelayed(hideControlsTask, 5000);
        handler.postDelayed(hideProgressTask, 5000);
    }

    void setTimeText(String text) {
        if (timeView != null) {
            timeView.setText(text);
        }
    }

    void setProgramName(String name) {
        if (titleView != null && !TextUtils.isEmpty(name)) {
            titleView.setText(name);
        }
    }

    void setEpisodeInfo(String episode) {
        if (episodeView != null) {
            episodeView.setText(episode == null ? "" : episode);
        }
    }

    void showTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    void showTip(String text) {
        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(text);
        }
    }

    String formatTime(long seconds) {
        // Hours do not wrap. For example, 3725 gives "01:02:05" and 90000 gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    // ---- parental lock ----

    boolean isLocked() {
        // The key is the content code, else the channel code. An item is locked only when
        // isProtection is "1" and its key has not been unlocked.
        String item = contentCode != null ? contentCode : channelCode;
        return "1".equals(isProtection) && !unlockedItems.contains(item);
    }

    void showUnlockDialog(String item) {
        // Without an attached activity there is no dialog, and the item stays unstarted.
        if (activity == null) {
            return;
        }
        InputDialog dialog = new InputDialog(activity);
        dialog.setTitle(R.string.player_limit_password_title);
        dialog.setPositiveButton(R.string.player_ok, new ParentalPasswordConfirmListener(this, dialog.getPasswordInput(), item, dialog));
        dialog.show();
    }

    // ---- bookmark ----

    void saveBookMark() {
        // Only VOD items with a bookmark id are saved.
        if (!isVod() || TextUtils.isEmpty(bookMarkId)) {
            return;
        }
        bookMarkPosition = currentPosition;
        Map<String, String> params = new HashMap<>();
        params.put("contentcode", contentCode);
        params.put("columncode", columnCode);
        // The server gets whole seconds, while bookMarkPosition keeps milliseconds. For example,
        // 95400 ms is sent as "95".
        params.put("breakpoint", String.valueOf(currentPosition / 1000));
        new SDKBookMarkMgr().doAddBookMark(params, new BookMarkReturnListener(this));
    }

    static void addBookMark(ControlPlayerFragment fragment, String id, int position) {
        // The fragment and position arguments are not used. The id is removed whatever the stored
        // position.
        savedBookmarks.put(id, position);
    }

    static void removeBookMark(ControlPlayerFragment fragment, String id, int position) {
        savedBookmarks.remove(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh observer is registered on each resume and removed in onPause, so it is
        // registered only while the page is in the foreground.
        netObserver = new NetChangeObserver(this);
        NetworkStateReceiver.addObserver(netObserver);
    }

    @Override
    public void onPause() {
        NetworkStateReceiver.removeObserver(netObserver);
        // The position is saved only while playing. A paused player's position is not read here.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            currentPosition = (int) videoPlayer.getCurrentPosition();
            saveBookMark();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Queued tasks are dropped before the player and views go away, so none of them runs
        // against a released player.
        handler.removeCallbacksAndMessages(null);
        if (clockTimer != null) {
            clockTimer.cancel();
        }
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
            // Nulling the player makes later checks treat it as absent.
            videoPlayer = null;
        }
        super.onDestroy();
    }
}
