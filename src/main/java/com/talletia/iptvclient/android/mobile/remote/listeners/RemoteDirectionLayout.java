/*
 * Builds the first remote-control page and sends its input to the box through DlnaManager. Key
 * views get KeyTouchListener: a press starts a PollingThread while the shared volatile polling
 * flag is true, and a release clears the flag; the gesture disk sends single keys through sendKey.
 * Without a current device, or while the no-box panel shows, input only shows or hides that panel.
 * "Watch on phone" goes through sendRequest (transport state), requestPlay (position),
 * queryPlayInfo (server lookup), then a channel, programme or catch-up lookup that ends in play.
 * startPolling runs a 500 ms Timer for the wait, and refreshView stops it and hides the loading
 * dialog.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.player.PlayerActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.video.androidsdk.service.vod.SDKVodMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * The first remote page: direction keys (held keys repeat) or the gesture disk, back/home/menu and
 * volume keys, the voice button (speech sent to the box as JSON) and "watch on phone" (what the box
 * plays is looked up and played here).
 */
public class RemoteDirectionLayout extends FrameLayout {
    static final String TAG = "RemoteDirectionLayout";
    /**
     * These codes are passed to the box as they stand; bindKey ties each key view to one of them.
     */
    public static final int KEY_OK = 13;
    public static final int KEY_LEFT = 37;
    public static final int KEY_UP = 38;
    public static final int KEY_RIGHT = 39;
    public static final int KEY_DOWN = 40;
    public static final int KEY_BACK = 4116;
    public static final int KEY_HOME = 4097;
    public static final int KEY_MENU = 4098;
    public static final int KEY_VOLUME_UP = 4109;
    public static final int KEY_VOLUME_DOWN = 4110;

    /** What the box reported it plays. */
    public class RemotePlayInfo {
        /**
         * The fields start empty rather than null, so queryPlayInfo can send pushType and
         * programId as parameters even before anything has filled them.
         */
        public String pushType = "";
        public String programId = "";
        public String title = "";
        public String realTime = "";
        public String duration = "";
    }

    /** The content looked up to play on the phone. */
    public class ProgramInfo {
        /**
         * queryChannelInfo sets typeId to "2" and queryProgramDetail sets it to "1"; resolveType
         * maps "2" to 2 and any other value to 1.
         */
        public String typeId = "";
        public String sourceName = "";
    }

    /** A box offered in the connect dialog. */
    public static class DlnaTarget {
        public final Device device;

        public DlnaTarget(Device device) {
            this.device = device;
        }
    }

    final Context context;
    final RemoteControlFragment remoteFragment;
    /**
     * This is the hosting activity when it is a SupportActivity, and null otherwise; every show or
     * hide of the loading dialog checks it first.
     */
    final SupportActivity loadingDialog;
    final RemoteDirectionHandler handler = new RemoteDirectionHandler(this);
    final DeviceStateView stateView;
    final SpeechController speechController;
    final View directionLayout;
    final View diskLayout;
    final ImageView toggleButton;
    boolean diskShown;
    boolean nightMode;
    /**
     * Counts the ticks of the current lookup timer; each startPolling resets it to 0.
     */
    int tickCount;
    /**
     * One flag is shared by all keys and by the threads that pressKey starts; volatile lets those
     * threads see a release made on the UI thread.
     */
    volatile boolean polling;
    /**
     * Only one lookup timer exists at a time, because startPolling cancels any existing one first.
     */
    private Timer timer;
    final RemotePlayInfo remotePlayInfo = new RemotePlayInfo();
    ProgramInfo programInfo = new ProgramInfo();
    /**
     * showChannels and onPrevueLoaded read these lists, and requestPlay empties all three before
     * each new lookup.
     */
    final List<ChannelBean> channels = new ArrayList<ChannelBean>();
    final List<ChannelProgramBean> programs = new ArrayList<ChannelProgramBean>();
    /**
     * Holds the last list passed to showPrograms, kept even when it is null or empty.
     */
    List<ChannelProgramBean> programList;
    final List<VideoDetailBean> vodDetails = new ArrayList<VideoDetailBean>();

    public RemoteDirectionLayout(Context context, RemoteControlFragment fragment) {
        super(context);
        this.context = context;
        this.remoteFragment = fragment;
        // Loading feedback needs a SupportActivity; with any other context it is skipped rather
        // than failing.
        this.loadingDialog = context instanceof SupportActivity ? (SupportActivity) context : null;
        LayoutInflater.from(context).inflate(R.layout.remote_direction_layout, this);
        directionLayout = findViewById(R.id.remote_direction_keys);
        diskLayout = findViewById(R.id.remote_disk);
        toggleButton = (ImageView) findViewById(R.id.remote_toggle);
        // The no-box panel wraps remote_state; pressKey, sendKey and the choose button show or
        // hide it.
        stateView = new DeviceStateView(this, findViewById(R.id.remote_state));
        speechController = new SpeechController(this);
        bindKey(R.id.remote_key_up, KEY_UP);
        bindKey(R.id.remote_key_down, KEY_DOWN);
        bindKey(R.id.remote_key_left, KEY_LEFT);
        bindKey(R.id.remote_key_right, KEY_RIGHT);
        bindKey(R.id.remote_key_ok, KEY_OK);
        bindKey(R.id.remote_key_back, KEY_BACK);
        bindKey(R.id.remote_key_home, KEY_HOME);
        bindKey(R.id.remote_key_menu, KEY_MENU);
        bindKey(R.id.remote_key_volume_up, KEY_VOLUME_UP);
        bindKey(R.id.remote_key_volume_down, KEY_VOLUME_DOWN);
        // Touches on the disk go through a GestureDetector instead of a listener per key.
        diskLayout.setOnTouchListener(new DiskTouchListener(new GestureDetector(context, new DiskGestureListener(this))));
        toggleButton.setOnClickListener(new ToggleDirectionClickListener(this));
        findViewById(R.id.remote_voice).setOnTouchListener(new DirectionTouchListener(this));
        findViewById(R.id.remote_fetch).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.remote_state_choose).setOnClickListener(new StateChooseClickListener(this));
    }

    private void bindKey(int id, int keyCode) {
        findViewById(id).setOnTouchListener(new KeyTouchListener(this, keyCode));
    }

    /** A key pressed: sent now and every 500 ms while held (or "choose a box" without one). */
    boolean pressKey(int keyCode) {
        // A press while the no-box panel is up only closes the panel, so that tap never reaches
        // the box.
        if (stateView.isShowing()) {
            stateView.hide();
            return false;
        }
        // Without a chosen box, the panel is shown in place of sending the key.
        if (DlnaManager.getInstance().getCurrentDevice() == null) {
            stateView.show();
            return false;
        }
        // The flag is set before the thread starts, so the new thread reads true from its first
        // check.
        polling = true;
        new PollingThread(this, keyCode).start();
        return true;
    }

    /**
     * This only clears the shared flag; nothing here joins or interrupts the thread.
     */
    void releaseKey() {
        polling = false;
    }

    /** One key from the gesture disk. */
    void sendKey(int keyCode) {
        if (DlnaManager.getInstance().getCurrentDevice() == null) {
            stateView.show();
            return;
        }
        // Unlike pressKey, a gesture sends once and does not first close a panel that is showing.
        DlnaManager.getInstance().sendKeyCode(keyCode);
    }

    public boolean isStateShowing() {
        return stateView.isShowing();
    }

    public void hideState() {
        stateView.hide();
    }

    /**
     * Stops any held-key repeat and the lookup timer, then dismisses the voice panel through
     * SpeechController.
     */
    public void release() {
        polling = false;
        stopTimer();
        speechController.release();
    }

    // ---- watch on phone ----

    /** Asks the box whether it plays something. */
    void sendRequest() {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
        // A nonzero return means the query was not sent, so the lookup ends at once; on zero, the
        // listener carries the flow on.
        if (DlnaManager.getInstance().queryTransportInfo(new DirectionTransportInfoListener(this)) != 0) {
            refreshView();
        }
    }

    /** Gives the lookup ten seconds (20 ticks of 500 ms). */
    void startPolling() {
        // Cancelling first keeps two timers from running at once, and the reset gives each lookup
        // the full count of ticks.
        stopTimer();
        tickCount = 0;
        timer = new Timer();
        // The first tick comes after 500 ms and then one every 500 ms, on the Timer's own
        // background thread rather than the UI thread.
        timer.schedule(new TimerTickTask(this), 500, 500);
    }

    private void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so it is dropped and startPolling
            // creates a new one.
            timer.cancel();
            timer = null;
        }
    }

    /** The lookup is over (found, failed or timed out). */
    void refreshView() {
        // sendRequest's failure branch and handleQueryFailure end a lookup here: the timer stops
        // first, then the dialog hides.
        stopTimer();
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    /** The box plays something: ask what and where. */
    void requestPlay() {
        // The result lists are emptied first, so showChannels and onPrevueLoaded find only the
        // results of this lookup.
        channels.clear();
        programs.clear();
        vodDetails.clear();
        // If the position query cannot be sent, the lookup ends with the failure toast.
        if (DlnaManager.getInstance().queryBackplayPosition(new BackplayInfoListener(this)) != 0) {
            handleQueryFailure();
        }
    }

    /** The box's play position is known: its content is looked up on the server. */
    void queryPlayInfo() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The server request reuses the logged-in session by sending its JSESSIONID as a cookie;
        // the two parameters come from remotePlayInfo as it stands now, empty if nothing has set
        // them.
        request.setHeader("Cookie", "JSESSIONID=" + CookieHelper.getSessionId());
        request.setParam("pushtype", remotePlayInfo.pushType);
        request.setParam("programid", remotePlayInfo.programId);
        // An asynchronous GET to the EPG base URL; RemoteQueryListener receives the reply.
        request.startRequest(CookieHelper.getEpgBaseUrl() + "sdk_getbackplayinfo.jsp", "GET", new RemoteQueryListener(this));
    }

    void handleQueryFailure() {
        // The lookup ends first, then the remote_fetch_failed text is shown as a toast.
        refreshView();
        ToastHelper.getInstance().show(StringResolver.getString(R.string.remote_fetch_failed));
    }

    void queryChannelInfo(String channelCode) {
        // The type is marked as a channel ("2") before the request, so it is already set when the
        // detail comes back.
        programInfo.typeId = "2";
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelcode", channelCode);
        new SDKChannelMgr().getChannelDetailWithURl(params, new ChannelDetailListener(this));
    }

    void queryProgramDetail(String programCode) {
        // The type is marked as VOD ("1") and the display name is taken from the box's reported
        // title, because the detail request carries only the code.
        programInfo.typeId = "1";
        programInfo.sourceName = remotePlayInfo.title;
        Map<String, String> params = new HashMap<String, String>();
        params.put("programcode", programCode);
        new SDKVodMgr().getVodDetailWithUrl(params, new VodDetailListener(this));
    }

    /** A programme list pushed by the box: its first programme's catch-up is played. */
    void showPrograms(List<ChannelProgramBean> list, boolean reload) {
        // The list is stored before the empty check, so programList holds the last push even when
        // that push fails.
        programList = list;
        if (list == null || list.isEmpty()) {
            handleQueryFailure();
            return;
        }
        // Only the first programme's catch-up detail is requested, and reload is passed on to
        // PrevueDetailListener.
        ChannelProgramBean first = list.get(0);
        Map<String, String> params = new HashMap<String, String>();
        params.put("prevuecode", first.getPrevueCode());
        new SDKPrevueMgr().getPrevueDetailWithUrl(params, new PrevueDetailListener(this, reload));
    }

    void onPrevueLoaded(boolean reload) {
        // On an empty list this returns quietly, with no refreshView and no failure toast, unlike
        // showPrograms.
        if (programs.isEmpty()) {
            return;
        }
        // The last programme in the list is played, with type "4".
        ChannelProgramBean programme = programs.get(programs.size() - 1);
        play(programme.getUrl(), "4", programme.getPrevueName());
    }

    void showChannels() {
        // With no channel found this returns quietly as well.
        if (channels.isEmpty()) {
            return;
        }
        ChannelBean channel = channels.get(0);
        // The first channel is played with type "2".
        play(channel.getUrl(), "2", channel.getChannelName());
    }

    /** Plays url on the phone. */
    void play(String url, String type, String name) {
        // An empty or null URL ends the lookup as a failure instead of opening the player.
        if (TextUtils.isEmpty(url)) {
            handleQueryFailure();
            return;
        }
        LogEx.d(TAG, "play on phone " + url);
        int playType;
        // type arrives as a string: "4" gives 4, while null or any unparsable text such as "vod"
        // gives 1.
        try {
            playType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            playType = 1;
        }
        new PlayerActivity().startPlay(url, playType, context, name);
    }

    /**
     * "2" gives 2; every other value, including "" and "1", gives 1.
     */
    int resolveType(String typeId) {
        return "2".equals(typeId) ? 2 : 1;
    }

    void showToast(int resId) {
        ToastHelper.getInstance().show(StringResolver.getString(resId));
    }
}
