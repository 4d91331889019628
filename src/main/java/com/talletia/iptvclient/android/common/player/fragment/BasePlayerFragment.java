package com.talletia.iptvclient.android.common.player.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talletia.fragmentlib.SupportFragment;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.IBasePlayer;
import com.video.androidsdk.player.AndroidMediaPlayer;

import java.util.Timer;

/**
 * Base of the app's player fragments: owns the SDK player and its surface, the elapsed-time
 * counter, the scheduled refresh message (0x05) and the delayed release message (10).
 */
public class BasePlayerFragment extends SupportFragment {
    static final String TAG = "BasePlayerFragment";
    static final int MSG_SCHEDULED = 0x05;
    static final int MSG_RELEASE = 10;

    /** Told when the player has opened its media. */
    public interface PlayerCallback {
        default void onPlayerReady() {
        }
    }

    /** Told when the player's container may have been hidden or shown. */
    public interface VisibilityListener {
        void onVisibilityChanged();
    }

    public Activity activity;
    protected IBasePlayer videoPlayer;
    protected ViewGroup videoContainer;
    protected String currentUrl;
    protected PlayerCallback playerCallback;
    protected VisibilityListener visibilityListener;
    protected final Handler fragmentHandler = new PlayerFragmentHandler(this);
    int elapsedSeconds;
    private Timer elapsedTimer;
    public boolean isReleased = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.playerCallback = callback;
    }

    public void setVisibilityWatcher(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /** Opens url in the player, creating the player in videoContainer when there is none. */
    protected void openUrl(String url, IBasePlayer.OnEventListener listener) {
        if (videoContainer == null || url == null) {
            LogEx.w(TAG, "openUrl without container or url");
            return;
        }
        if (videoPlayer == null) {
            SurfaceView surface = new SurfaceView(videoContainer.getContext());
            videoContainer.removeAllViews();
            videoContainer.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            videoPlayer = new AndroidMediaPlayer(videoContainer.getContext(), surface);
        } else {
            videoPlayer.stop();
        }
        videoPlayer.setOnEventListener(listener);
        currentUrl = url;
        isReleased = false;
        elapsedSeconds = 0;
        startElapsedTimer();
        videoPlayer.open(url);
        fragmentHandler.removeMessages(MSG_SCHEDULED);
        fragmentHandler.sendEmptyMessageDelayed(MSG_SCHEDULED, 1000);
    }

    private void startElapsedTimer() {
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
        }
        elapsedTimer = new Timer();
        elapsedTimer.schedule(new ElapsedTimeTask(this), 1000, 1000);
    }

    /** Runs every second while a player is open: subclasses refresh their progress here. */
    void onScheduledMessage() {
        if (!isReleased) {
            onPlayTick();
            fragmentHandler.sendEmptyMessageDelayed(MSG_SCHEDULED, 1000);
        }
    }

    protected void onPlayTick() {
    }

    /** Releases the player after delayMillis, through the handler's message 10. */
    public void releaseLater(long delayMillis) {
        fragmentHandler.sendEmptyMessageDelayed(MSG_RELEASE, delayMillis);
    }

    public void releasePlayer() {
        LogEx.d(TAG, "releasePlayer");
        fragmentHandler.removeMessages(MSG_SCHEDULED);
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
            videoPlayer = null;
        }
        isReleased = true;
    }

    public boolean isPlaying() {
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    /** Fades view in or out; the animator listeners keep the view's state as the animation ends. */
    protected void animateVisible(View view, boolean show) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(200).setListener(new BasePlayerShowAnimatorListener(this));
        } else {
            view.animate().alpha(0f).setDuration(200).setListener(new BasePlayerHideAnimatorListener(this))
                    .withEndAction(() -> view.setVisibility(View.GONE));
        }
    }

    @Override
    public void onDestroy() {
        fragmentHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        super.onDestroy();
    }
}
