/*
 * Drives the tablet channel panel: onCreateView binds the views, builds four columns and loads
 * their channel lists from ChannelCache and, for logged-in users, from the favourite and
 * subscription services. Each list lives in its own field and is copied into shownChannels only
 * while its column is selected, so a late reply never redraws another column's grid. A channel
 * picked in the grid or through EventBus fills in the name, buttons and guide. startPlayback may
 * first ask for the parental password and ends by posting a ChannelSwitchEvent.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.video.androidsdk.service.lock.SDKLockMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.HorizontalScrollViewEx;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelPlayEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectedEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.tv.adapter.channel.LiveTvChannelAdapter;
import com.talletia.iptvclient.android.mobile.tv.event.FavoriteListEmptyEvent;
import com.talletia.iptvclient.android.mobile.tv.fragment.PageRefreshable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Channel panel of the tablet TV tab: the columns "live", "replay" (channels with catch-up),
 * "favourites" and "subscribed", a grid of their channels, and for the selected channel its
 * favourite and lock buttons, play button and programme guide. A locked channel asks for the
 * parental password before it plays.
 */
public class TVScheduleFragment extends SupportFragment implements PageRefreshable.PageListener {
    final String TAG = "TVScheduleFragment";

    /**
     * Tab strip of the columns; buildColumns fills it.
     */
    HorizontalScrollViewEx columnView;
    /**
     * Columns in tab order (live, replay, favourites, subscribed), so tab indexes run from 0 to 3;
     * buildColumns rebuilds it.
     */
    final List<ColumnBean> columns = new ArrayList<ColumnBean>();
    /**
     * The four column fields are compared by reference (==) everywhere, since every column's code
     * is empty.
     */
    ColumnBean liveColumn;
    ColumnBean replayColumn;
    ColumnBean favoriteColumn;
    private ColumnBean subscribedColumn;
    /**
     * Column whose channels the grid should show; each loader redraws the grid only when its own
     * column is this one.
     */
    ColumnBean selectedColumn;
    /**
     * Tab index handed to columnView.showColumns as the highlighted tab.
     */
    int selectedColumnIndex = 0;
    /** Search text of the channel grid; a column change clears it. */
    String pendingSearch = "";

    /** All channels of the user. */
    List<Channel> channels = new ArrayList<Channel>();
    /**
     * Per-column channel lists; each loader replaces its list whole, and the grid only ever gets a
     * copy through shownChannels.
     */
    List<Channel> favoriteChannels = new ArrayList<Channel>();
    private List<Channel> packageChannels = new ArrayList<Channel>();
    private List<Channel> replayChannels = new ArrayList<Channel>();
    /**
     * Copy of the list the grid shows; ChannelPlayEvent positions index into it, so it must stay
     * in step with the adapter.
     */
    private ArrayList<Channel> shownChannels = new ArrayList<Channel>();
    private LiveTvChannelAdapter channelAdapter;
    /**
     * Channel behind the buttons and the guide; null until the first setChannel, and the lock and
     * play paths return early while it is null.
     */
    Channel selectedChannel;
    /**
     * False only while the replay column is chosen, as set in updateColumnView.
     */
    boolean isLiveChannel = true;

    View favoriteButton;
    ImageView favoriteImageView;
    private TextView channelNameView;
    private ImageView lockButton;
    private SeekBar seekBar;

    TVScheduleProgramesView scheduleDates;
    /**
     * Programme on air, as reported by the guide's pages through onLivePrevue; cleared when the
     * channel changes.
     */
    PrevueBean prevue;
    Bitmap previewBitmap;
    String previewUrl;

    /**
     * Created in onCreate; holds the profile password that every parental check compares against.
     */
    UserProfile userAccount;
    /** Parental password entered in this session; a locked channel then plays without asking. */
    String playbackPassword = "";
    /**
     * Set when the unlock dialog opens, so that a correct password in verifyPassowrdRequest
     * deletes the lock; cleared only on a correct entry.
     */
    private boolean pendingUnlock = false;
    /**
     * Bound to the looper of the thread that creates the fragment; used to defer work until the
     * current pass has finished.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the @Subscribe handlers below; onDestroy unregisters them, so the bus does not
        // keep the fragment after it is destroyed.
        EventBus.getDefault().register(this);
        userAccount = new UserProfile(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tv_schedule_fragment, container, false);
        columnView = (HorizontalScrollViewEx) root.findViewById(R.id.tv_schedule_columns);
        channelNameView = (TextView) root.findViewById(R.id.tv_schedule_channel_name);
        favoriteButton = root.findViewById(R.id.tv_schedule_favorite);
        favoriteImageView = (ImageView) root.findViewById(R.id.tv_schedule_favorite_icon);
        lockButton = (ImageView) root.findViewById(R.id.tv_schedule_lock);
        seekBar = (SeekBar) root.findViewById(R.id.tv_schedule_seekbar);
        RecyclerView grid = (RecyclerView) root.findViewById(R.id.tv_schedule_channels);
        // Two-span grid; span sizes come from SingleSpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new SingleSpanSizeLookup(this));
        grid.setLayoutManager(layoutManager);
        // The adapter starts with the empty shownChannels; showChannels later hands it each new
        // copy through setChannels.
        channelAdapter = new LiveTvChannelAdapter(activity, shownChannels, 0, true);
        grid.setAdapter(channelAdapter);
        // The fragment acts as the guide's PageListener, so onLivePrevue and onPrevueListCleared
        // are called by its day pages.
        scheduleDates = new TVScheduleProgramesView(activity, this);
        ((FrameLayout) root.findViewById(R.id.tv_schedule_guide)).addView(scheduleDates);

        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        lockButton.setOnClickListener(new LockClickListener(this));
        root.findViewById(R.id.tv_schedule_play).setOnClickListener(new LoginRequiredClickListener(this));
        root.findViewById(R.id.tv_schedule_play_prevue).setOnClickListener(new PrevuePlayClickListener(this));
        root.findViewById(R.id.tv_schedule_timeshift).setOnClickListener(new ConstructionTipClickListener(this));
        root.findViewById(R.id.tv_schedule_channel_sort).setOnClickListener(new ChannelSortClickListener(this));
        root.findViewById(R.id.tv_schedule_column_sort).setOnClickListener(new ColumnSortClickListener(this));

        // buildColumns must run first, because it sets selectedColumn to the live column, which
        // the loaders compare against before redrawing the grid.
        buildColumns();
        loadLiveChannels();
        loadReplayChannels();
        // Favourites and subscriptions need a session; when the user is logged out their lists
        // stay empty, so those columns show an empty grid.
        if (LoginManager.isLoggedIn()) {
            loadFavoriteChannels();
            loadPackageChannels();
        }
        return root;
    }

    private void buildColumns() {
        // Clearing first keeps a rebuild from adding the four columns a second time.
        columns.clear();
        liveColumn = column(R.string.tv_column_live);
        replayColumn = column(R.string.tv_column_replay);
        favoriteColumn = column(R.string.tv_favorite);
        subscribedColumn = column(R.string.tv_column_subscribed);
        columns.add(liveColumn);
        columns.add(replayColumn);
        columns.add(favoriteColumn);
        columns.add(subscribedColumn);
        // The live column is the selected one after every rebuild.
        selectedColumn = liveColumn;
        columnView.showColumns(0, columns, selectedColumnIndex, new ColumnSelectListener(this));
        // Posted rather than run directly, so ScrollToSelectedRunnable runs after showColumns has
        // returned and the current pass has ended.
        handler.post(new ScrollToSelectedRunnable(this));
    }

    /**
     * Builds a column bean with an empty code and the localized name from nameId.
     */
    private static ColumnBean column(int nameId) {
        ColumnBean bean = new ColumnBean();
        bean.setColumnCode("");
        bean.setColumnName(StringResolver.getString(nameId));
        return bean;
    }

    private List<Channel> allChannels() {
        // A null cache gives an empty list, so callers can iterate without a null check; the
        // result also replaces the channels field.
        ArrayList<Channel> cached = ChannelCache.getInstance().getChannelList();
        channels = cached == null ? new ArrayList<Channel>() : cached;
        return channels;
    }

    /** Every channel of the user; on the favourites column the favourites are asked again. */
    void loadLiveChannels() {
        allChannels();
        // On the favourites column the favourite list is requested again instead of showing all
        // channels; on the replay or subscribed column the grid is left as it is.
        if (selectedColumn == favoriteColumn) {
            loadFavoriteChannels();
        } else if (selectedColumn == liveColumn) {
            showChannels(channels);
        }
    }

    /** Channels that keep their programmes for catch-up. */
    void loadReplayChannels() {
        // Rebuilt from scratch on each call; only channels whose getSupporttimeshift is exactly
        // "1" are kept, so null or any other value leaves a channel out.
        replayChannels = new ArrayList<Channel>();
        for (Channel channel : allChannels()) {
            if ("1".equals(channel.getSupporttimeshift())) {
                replayChannels.add(channel);
            }
        }
        if (selectedColumn == replayColumn) {
            showChannels(replayChannels);
        }
    }

    /** Asks the server for the user's favourite channels. */
    void loadFavoriteChannels() {
        // Refreshes channels from the cache before the request; UserFavoriteListCallback handles
        // the reply.
        allChannels();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("favoritetype", "5");
        new SDKFavoriteMgr().getUserFavoriteList(params, new UserFavoriteListCallback(this));
    }

    private void loadPackageChannels() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", "");
        params.put("pageno", "1");
        // A single request for the first page of up to 1000 subscribed channels;
        // SubscribeChannelCallback handles the reply.
        params.put("numperpage", "1000");
        new SDKSubscribeMgr().getSubscribeChannel(params, new SubscribeChannelCallback(this));
    }

    /**
     * Stores the favourites. The grid changes only if the favourites column is selected, but the
     * selected channel's buttons are redrawn in every case.
     */
    void updateFavoriteChannels(List<Channel> list) {
        favoriteChannels = list;
        if (selectedColumn == favoriteColumn) {
            showChannels(favoriteChannels);
        }
        updateChannelButtons();
    }

    /**
     * Stores the subscribed channels; the grid changes only if the subscribed column is selected.
     */
    void updatePackageChannels(List<Channel> list) {
        packageChannels = list;
        if (selectedColumn == subscribedColumn) {
            showChannels(packageChannels);
        }
    }

    /** Shows the channels of the column just chosen. */
    void updateColumnView(ColumnBean column) {
        // The column is matched by reference; an unknown column leaves the grid unchanged, but
        // isLiveChannel and the guide's visibility are still updated.
        isLiveChannel = column != replayColumn;
        if (column == liveColumn) {
            showChannels(channels);
        } else if (column == replayColumn) {
            showChannels(replayChannels);
        } else if (column == favoriteColumn) {
            showChannels(favoriteChannels);
        } else if (column == subscribedColumn) {
            showChannels(packageChannels);
        }
        // The guide stays hidden until some channel has been selected.
        scheduleDates.setVisibility(selectedChannel == null ? View.GONE : View.VISIBLE);
    }

    private void showChannels(List<Channel> list) {
        // Copies the list, so later changes to a column's own list alter neither the grid nor the
        // positions used by ChannelPlayEvent.
        shownChannels = new ArrayList<Channel>(list);
        channelAdapter.setChannels(shownChannels);
        // The selected channel is found by channel code. With no selection or no match the adapter
        // gets -1, and with duplicate codes the last match wins: codes [A, B, A] with A selected
        // give position 2.
        int selected = -1;
        for (int i = 0; selectedChannel != null && i < shownChannels.size(); i++) {
            if (TextUtils.equals(shownChannels.get(i).getChannelcode(), selectedChannel.getChannelcode())) {
                selected = i;
            }
        }
        channelAdapter.setSelectedPosition(selected);
    }

    /**
     * Asks for the channel to be added to favourites, by channel and column code;
     * AddFavoriteCallback handles the reply.
     */
    void addFavoriteChannel(Channel channel) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("favoritetype", "5");
        params.put("contentcode", channel.getChannelcode());
        params.put("columncode", channel.getColumncode());
        new SDKFavoriteMgr().addFavorite(params, new AddFavoriteCallback(this));
    }

    /**
     * Asks for the channel to be removed from favourites, by channel and column code;
     * DelFavoriteCallback handles the reply.
     */
    void delFavoriteChannel(Channel channel) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("favoritetype", "5");
        params.put("contentcode", channel.getChannelcode());
        params.put("columncode", channel.getColumncode());
        new SDKFavoriteMgr().delFavorite(params, new DelFavoriteCallback(this));
    }

    /** Locks the selected channel; unlocking it asks for the parental password first. */
    void toggleLock() {
        if (selectedChannel == null) {
            return;
        }
        // A locked channel opens the password dialog instead of being unlocked at once; the lock
        // is deleted only in verifyPassowrdRequest after a correct entry.
        if (ChildLockHelper.isChannelLocked(selectedChannel.getChannelcode())) {
            // The flag is set before the dialog opens, so the confirm path knows it is unlocking
            // rather than playing.
            pendingUnlock = true;
            InputDialog dialog = new InputDialog(activity);
            dialog.setTitle(R.string.tv_lock_password_title);
            EditText input = dialog.getPasswordInput();
            dialog.setPositiveButton(R.string.tv_unlock_action, new PasswordConfirmListener(this, dialog, input));
            dialog.show();
            return;
        }
        // An unlocked channel is locked at once; AddLockListener handles the reply.
        new SDKLockMgr().addLock(lockParams(), new AddLockListener(this));
    }

    /**
     * selectedChannel must be non-null here; both callers check this first.
     */
    private HashMap<String, String> lockParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("locktype", "1");
        params.put("contentcode", selectedChannel.getChannelcode());
        return params;
    }

    /** A channel of the grid was tapped: it becomes the selected one and plays. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelPlayEvent event) {
        // Positions index shownChannels; events that arrive while the panel is hidden, or that
        // fall outside the grid's range, are dropped.
        if (isHidden() || event.getPosition() < 0 || event.getPosition() >= shownChannels.size()) {
            return;
        }
        setChannel(shownChannels.get(event.getPosition()));
        startPlayback();
    }

    public Channel getSelectedChannel() {
        return selectedChannel;
    }

    /** A channel chosen elsewhere (e.g. a home card): it becomes the selected one and plays. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelSelectedEvent event) {
        // Matches the event's channel code against every cached channel; with no match nothing
        // happens and the event goes no further.
        for (Channel channel : allChannels()) {
            if (TextUtils.equals(channel.getChannelcode(), event.getChannel())) {
                setChannel(channel);
                // The event is handed to ChannelEventPoster through the handler, so that work runs
                // after this handler has returned.
                handler.post(new ChannelEventPoster(this, event));
                return;
            }
        }
    }

    /** The channel the TV tab plays: its buttons and guide are shown. */
    public void setChannel(Channel channel) {
        selectedChannel = channel;
        // The old channel's programme is dropped; the guide reports the new one through
        // onLivePrevue.
        prevue = null;
        // Shown as the mix number, two spaces, then the name.
        channelNameView.setText(channel.getMixno() + "  " + channel.getChannelname());
        previewUrl = channel.getPosterimage();
        if (!TextUtils.isEmpty(previewUrl)) {
            // The preview image loads on a plain background thread, and only when the channel has
            // a poster URL.
            new Thread(new LoadPreviewBitmapTask(this)).start();
        }
        // Redraws the current grid so that its highlight moves to the new channel.
        showChannels(shownChannels);
        updateChannelButtons();
        scheduleDates.setVisibility(View.VISIBLE);
        // Rebuilds the guide pages for this channel on the day already chosen.
        scheduleDates.setChannel(channel);
    }

    private void updateChannelButtons() {
        // A channel counts as favourite when getIsfavourite is exactly "1" and as locked according
        // to ChildLockHelper; with no channel selected, both buttons show their off state.
        boolean favorite = selectedChannel != null && "1".equals(selectedChannel.getIsfavourite());
        favoriteButton.setBackgroundResource(favorite ? R.drawable.function_fav_selected : R.drawable.function_fav_normal);
        boolean locked = selectedChannel != null && ChildLockHelper.isChannelLocked(selectedChannel.getChannelcode());
        lockButton.setImageResource(locked ? R.drawable.tv_channel_locked : R.drawable.tv_reminder_off);
    }

    /** Plays the selected channel; a locked one asks for the parental password first. */
    void startPlayback() {
        if (selectedChannel == null) {
            return;
        }
        // Asks for the password only when the channel is locked and this session's password does
        // not match the profile password. After one correct entry, later locked channels play at
        // once until the profile password changes.
        if (ChildLockHelper.isChannelLocked(selectedChannel.getChannelcode())
                && !TextUtils.equals(playbackPassword, userAccount.getProfilePassword())) {
            InputDialog dialog = new InputDialog(activity);
            dialog.setTitle(R.string.tv_lock_password_title);
            EditText input = dialog.getPasswordInput();
            // PlaybackPasswordConfirmListener checks the entry and then calls onPasswordVerified.
            dialog.setPositiveButton(R.string.tv_reminder_play, new PlaybackPasswordConfirmListener(this, input, dialog));
            dialog.show();
            return;
        }
        // An unlocked channel, or a locked one whose password is already known, goes straight to
        // playback.
        onPasswordVerified();
    }

    /** Checks the typed parental password; a match unlocks the selected channel. */
    void verifyPassowrdRequest(EditText input, Activity context) {
        // Exact, case-sensitive comparison with the profile password. On a match the password is
        // kept for the session and the keyboard is hidden; the lock is deleted only if the dialog
        // came from toggleLock.
        if (input.getText().toString().equals(userAccount.getProfilePassword())) {
            handlePasswordInput(input, input.getText().toString());
            if (pendingUnlock && selectedChannel != null) {
                new SDKLockMgr().delLock(lockParams(), new DelLockListener(this));
            }
            // Reset after any match, whether or not a delete was sent; a wrong entry only shows a
            // toast and leaves the flag set.
            pendingUnlock = false;
        } else {
            ToastHelper.getInstance().show(R.string.limitpwd_is_wrong);
        }
    }

    void handlePasswordInput(EditText input, String password) {
        // Stores the input's text as the session password that startPlayback compares against,
        // then hides the soft keyboard.
        playbackPassword = input.getText().toString();
        hideSoftInput(input);
    }

    void onPasswordVerified() {
        // Playback is requested by posting a ChannelSwitchEvent with the selected channel's code;
        // selectedChannel must be non-null here, which startPlayback ensures.
        EventBus.getDefault().post(new ChannelSwitchEvent(selectedChannel.getChannelcode()));
    }

    void showOrHideSeekBar(View view) {
        // Toggles between VISIBLE and GONE; a bar that is INVISIBLE becomes VISIBLE.
        seekBar.setVisibility(seekBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The favourites turned out empty: said once the favourites column is the one shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteListEmptyEvent event) {
        // The toast appears only while the favourites column is selected and the panel is not
        // hidden; otherwise the event is ignored.
        if (selectedColumn == favoriteColumn && !isHidden()) {
            ToastHelper.getInstance().show(R.string.tv_favorites_empty);
        }
    }

    @Override
    public void onLivePrevue(PrevueBean prevue) {
        // PageListener callback from a guide page with the programme now on air.
        this.prevue = prevue;
    }

    @Override
    public void onPrevueListCleared() {
        // PageListener callback when a page's programme list is emptied; the stored programme goes
        // with it.
        prevue = null;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
