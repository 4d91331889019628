/*
 * Runs one player window on a page that shows several at once. forItem sets the item and URL;
 * onCreateView binds the views and hands this fragment to its listener objects; onActivityCreated
 * starts playback when autoPlay is on and a URL is set. Playback goes through startPlay, which
 * checks the parental lock, opens the URL through the base class and mutes the window unless it is
 * the active one. The window reports to its host through messages on multiWindowHandler and queues
 * its own timed tasks on handler. Fields such as channelList, playUrl and the lock, mute and
 * full-window flags are shared with the listener objects built here.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.common.function.session.OrderHelper;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.player.DoubleTapDetector;
import com.talletia.iptvclient.android.common.player.VideoSelectPopup;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.share.popup.RecordDurationDialog;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.IBasePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One player window of the multi-screen page: plays one item (a channel, a catch-up programme or a
 * VOD), with its own title, rate, cast, share, order and parental-lock dialogs; in full screen it
 * shows the channel list to switch channels. Created with forItem(DetailBean, url, index).
 */
public class SinglePlayerFragment extends BasePlayerFragment implements IBasePlayer.OnEventListener {
    static final String TAG = "SinglePlayerFragment";

    Activity context;
    View playerView;
    TextView titleView;
    TextView subtitleView;
    TextView deviceNameView;
    TextView rateView;
    ProgressBar loadingView;
    ImageView closeView;
    ListView channelListView;
    ViewPager carouselPager;
    CheckBox gravityCheckBox;
    Dialog hintDialog;
    Dialog tipDialog;
    Dialog noticeDialog;
    DeviceSelectDialog deviceSelectDialog;
    VideoSelectPopup rateSelectPopup;

    /**
     * Message 3 on this handler is queued ten seconds after showChannelList and removed by
     * hideChannelList; onPause also posts its pause task here.
     */
    final Handler handler = new DialogDismissHandler(this);
    final Handler adHandler = new Handler();
    /**
     * Host page's handler, null until setMultiWindowHandler; every send to it is null-checked.
     */
    Handler multiWindowHandler;
    Handler orderHandler = new Handler();
    final Runnable autoScrollRunnable = new AutoScrollTask(this);
    DoubleTapDetector doubleTapDetector;
    PlayerFragment.LockListener lockListener;
    OrderHelper orderHelper;
    UserProfile userConfig;
    UserProfile userInfo;
    PlayerChannelAdapter channelAdapter;

    /**
     * Mirrors videoPlayer while a URL is open: set by startPlay, cleared by releasePlayer.
     */
    IBasePlayer videoView;
    DetailBean detailBean;
    List<Channel> channelList = new ArrayList<>();
    List<ChannelDetail> contentList = new ArrayList<>();
    List<View> posterList = new ArrayList<>();
    final Map<String, String> rateUrls = new HashMap<>();
    /**
     * One slot per page of 20 channels, set to 1 once that page is loaded; resized by
     * setChannelList.
     */
    int[] programPageLoaded = new int[1];
    int programPageIndex;
    int lastVisiblePosition;
    int viewIdInMultiWindow;
    String playUrl;
    /**
     * Starts as "2"; onActionClick shows the channel list only for this type.
     */
    String contentType = "2";
    String contentCode;
    String contentId;
    String contentName;
    String categoryCode;
    String productCode;
    String channelCode;
    String programCode;
    String programBeginTime;
    String programEndTime;
    /**
     * reloadPlay without keepRate copies lastRate back into currentRate.
     */
    String currentRate = "";
    String lastRate = "";
    String shareTitle;
    Bitmap posterBitmap;
    Bitmap snapshotBitmap;

    boolean autoPlay = true;
    boolean playerActive;
    boolean multiPlay = true;
    boolean locked;
    boolean pendingCast;
    boolean rateSwitched;
    boolean resumeReady = true;
    boolean switchedToMulti;
    boolean gravitySensorOn;
    boolean orientationLocked;
    boolean screenLocked;
    /**
     * True while this window fills the page; flipped by switchWindowSize.
     */
    boolean fullWindow;
    /**
     * The last mute state asked for, kept even with no player so isMuted can answer before
     * playback.
     */
    boolean muted;

    /** A window for item, playing url; index is its place in the multi-screen layout. */
    public static SinglePlayerFragment forItem(DetailBean item, String url, int index) {
        SinglePlayerFragment fragment = new SinglePlayerFragment();
        fragment.detailBean = item;
        fragment.playUrl = url;
        fragment.viewIdInMultiWindow = index;
        // A null item leaves channelCode and contentName null, so the title starts empty.
        if (item != null) {
            fragment.channelCode = item.getChannelCode();
            fragment.contentName = item.getTitle();
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept as an Activity for the dialogs and the device list built later.
        this.context = (Activity) context;
        userConfig = new UserProfile(context.getApplicationContext());
        // userInfo and userConfig refer to one and the same profile object.
        userInfo = userConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = inflater.inflate(R.layout.fragment_single_player, container, false);
        videoContainer = (ViewGroup) playerView.findViewById(R.id.single_video_container);
        titleView = (TextView) playerView.findViewById(R.id.single_title);
        subtitleView = (TextView) playerView.findViewById(R.id.single_subtitle);
        deviceNameView = (TextView) playerView.findViewById(R.id.single_device_name);
        rateView = (TextView) playerView.findViewById(R.id.single_rate);
        loadingView = (ProgressBar) playerView.findViewById(R.id.single_loading);
        closeView = (ImageView) playerView.findViewById(R.id.single_close);
        channelListView = (ListView) playerView.findViewById(R.id.single_channel_list);
        carouselPager = (ViewPager) playerView.findViewById(R.id.single_carousel);
        gravityCheckBox = (CheckBox) playerView.findViewById(R.id.single_gravity);

        // contentName comes from forItem, so the title shows before playback starts.
        titleView.setText(contentName);
        closeView.setOnClickListener(new CloseWindowClickListener(this));
        playerView.findViewById(R.id.single_remove).setOnClickListener(new RemoveFromMultiPlayClickListener(this));
        playerView.findViewById(R.id.single_multi).setOnClickListener(new MultiWindowClickListener(this));
        playerView.findViewById(R.id.single_action).setOnClickListener(new ClickActionListener(this));
        playerView.setOnTouchListener(new SinglePlayerTouchListener(this));
        gravityCheckBox.setOnCheckedChangeListener(new GravitySensorToggleListener(this));
        channelAdapter = new PlayerChannelAdapter(channelList);
        channelListView.setAdapter(channelAdapter);
        channelListView.setOnItemClickListener(new SinglePlayerChannelItemClickListener(this));
        channelListView.setOnScrollListener(new ChannelListScrollListener(this));
        carouselPager.setAdapter(new CarouselPagerAdapter(this, posterList));
        doubleTapDetector = new DoubleTapDetector(new PlayerActionCallback(this));
        // Tagging the root view lets code that holds only the view reach this window.
        playerView.setTag(R.id.multi_player_tag2, this);
        return playerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Playback waits until the view exists; with autoPlay off or no URL the window stays idle
        // until play is called.
        if (autoPlay && !TextUtils.isEmpty(playUrl)) {
            startPlay();
        }
    }

    public DetailBean getDetailBean() {
        return detailBean;
    }

    public void setMultiWindowHandler(Handler handler) {
        this.multiWindowHandler = handler;
    }

    public void setChannelList(List<Channel> channels) {
        // A null list becomes empty, so later loops and isEmpty checks never meet null.
        channelList = channels == null ? new ArrayList<Channel>() : channels;
        // One slot per 20 channels, rounded up and never fewer than one. Example: 45 channels give
        // (45 + 19) / 20 = 3 slots; 0 channels give 1.
        programPageLoaded = new int[Math.max(1, (channelList.size() + 19) / 20)];
        // Before onCreateView there is no adapter; onCreateView then builds it from channelList.
        if (channelAdapter != null) {
            channelAdapter.setChannels(channelList);
        }
    }

    public void setLockListener(PlayerFragment.LockListener listener) {
        this.lockListener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isPlayerActive() {
        return playerActive;
    }

    // ---- playback ----

    /** Plays the window's item; a locked item asks for the parental password first. */
    void startPlay() {
        // A locked item stops here; what happens next is left to the password dialog's buttons.
        if (locked) {
            showPasswordDialog();
            return;
        }
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // This fragment is passed as the event listener, matching the IBasePlayer.OnEventListener
        // methods below.
        openUrl(playUrl, this);
        videoView = videoPlayer;
        // An inactive window starts muted; setMuted touches the player only if one exists.
        setMuted(!playerActive);
    }

    public void play(String url) {
        playUrl = url;
        startPlay();
    }

    /**
     * channelCode changes even when no channel matches, and then nothing plays. A match with an
     * empty TV code updates the title but keeps the current stream.
     */
    void switchChannel(String code) {
        channelCode = code;
        for (Channel channel : channelList) {
            if (TextUtils.equals(code, channel.getChannelcode())) {
                contentName = channel.getChannelname();
                titleView.setText(contentName);
                if (!TextUtils.isEmpty(channel.getTvCode())) {
                    play(channel.getTvCode());
                }
            }
        }
        hideChannelList();
    }

    void reloadPlay() {
        reloadPlay(false);
    }

    /**
     * The release comes before startPlay so a fresh player opens the same playUrl.
     */
    void reloadPlay(boolean keepRate) {
        if (!keepRate) {
            currentRate = lastRate;
        }
        releasePlayer();
        startPlay();
    }

    /**
     * Switching needs an open player and at least one known rate URL.
     */
    boolean canSwitchRate() {
        return videoPlayer != null && !rateUrls.isEmpty();
    }

    void switchRate(String rate) {
        // A rate with no URL or an empty one is ignored, and the current stream keeps playing.
        String url = rateUrls.get(rate);
        if (!TextUtils.isEmpty(url)) {
            play(url);
        }
    }

    void showRate(String rate) {
        if (rateView != null) {
            rateView.setText(rate);
        }
    }

    void confirmPlay() {
        startPlay();
    }

    void exitPlay() {
        releasePlayer();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** The active window plays with sound; the others are muted. */
    public void setPlayerActive(boolean active) {
        // The root view's selected state marks the active window, which is the only one not muted.
        playerActive = active;
        if (playerView != null) {
            playerView.setSelected(active);
        }
        setMuted(!active);
    }

    private void setMuted(boolean mute) {
        muted = mute;
        if (videoPlayer != null) {
            // Mutes by setting this player's own volume to 0 or 1, not the device volume, so each
            // window is muted on its own.
            videoPlayer.setVolume(mute ? 0f : 1f);
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public void pause() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void releasePlayer() {
        super.releasePlayer();
        videoView = null;
    }

    @Override
    public void onPause() {
        // The pause is posted on handler rather than run here, through a PlayerHolder that keeps
        // this window for the task.
        handler.post(new PausePlayerRunnable(new PlayerHolder(this)));
        super.onPause();
    }

    public void resume() {
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    @Override
    public void onTime(long time) {
    }

    @Override
    public void onStateChanged(int state) {
        // Only states 2, 7, 9 and 12 act; others are ignored. State 2 hides the spinner, starts
        // playback, reapplies the window's mute and notifies playerCallback if set; 7 shows the
        // spinner; 9 and 12 hide it.
        if (state == 2) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            videoPlayer.start();
            setMuted(!playerActive);
            if (playerCallback != null) {
                playerCallback.onPlayerReady();
            }
        } else if (state == 7) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == 9 || state == 12) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String code, String message) {
        // Errors are only logged and the spinner hidden; no retry happens here.
        LogEx.w(TAG, "error " + code + " " + message);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    // ---- touch and window size ----

    void onTouchDown() {
        if (multiWindowHandler != null) {
            // Every touch down sends message 1 to the host.
            multiWindowHandler.sendEmptyMessage(1);
        }
    }

    boolean handleTouch(MotionEvent event) {
        if (doubleTapDetector != null) {
            // The detector sees each event, and the return is always false.
            doubleTapDetector.onTouch(playerView, event);
        }
        return false;
    }

    /** Double tap: the window fills the page, or goes back to its place. */
    void switchWindowSize() {
        // Toggles, then sends the host message 3 with arg1 as this window's index, arg2 as 1 for
        // full window or 0 for back, and this fragment as obj; full window then shows the channel
        // list, and going back hides it.
        fullWindow = !fullWindow;
        if (multiWindowHandler != null) {
            android.os.Message msg = multiWindowHandler.obtainMessage(3, viewIdInMultiWindow, fullWindow ? 1 : 0, this);
            multiWindowHandler.sendMessage(msg);
        }
        if (fullWindow) {
            showChannelList();
        } else {
            hideChannelList();
        }
    }

    void onActionClick() {
        // Type "2" with channels shows the list; anything else opens the record-duration dialog
        // with a share callback, shown against playerView.
        if (TextUtils.equals(contentType, "2") && !channelList.isEmpty()) {
            showChannelList();
        } else {
            new RecordDurationDialog(getActivity(), new ShareWithUrlCallback(this, playerView)).show(playerView);
        }
    }

    void showChannelList() {
        // Nothing shows for an empty list. Each show queues another message 3 for ten seconds
        // later.
        if (channelListView != null && !channelList.isEmpty()) {
            channelListView.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(3, 10 * 1000);
        }
    }

    void hideChannelList() {
        // Removing message 3 first drops any queued timed message before the list is hidden.
        handler.removeMessages(3);
        if (channelListView != null) {
            channelListView.setVisibility(View.GONE);
        }
    }

    void loadProgramPage() {
        // The index guard skips an out-of-range page, and the adapter redraws either way.
        if (programPageIndex < programPageLoaded.length) {
            programPageLoaded[programPageIndex] = 1;
        }
        channelAdapter.notifyDataSetChanged();
    }

    void applyOrientation() {
        if (getActivity() != null) {
            // Holds the current orientation; releaseOrientation returns it to the sensor.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    void releaseOrientation() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    int getCarouselInterval() {
        return 5;
    }

    // ---- parental lock and order ----

    void showPasswordDialog() {
        // Both buttons receive the dialog's password field, the context and the dialog itself.
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(R.string.player_limit_password_title);
        dialog.setPositiveButton(R.string.player_ok, new SinglePlayerPasswordConfirmListener(this, dialog.getPasswordInput(), context, dialog));
        dialog.setNegativeButton(R.string.player_cancel, new PasswordCancelListener(this, dialog, dialog.getPasswordInput(), context));
        dialog.show();
    }

    void showOrderDialog() {
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(R.string.player_order_title);
        // With no content list, OK goes to the purchase listener, otherwise to
        // PasswordConfirmListener3; the cancel listener is the same in both cases.
        if (contentList.isEmpty()) {
            dialog.setPositiveButton(R.string.player_ok, new PurchaseConfirmClickListener(this, dialog.getPasswordInput(), context, dialog));
        } else {
            dialog.setPositiveButton(R.string.player_ok, new PasswordConfirmListener3(this, dialog.getPasswordInput(), context, dialog));
        }
        dialog.setNegativeButton(R.string.player_cancel, new FreeDialogDismissListener(this, dialog, dialog.getPasswordInput(), context));
        dialog.show();
    }

    void unlockContent() {
        // With the lock cleared, the next startPlay opens the URL instead of asking for the
        // password again.
        locked = false;
    }

    void hideKeyboard(EditText input, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    void cancelInput(EditText input, Context context) {
        // The keyboard is hidden before the field is cleared.
        hideKeyboard(input, context);
        input.setText("");
    }

    void onPasswordDialogClosed() {
        unlockContent();
    }

    void onOrderResult(int result) {
        LogEx.d(TAG, "order result " + result);
        // Only result 0 reloads, and that reload keeps the current rate.
        if (result == 0) {
            reloadPlay(true);
        }
    }

    public void handlePayResult(int result) {
        onOrderResult(result);
    }

    // ---- cast ----

    void showDevices() {
        // pendingCast is cleared here only when a device is already connected and the cast starts
        // at once; while the device dialog is open it stays true.
        pendingCast = true;
        if (DlnaManager.getInstance().getCurrentDevice() != null) {
            startCast();
            pendingCast = false;
            return;
        }
        deviceSelectDialog = new DeviceSelectDialog(context);
        deviceSelectDialog.setDeviceSelectListener(new DeviceConnectedListener(this));
        deviceSelectDialog.show();
    }

    void startCast() {
        // The position is in whole seconds (the player position divided by 1000), or 0 with no
        // player; the content code falls back to channelCode when unset.
        int position = videoPlayer != null ? (int) (videoPlayer.getCurrentPosition() / 1000) : 0;
        DlnaManager.getInstance().cast(playUrl, contentName, contentCode != null ? contentCode : channelCode,
                categoryCode, contentType, position);
        // The local player pauses once the cast has been sent.
        pause();
    }
}
