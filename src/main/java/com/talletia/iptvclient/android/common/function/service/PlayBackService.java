/*
 * Runs one overlay player at a time. onStartCommand reads the extras, builds the window once, then
 * calls openPlayer, which discards any earlier player and builds a fresh SurfaceView and
 * AndroidMediaPlayer. The player, its surface and the static currentPlayer change together:
 * releasePlayer stops and frees the player, clears the static reference if it still points to it,
 * and empties the video container. Every listener is constructed with this service, and the
 * package-private methods act on the shared fields: buffering, progress, time, the mobile tip and
 * the end of play for each mode. onDestroy frees the player, then the network observer, then the
 * window.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.netstate.NetWorkUtil;
import com.talletia.iptvclient.android.common.netstate.NetworkStateReceiver;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.AndroidMediaPlayer;
import com.video.androidsdk.player.IBasePlayer;

/**
 * Floating (background) playback window: a small overlay player with play/pause, stop, progress
 * and time, started by the player with the URL and position to continue from. On mobile data it
 * pauses with a tip unless mobile play is allowed. Extras: url, name, playMode (0 live, 1 VOD,
 * 2 catch-up), position (ms), watchType, shiftOffset/shiftEndTime (ms, time shift).
 */
public class PlayBackService extends Service {
    static final String TAG = "FloatingService";

    /** The player of the floating window, while one plays. */
    static IBasePlayer currentPlayer;

    /**
     * Possible values of playMode; each mode has its own completion method below.
     */
    final int modeLive = 0;
    final int modeVod = 1;
    final int modeTvod = 2;

    IBasePlayer player;
    WindowManager windowManager;
    View floatView;
    ViewGroup videoContainer;
    ProgressBar bufferingView;
    SeekBar progressBar;
    TextView timeView;
    TextView titleView;
    View mobileTipView;
    NetworkChangeListener networkListener;

    String url;
    String watchType = "";
    int playMode = modeLive;
    /**
     * Last play position in ms; updateProgress and updateTimeDisplay both read it. resumePosition
     * holds the position extra.
     */
    long currentPosition;
    long resumePosition;
    long shiftOffset;
    long shiftEndTime;
    /**
     * True only when a positive shift offset arrived.
     */
    boolean needShiftSeek;
    /**
     * Set when a player is opened; refreshPlayState counts the player as ready only once this is
     * false.
     */
    boolean isOpening;
    boolean isPlayerReady;
    boolean bufferingEnded = true;

    /** Starts the floating window for url, continuing at position (ms). */
    public static void start(Context context, String url, String name, int playMode, long position) {
        // Only these four extras are set here, so watchType becomes "" and both shift values
        // become 0, leaving needShiftSeek false.
        Intent intent = new Intent(context, PlayBackService.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("playMode", playMode);
        intent.putExtra("position", position);
        context.startService(intent);
    }

    public static IBasePlayer getCurrentPlayer() {
        return currentPlayer;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent or an empty url nothing is opened. START_NOT_STICKY keeps the system from
        // recreating the service after its process is killed.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("url"))) {
            return START_NOT_STICKY;
        }
        url = intent.getStringExtra("url");
        playMode = intent.getIntExtra("playMode", modeLive);
        resumePosition = intent.getLongExtra("position", 0);
        // A missing extra becomes "", so watchType is never null.
        watchType = intent.getStringExtra("watchType") != null ? intent.getStringExtra("watchType") : "";
        shiftOffset = intent.getLongExtra("shiftOffset", 0);
        shiftEndTime = intent.getLongExtra("shiftEndTime", 0);
        // For example, a shiftOffset of 30000 sets the flag, while 0 leaves it false.
        needShiftSeek = shiftOffset > 0;
        // The window is built only on the first start. Later starts reuse it, change the title and
        // reopen the player, even for the same url.
        if (floatView == null) {
            createFloatView();
        }
        titleView.setText(intent.getStringExtra("name"));
        openPlayer();
        return START_NOT_STICKY;
    }

    private void createFloatView() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        floatView = LayoutInflater.from(this).inflate(R.layout.float_player_window, null);
        videoContainer = (ViewGroup) floatView.findViewById(R.id.float_video_container);
        bufferingView = (ProgressBar) floatView.findViewById(R.id.float_buffering);
        progressBar = (SeekBar) floatView.findViewById(R.id.float_progress);
        timeView = (TextView) floatView.findViewById(R.id.float_time);
        titleView = (TextView) floatView.findViewById(R.id.float_title);
        mobileTipView = floatView.findViewById(R.id.float_mobile_tip);
        floatView.findViewById(R.id.float_play_pause).setOnClickListener(new PlayPauseClickListener(this));
        floatView.findViewById(R.id.float_stop).setOnClickListener(new StopClickListener(this));
        floatView.findViewById(R.id.float_resume).setOnClickListener(new ResumePlayClickListener(this));
        floatView.findViewById(R.id.float_back).setOnClickListener(new EventPostClickListener(this));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.float_player_width),
                getResources().getDimensionPixelSize(R.dimen.float_player_height),
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pins the window to the bottom-end corner of the screen.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager.addView(floatView, params);
        networkListener = new NetworkChangeListener(this);
        // Registered once, together with the window, and removed in onDestroy.
        NetworkStateReceiver.addObserver(networkListener);
    }

    private void openPlayer() {
        // Releasing first removes the old surface, so the new SurfaceView becomes the container's
        // only child.
        releasePlayer();
        SurfaceView surface = new SurfaceView(this);
        videoContainer.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        player = new AndroidMediaPlayer(this, surface);
        player.setOnEventListener(new PlayerEventListener(this));
        // Published before open, so getCurrentPlayer returns it while it is still opening.
        currentPlayer = player;
        isOpening = true;
        showBuffering();
        player.open(url);
        // On mobile data, unless mobile play is allowed, the tip is shown right after open.
        if (NetWorkUtil.isMobile(this) && !BaseApp.getInstance().isMobilePlayAllowed()) {
            showMobileNetworkTip(true);
        }
    }

    void refreshPlayState() {
        // For example, a player that is still opening gives false, and so does no player at all.
        isPlayerReady = player != null && !isOpening;
    }

    void updateProgress() {
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        // A duration of 0 or less leaves the bar as it was. Millisecond values are cast to int for
        // the SeekBar.
        if (duration > 0) {
            progressBar.setMax((int) duration);
            progressBar.setProgress((int) currentPosition);
        }
    }

    void updateTimeDisplay() {
        // For example, 3725000 ms gives 3725 s, which shows as "01:02:05". Hours do not wrap, so
        // 100 hours shows as "100".
        long seconds = currentPosition / 1000;
        timeView.setText(String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60));
    }

    void showBuffering() {
        if (bufferingView != null) {
            bufferingView.setVisibility(View.VISIBLE);
        }
    }

    void hideBuffering() {
        if (bufferingView != null) {
            bufferingView.setVisibility(View.GONE);
        }
    }

    /** On mobile data the window pauses and asks whether to go on. */
    void showMobileNetworkTip(boolean show) {
        if (mobileTipView != null) {
            mobileTipView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // This pauses only a player that is playing, and only while mobile play is still
        // disallowed. Hiding the tip never resumes play; resumePlay does that.
        if (show && !BaseApp.getInstance().isMobilePlayAllowed() && player != null && player.isPlaying()) {
            player.pause();
        }
    }

    void resumePlay() {
        // This starts only a paused or stopped player, so repeated calls do not restart it.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    void onLiveCompleted() {
        LogEx.d(TAG, "live ended");
        // A finished live stream is reopened on the same url with a new player, not stopped.
        openPlayer();
    }

    void onVodCompleted() {
        // At the end of a VOD the service stops itself; onDestroy then removes the window.
        releasePlayer();
        stopSelf();
    }

    void onTvodCompleted() {
        // A catch-up end uses the same teardown as VOD, through exitTvodPlay.
        exitTvodPlay();
    }

    void exitTvodPlay() {
        releasePlayer();
        stopSelf();
    }

    void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            // The static reference is cleared only if it still names this player.
            if (currentPlayer == player) {
                currentPlayer = null;
            }
            player = null;
        }
        isPlayerReady = false;
        if (videoContainer != null) {
            // Guarded because onDestroy may run before any window exists.
            videoContainer.removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        // The player is freed first, while its surface is still in the window, and then the
        // observer and the window go.
        releasePlayer();
        if (networkListener != null) {
            NetworkStateReceiver.removeObserver(networkListener);
        }
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        super.onDestroy();
    }
}
