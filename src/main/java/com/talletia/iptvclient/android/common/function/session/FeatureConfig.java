package com.talletia.iptvclient.android.common.function.session;

import android.content.Context;

import com.video.androidsdk.common.ServerDate;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.BlackoutBean;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.mobile.blackout.BlackoutApi;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

/**
 * Playback features of the session: blackout checks for live channels (settings
 * "IsSupportBlackout"), the catch-up playback window ("IsSupportPlaybackWindow") with its EPG
 * refresh, and the preview limit of unpaid channels. The shared player of the main screen is
 * attached once the session has read the settings.
 */
public class FeatureConfig {

    /**
     * Outcome of a blackout or play check. The parts of the app name the four outcomes
     * differently, so each name hands on to the method its caller overrides.
     */
    public interface FunctionManagerCallback {
        /** Playing is allowed (url: the address to play, or "" for the live stream). */
        default void onPlayUrl(String url) {
        }

        default void onPlayUrlReturn(String url) {
        }

        default void onRetryPlay(String url) {
        }

        default void onAllowed() {
        }

        default void onPlayAllowed() {
        }

        /** The check failed or playing is refused. */
        default void onShowMessage(String errorMsg) {
        }

        default void onRejected(String tips) {
        }

        default void onError(String code) {
        }

        default void onDenied(String code) {
        }

        default void onRestricted(String code) {
        }

        /** The programme is blacked out. */
        default void onShowBlackout(String errorMsg) {
        }

        default void onAccepted(String tips) {
        }

        default void onBlackout(String code) {
        }

        default void onVodBlackout(String errorMsg) {
        }

        default void onNotShown(String tips) {
        }

        /** Playing is allowed for the channel's preview time (the TV tab's names of "allowed"). */
        default void onPreview() {
        }

        default void onPreviewLimit() {
        }

        default void playUrl(String url) {
            onPlayUrl(url);
            onPlayUrlReturn(url);
            onAllowed();
            onPlayAllowed();
        }

        /** Not blacked out: the live stream (the channel's own) plays. */
        default void playLive() {
            onAllowed();
            onPlayAllowed();
            onPreviewLimit();
            onPreview();
        }

        default void showError(String message) {
            onShowMessage(message);
            onRejected(message);
            onError(message);
            onDenied(message);
            onRestricted(message);
        }

        default void handleBlackout(BlackoutBean blackout) {
            String text = blackout == null || blackout.getTime() == null ? "" : blackout.getTime();
            onShowBlackout(text);
            onAccepted(text);
            onBlackout(text);
            onVodBlackout(text);
        }
    }

    private static FeatureConfig instance;

    final String tag = "FeatureConfig";
    FunctionManagerCallback callback;
    String channelCode = "";
    /** 0 plays the replacement programme of a blackout, 1 goes back to the live stream. */
    int playMode = 0;
    long endTime;
    long offset;
    private boolean initialized;
    private boolean enabled;
    private boolean blackoutEnabled;
    private PlayerFragment playerFragment;
    private Timer refreshTimer;
    private long previewEnd;

    public static synchronized FeatureConfig getInstance() {
        if (instance == null) {
            instance = new FeatureConfig();
        }
        return instance;
    }

    public void init(Context context) {
        this.enabled = "1".equals(ConfigMgr.readPropertie("IsSupportPlaybackWindow"));
        this.blackoutEnabled = "1".equals(ConfigMgr.readPropertie("IsSupportBlackout"));
        this.playMode = "1".equals(ConfigMgr.readPropertie("BlackoutPlayMode")) ? 1 : 0;
        this.initialized = true;
        LogEx.d(this.tag, "init enabled=" + this.enabled + " blackout=" + this.blackoutEnabled);
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isBlackoutEnabled() {
        return this.blackoutEnabled;
    }

    public void attachPlayerFragment(PlayerFragment fragment) {
        this.playerFragment = fragment;
    }

    public PlayerFragment getPlayerFragment() {
        return this.playerFragment;
    }

    /** Asks the server whether the channel is blacked out now; the answer goes to callback. */
    public void checkBlackout(String code, FunctionManagerCallback listener) {
        this.channelCode = code;
        this.callback = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelcode", code);
        BlackoutApi.checkBlackout(params, new BlackoutCheckListener(this));
    }

    /**
     * The catch-up window being played: the EPG of the window is refreshed a minute later and
     * then every minute until the window ends.
     */
    public void setPlaybackWindow(Date begin, Date end, int duration) {
        if (begin == null || end == null) {
            return;
        }
        this.endTime = end.getTime();
        this.offset = duration;
        cancelTimer();
        this.refreshTimer = new Timer("feature-refresh", true);
        this.refreshTimer.schedule(new EpgUpdateTask(this), 60000L, 60000L);
    }

    /** Starts the preview limit of a channel; refresh checks it. */
    public void startPreview(String code, int durationMs) {
        this.channelCode = code;
        this.previewEnd = System.currentTimeMillis() + durationMs;
        cancelTimer();
        this.refreshTimer = new Timer("feature-refresh", true);
        this.refreshTimer.schedule(new RefreshTimerTask(this), 1000L, 1000L);
    }

    /** Once the preview time is over, the channel's blackout is checked again. */
    void refresh() {
        if (this.previewEnd > 0 && System.currentTimeMillis() >= this.previewEnd) {
            this.previewEnd = 0;
            cancelTimer();
            if (this.callback != null) {
                checkBlackout(this.channelCode, this.callback);
            }
        }
    }

    /** Local time to server time, by the offset the SDK keeps. */
    Date toServerTime(Date date) {
        return new Date(date.getTime() + (ServerDate.getEpgTime().getTime() - System.currentTimeMillis()));
    }

    public void reset() {
        cancelTimer();
        this.callback = null;
        this.channelCode = "";
        this.previewEnd = 0;
        this.endTime = 0;
        this.offset = 0;
    }

    private void cancelTimer() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }
}
