/*
 * Builds the playback-control page and follows the box's playback through DlnaManager. Following
 * runs on ControlHandler: refreshProgress asks the transport state and, while queries can be sent,
 * keeps one message 2 pending 2000 ms ahead as the next tick. Message 3 is posted when a query
 * cannot be sent and by stopFollowing, and release drops the pending tick. showPosition reads
 * playInfo.transportState to set the playing state and fills the bar from the position report.
 * While isSeeking is true, refreshProgress does nothing and showPosition leaves the bar and the
 * times alone.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.mobile.dlna.bean.BackplayPositionInfoBean;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;
import com.video.androidsdk.service.vod.SDKVodMgr;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The playback page: play / pause / stop of what the box plays, and its progress mirrored every two
 * seconds (drag the bar to seek on the box).
 */
public class RemotePlayControlLayout extends FrameLayout {
    static final String TAG = "RemotePlayControlLayout";

    /** The box's playback as last reported. */
    public class PlayInfo {
        /**
         * showPosition compares this with PAUSED_PLAYBACK and STOPPED; any other value, including
         * the starting empty one, counts as playing.
         */
        public String transportState = "";
    }

    final Context context;
    final RemoteControlFragment remoteFragment;
    /**
     * This is the hosting activity when it is a SupportActivity, and null otherwise; each show or
     * hide of the spinner checks it.
     */
    final SupportActivity loadingDialog;
    final ControlHandler handler = new ControlHandler(this);
    final View controlPanel;
    final View idleView;
    final View startButton;
    final View seekBarContainer;
    final SeekBar seekBar;
    final TextView currentTimeText;
    final TextView totalTimeText;
    final ImageView posterView;
    /**
     * A popup around a bare TextView; release dismisses it.
     */
    final PopupWindow progressPopup;
    final int[] screenLocation = new int[2];
    PlayInfo playInfo = new PlayInfo();
    String seriesType = "";
    /**
     * Remembers the last series asked for, so the series head is fetched once per series rather
     * than on every 2 s refresh.
     */
    String seriesCode = "";
    /**
     * Total length in seconds from the last position report; it is 0 when the report cannot be
     * read.
     */
    int duration;
    boolean isSeeking;
    /**
     * resumeProgressUpdate reschedules the refresh only while this is true.
     */
    boolean playing;

    public RemotePlayControlLayout(Context context, RemoteControlFragment fragment) {
        super(context);
        this.context = context;
        this.remoteFragment = fragment;
        this.loadingDialog = context instanceof SupportActivity ? (SupportActivity) context : null;
        LayoutInflater.from(context).inflate(R.layout.remote_play_control_layout, this);
        controlPanel = findViewById(R.id.remote_play_panel);
        idleView = findViewById(R.id.remote_play_idle);
        startButton = findViewById(R.id.remote_play_start);
        seekBarContainer = findViewById(R.id.remote_seek_container);
        seekBar = (SeekBar) findViewById(R.id.remote_seekbar);
        currentTimeText = (TextView) findViewById(R.id.remote_time_current);
        totalTimeText = (TextView) findViewById(R.id.remote_time_total);
        posterView = (ImageView) findViewById(R.id.remote_play_poster);
        TextView popupText = new TextView(context);
        progressPopup = new PopupWindow(popupText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The start button and the idle view behave the same way, each with its own listener.
        startButton.setOnClickListener(new PlayPauseClickListener(this));
        idleView.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.remote_play_play).setOnClickListener(new PlayCommandClickListener(this));
        findViewById(R.id.remote_play_pause).setOnClickListener(new PauseCommandClickListener(this));
        findViewById(R.id.remote_play_stop).setOnClickListener(new StopCommandClickListener(this));
        findViewById(R.id.remote_play_live).setOnClickListener(new CommandClickListener(this));
        seekBarContainer.setOnTouchListener(new DisallowInterceptTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        // This is posted rather than run now, because the view has no size or position until it
        // has been laid out.
        post(new ScreenLocationTask(this));
    }

    /** The switch: follow the box's playback (every 2 s) or stop. */
    public void startFollowing() {
        // Playing is marked first so that resumeProgressUpdate will reschedule, and the first
        // refresh runs at once instead of after 2 s.
        setPlayingState(true);
        refreshProgress();
    }

    public void stopFollowing() {
        // This posts message 3 rather than stopping here; a query that cannot be sent posts the
        // same message.
        handler.sendEmptyMessage(3);
    }

    public void release() {
        // Drops any pending refresh message and dismisses the progress popup.
        handler.removeMessages(2);
        progressPopup.dismiss();
    }

    void setControlsShown(boolean shown) {
        startButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    void setPlayingState(boolean playing) {
        // Keeps the local flag and the fragment's display in step.
        this.playing = playing;
        remoteFragment.setPlaying(playing);
    }

    /** Asks the box's state; a good one goes on to its position, a bad one ends following. */
    void refreshProgress() {
        // No query is made during a drag, so a late answer cannot move the thumb under the finger.
        if (isSeeking) {
            return;
        }
        // The spinner is skipped while a refresh message is already pending.
        if (loadingDialog != null && !handler.hasMessages(2)) {
            loadingDialog.showLoading();
        }
        // A query that cannot be sent hides the spinner and ends following through message 3, and
        // no further tick is scheduled.
        if (DlnaManager.getInstance().queryTransportInfo(new PlayControlTransportInfoListener(this)) != 0) {
            if (loadingDialog != null) {
                loadingDialog.hideLoading();
            }
            handler.sendEmptyMessage(3);
            return;
        }
        // At most one tick stays pending, so calls from startFollowing and resumeProgressUpdate do
        // not stack up.
        if (!handler.hasMessages(2)) {
            handler.sendEmptyMessageDelayed(2, 2000L);
        }
    }

    /** The box plays: the controls show and the position is asked. */
    void updatePlayState() {
        // The control panel replaces the idle view and the start button is hidden before the
        // position is asked.
        controlPanel.setVisibility(View.VISIBLE);
        idleView.setVisibility(View.GONE);
        setControlsShown(false);
        // PlayPositionListener passes the answer to showPosition.
        DlnaManager.getInstance().queryBackplayPosition(new PlayPositionListener(this));
    }

    /** The box's position: the bar and times follow it. */
    void showPosition(BackplayPositionInfoBean bean) {
        // Playing unless the state is PAUSED_PLAYBACK or STOPPED; for example, PLAYING or an empty
        // state sets the flag true.
        String state = playInfo.transportState;
        setPlayingState(!"PAUSED_PLAYBACK".equals(state) && !"STOPPED".equals(state));
        remoteFragment.setHint(true, state);
        // The state and the hint are updated even when no position came back.
        if (bean == null) {
            return;
        }
        // Both values accept plain seconds or colon form: "01:30:00" gives 5400 and "95" gives 95.
        duration = parseTime(bean.getTrackDuration());
        int position = parseTime(bean.getRelTime());
        // During a drag the bar and labels stay where the finger put them, though duration is
        // still updated.
        if (!isSeeking) {
            // The bar counts in seconds, so its max is the duration and its progress is the
            // position.
            seekBar.setMax(duration);
            seekBar.setProgress(position);
            currentTimeText.setText(formatTime(position));
            totalTimeText.setText(formatTime(duration));
        }
        // This runs only for pushtype "1", and only when the programme differs from the last
        // series asked for; seriesCode is set before the request so the 2 s refreshes do not
        // repeat it.
        if ("1".equals(bean.getPushtype()) && !bean.getProgramid().equals(seriesCode)) {
            seriesCode = bean.getProgramid();
            seriesType = "2";
            Map<String, String> params = new HashMap<String, String>();
            params.put("seriesprogramcode", bean.getProgramid());
            new SDKVodMgr().getSeriesHeadInfo(params, new SeriesHeadCallback(this));
        }
    }

    void pauseProgressUpdate() {
        // Removes the pending tick; none is queued again until resumeProgressUpdate or
        // refreshProgress adds one.
        handler.removeMessages(2);
    }

    void resumeProgressUpdate() {
        // Restarts the loop 2 s later, but only while following and only if no tick is pending.
        if (playing && !handler.hasMessages(2)) {
            handler.sendEmptyMessageDelayed(2, 2000L);
        }
    }

    float getThumbOffset(SeekBar bar) {
        // Gives the thumb's x inside the bar. For example, width 500 with 20 padding on each side
        // and progress 30 of 120 gives 20 + 460 * 30 / 120 = 135.
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // A max of zero or less is treated as 1, so the division never divides by zero.
        int max = bar.getMax() <= 0 ? 1 : bar.getMax();
        return bar.getPaddingLeft() + (float) width * bar.getProgress() / max;
    }

    /** Seconds as HH:mm:ss. */
    String formatTime(int seconds) {
        // Negative values are shown as 00:00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        // For example, 3725 gives 01:02:05. Hours do not wrap, so 360000 shows as 100:00:00, and
        // Locale.US keeps ASCII digits on every device locale.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** "125" or "00:02:05" as seconds; 0 when unreadable. */
    static int parseTime(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        try {
            // Without a colon, the whole text is read as seconds.
            if (!text.contains(":")) {
                return Integer.parseInt(text.trim());
            }
            int total = 0;
            // Each part multiplies the running total by 60 before adding, so "1:02:03" gives
            // (1*60+2)*60+3 = 3723. Parts are not trimmed, and a fraction such as "00:00:05.5"
            // does not parse.
            for (String part : text.trim().split(":")) {
                total = total * 60 + Integer.parseInt(part);
            }
            return total;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
