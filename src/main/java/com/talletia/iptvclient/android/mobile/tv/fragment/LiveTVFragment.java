/*
 * Drives the TV tab's channel list from cached data and server calls. loadColumns copies the
 * cached columns and channels, picks out the favourites column, restores the selected column and
 * hands it to loadColumnContent, which shows all channels, the favourites, or a column fetched
 * from the server. Every list reaches the screen through showChannels, which copies it into
 * shownChannels and highlights the row whose code matches currentChannelCode. Choosing a channel,
 * by a row tap or an event, goes through selectChannel, which updates the title, heart and guide
 * pages and posts ChannelSwitchEvent. The fragment listens on EventBus from onCreate to onDestroy,
 * and login and refresh events reload everything once the view exists.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.cache.ColumnCache;
import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.HorizontalScrollViewEx;
import com.talletia.iptvclient.android.common.eventbus.ReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelPlayEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSwitchEvent;
import com.talletia.iptvclient.android.common.eventbus.loaddata.LoginDoneEvent;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.player.adapter.ProgramEditAdapter;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.share.popup.RecordDurationDialog;
import com.talletia.iptvclient.android.mobile.tv.adapter.AdapterTvScheduleProgramesView;
import com.talletia.iptvclient.android.mobile.tv.adapter.channel.LiveTvChannelAdapter;
import com.talletia.iptvclient.android.mobile.tv.event.PlayerRefreshEvent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Channel list of the TV tab (child of TvMainFragment / TvFragmentHD): the column strip, the
 * channels of the selected column (favourites are a column of their own), the favourite, sort and
 * share buttons of the current channel, and its programme guide, one page a day. Tapping a channel
 * posts ChannelSwitchEvent, which the TV fragment answers by loading and playing it.
 */
public class LiveTVFragment extends SupportFragment implements PageRefreshable.PageListener {
    /**
     * Also used by LiveTVChannelListListener when it logs on behalf of this fragment.
     */
    final String TAG = "LiveTVFragment";
    /** Days before and after today shown in the programme guide. */
    static final int GUIDE_DAYS_BACK = 3;
    /**
     * With three days back and three ahead, initGuide builds seven day tabs, and today sits at
     * index 3.
     */
    static final int GUIDE_DAYS_AHEAD = 3;

    /** Calls from the channel list to the fragment that holds the player. */
    public interface LiveTvCallback {
        void onShowMultiScreen();

        void onReturnEvent(ReturnEvent event);
    }

    /**
     * Set by the holding fragment; while it is null, showMultiScreen and the ReturnEvent handler
     * do nothing.
     */
    private LiveTvCallback callback;
    private View rootView;
    /**
     * Handed to the channel adapter and the column strip; nothing in this class changes it.
     */
    int themeMode = 0;

    // columns
    HorizontalScrollViewEx columnScrollView;
    List<ColumnBean> columnList = new ArrayList<ColumnBean>();
    /**
     * Kept across reloads so that loadColumns can find the same column again after a column sort;
     * null when there are no columns.
     */
    ColumnBean currentColumn;
    /**
     * Index into columnList of the selected column; loadColumns resets it to 0 when it runs past
     * the end of a shorter list.
     */
    int currentColumnIndex = 0;
    /**
     * Stays null if no column has both an empty code and the favourites name, and then no column
     * is treated as favourites.
     */
    private ColumnBean favoriteColumn;

    // channels
    private RecyclerView channelListView;
    private LiveTvChannelAdapter channelAdapter;
    private TextView emptyView;
    private TextView channelTitleView;
    /** All channels of the user, of every column. */
    List<Channel> channelList = new ArrayList<Channel>();
    /** Channels of the selected column, as shown. */
    private ArrayList<Channel> shownChannels = new ArrayList<Channel>();
    /**
     * Replaced as a whole by updateFavoriteChannels; empty until the first favourite list arrives.
     */
    private List<Channel> favoriteChannels = new ArrayList<Channel>();
    Channel currentChannel;
    /**
     * An empty string means no channel is current; showChannels and selectChannel highlight the
     * row whose code equals it.
     */
    private String currentChannelCode = "";
    /** Code of the selected column; the channel sort screen sorts its channels. */
    String currentCode = "";
    View favoriteButton;

    // programme guide of the current channel
    List<String> weekDates = new ArrayList<String>();
    ArrayList<PageRefreshable> pages = new ArrayList<PageRefreshable>();
    /**
     * Index into both weekDates and pages; starts at GUIDE_DAYS_BACK, which is today.
     */
    int selectedIndex = GUIDE_DAYS_BACK;
    String selectedDate = "";
    ViewPager dateViewPager;
    private MagicIndicator dateIndicator;
    /**
     * Bound to pages, which stays empty until loadGuide fills it for a channel.
     */
    private AdapterTvScheduleProgramesView pagesAdapter;

    // programme edit grid
    GridView editGridView;
    ProgramEditAdapter programEditAdapter;
    ArrayList<DetailBean> editItemList = new ArrayList<DetailBean>();
    int editMode = 0;

    // share
    PrevueBean currentPrevue;
    Bitmap shareBitmap;
    String posterUrl;

    public void setCallback(LiveTvCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive before onCreateView
        // has built the views; refreshChannelList checks rootView for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.livetv_fragment, container, false);
        columnScrollView = (HorizontalScrollViewEx) rootView.findViewById(R.id.livetv_column_view);
        channelListView = (RecyclerView) rootView.findViewById(R.id.livetv_channel_list);
        emptyView = (TextView) rootView.findViewById(R.id.livetv_empty);
        channelTitleView = (TextView) rootView.findViewById(R.id.livetv_channel_title);
        favoriteButton = rootView.findViewById(R.id.livetv_favorite);
        dateIndicator = (MagicIndicator) rootView.findViewById(R.id.livetv_date_indicator);
        dateViewPager = (ViewPager) rootView.findViewById(R.id.livetv_date_pager);
        editGridView = (GridView) rootView.findViewById(R.id.livetv_edit_grid);

        // The adapter starts with the empty shownChannels list; each later list reaches it through
        // showChannels.
        channelAdapter = new LiveTvChannelAdapter(activity, shownChannels, themeMode, false);
        channelListView.setLayoutManager(new LinearLayoutManager(activity));
        channelListView.setAdapter(channelAdapter);

        favoriteButton.setOnClickListener(new LiveTVFavoriteClickListener(this));
        rootView.findViewById(R.id.livetv_channel_sort).setOnClickListener(new ChannelSortClickListener(this));
        rootView.findViewById(R.id.livetv_column_sort).setOnClickListener(new LiveTVColumnSortClickListener(this));
        rootView.findViewById(R.id.livetv_share).setOnClickListener(new LiveTVShareClickListener(this));
        rootView.findViewById(R.id.livetv_multiscreen).setOnClickListener(new LiveTVMultiScreenClickListener(this));

        editGridView.getViewTreeObserver().addOnGlobalLayoutListener(new LiveTVLayoutListener(this));
        editGridView.setOnItemClickListener(new LiveTVItemClickListener(this));

        // Builds only the day tabs; the day pages stay empty until selectChannel calls loadGuide.
        initGuide();
        loadColumns();
        return rootView;
    }

    /** Builds the day tabs (today in the middle) and binds them to the day pages. */
    private void initGuide() {
        // A fixed locale keeps the date strings the same whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        weekDates.clear();
        Calendar calendar = Calendar.getInstance();
        // Start three days back; the loop then adds one day per entry, inclusive at both ends: 3 +
        // 3 + 1 = 7 dates, the fourth being today.
        calendar.add(Calendar.DAY_OF_MONTH, -GUIDE_DAYS_BACK);
        for (int i = 0; i <= GUIDE_DAYS_BACK + GUIDE_DAYS_AHEAD; i++) {
            weekDates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Every rebuild moves the guide back to today.
        selectedIndex = GUIDE_DAYS_BACK;
        selectedDate = weekDates.get(selectedIndex);
        pagesAdapter = new AdapterTvScheduleProgramesView(pages);
        dateViewPager.setAdapter(pagesAdapter);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new DateTitleAdapter(this));
        dateIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(dateIndicator, dateViewPager);
    }

    /** Columns of the TV tab as loaded after login; the last one without a code is "favourites". */
    void loadColumns() {
        columnList.clear();
        // columnList is a separate list, so clearing it on the next reload leaves the cache's list
        // untouched.
        ArrayList<ColumnBean> columns = ColumnCache.getInstance().getColumns();
        if (columns != null) {
            columnList.addAll(columns);
        }
        favoriteColumn = null;
        // There is no break, so if several columns match, the last one becomes the favourites
        // column.
        for (ColumnBean column : columnList) {
            if (TextUtils.isEmpty(column.getColumnCode())
                    && TextUtils.equals(column.getColumnName(), StringResolver.getString(R.string.favorites))) {
                favoriteColumn = column;
            }
        }
        ArrayList<Channel> channels = ChannelCache.getInstance().getChannelList();
        // A null cache answer becomes an empty list, so the loops over channelList never meet
        // null; otherwise the cache's list is used as it is.
        channelList = channels == null ? new ArrayList<Channel>() : channels;
        if (currentColumn != null && columnList.indexOf(currentColumn) >= 0) {
            currentColumnIndex = columnList.indexOf(currentColumn); // the selected column, wherever sorting put it
        }
        // Reached when the old column is gone: for example, index 4 from a former list of five
        // columns, now three, gives 4 >= 3, so the first column is selected.
        if (currentColumnIndex >= columnList.size()) {
            currentColumnIndex = 0;
        }
        columnScrollView.showColumns(themeMode, columnList, currentColumnIndex, new LiveTVColumnSelectListener(this));
        if (columnList.size() > 0) {
            currentColumn = columnList.get(currentColumnIndex);
            loadColumnContent(currentColumn);
        } else {
            currentColumn = null;
            // With no columns at all, every channel of the user is shown.
            showChannels(channelList);
        }
        // The favourite list is only requested for a logged-in user.
        if (LoginManager.isLoggedIn()) {
            refreshFavoriteState();
        }
    }

    /** Shows the channels of a column: its own channels, or the user's favourites. */
    void loadColumnContent(ColumnBean column) {
        if (column == null) {
            return;
        }
        // Set before any branch, so the channel sort screen also gets the code of the favourites
        // column, which is empty.
        currentCode = column.getColumnCode();
        // Reference comparison: only the exact object found by loadColumns counts as favourites.
        if (column == favoriteColumn) {
            if (!LoginManager.isLoggedIn()) {
                // The list is emptied first so that the previous column's channels do not stay
                // visible behind the login dialog.
                showChannels(new ArrayList<Channel>());
                AlertDialogs.showLoginDialogWithCallback(activity, new PlayerEventListener(this));
                return;
            }
            // Shows what favoriteChannels holds now, then asks the server for a fresh list.
            showChannels(favoriteChannels);
            refreshFavoriteState();
            return;
        }
        // Any other column without a code shows all of the user's channels.
        if (TextUtils.isEmpty(column.getColumnCode())) {
            showChannels(channelList);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", column.getColumnCode());
        params.put("pageno", "1");
        // One page of up to 1000 channels; a column with more than that shows only the first 1000.
        params.put("numperpage", "1000");
        // The answer arrives in LiveTVChannelListListener, which shows it only if this column is
        // still currentColumn.
        new SDKChannelMgr().getChannelList(params, new LiveTVChannelListListener(this, column));
    }

    /** Channels of the selected column, shown as the user's own in the user's order (channel sort). */
    void showColumnChannels(List<Channel> columnChannels) {
        // Example: channelList A, B, C and a server answer C, X, A give A, C, X. Cached matches
        // come in channelList order, then channels unknown to the cache come in server order.
        ArrayList<Channel> own = new ArrayList<Channel>();
        for (Channel cached : channelList) {
            for (Channel channel : columnChannels) {
                // The contains check keeps a cached channel from being added twice when the server
                // lists its code twice.
                if (TextUtils.equals(channel.getChannelcode(), cached.getChannelcode()) && !own.contains(cached)) {
                    own.add(cached);
                }
            }
        }
        for (Channel channel : columnChannels) {
            // Channels missing from the cache are added as the server sent them.
            if (cachedChannel(channel.getChannelcode()) == null) {
                own.add(channel);
            }
        }
        showChannels(own);
    }

    /**
     * Returns the first channel in channelList with that code, or null.
     */
    private Channel cachedChannel(String code) {
        for (Channel channel : channelList) {
            if (TextUtils.equals(code, channel.getChannelcode())) {
                return channel;
            }
        }
        return null;
    }

    private void showChannels(List<Channel> channels) {
        // Copies the input, so callers can pass shownChannels itself or a list they keep changing.
        shownChannels = new ArrayList<Channel>(channels);
        int selected = -1;
        // There is no break, so when several rows share the code, the last one is highlighted; -1
        // means no row is.
        for (int i = 0; i < shownChannels.size(); i++) {
            if (TextUtils.equals(shownChannels.get(i).getChannelcode(), currentChannelCode)) {
                selected = i;
            }
        }
        channelAdapter.setChannels(shownChannels);
        channelAdapter.setSelectedPosition(selected);
        // The empty hint shows for any empty list, including the favourites column of a user who
        // is not logged in.
        emptyView.setVisibility(shownChannels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Asks the server for the user's favourite channels; LiveTVUserFavoriteListListener answers. */
    void refreshFavoriteState() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The same favourite type that toggleFavorite sends.
        params.put("favoritetype", "5");
        new SDKFavoriteMgr().getUserFavoriteList(params, new LiveTVUserFavoriteListListener(this));
    }

    void updateFavoriteChannels(List<Channel> favorites) {
        // Stored by reference; the heart follows the current channel's own isfavourite flag, not
        // this list.
        favoriteChannels = favorites;
        // Redrawn only while the favourites column is selected; otherwise the list waits for the
        // next time it is chosen.
        if (currentColumn != null && currentColumn == favoriteColumn) {
            showChannels(favoriteChannels);
        }
        updateFavoriteButton();
    }

    private void updateFavoriteButton() {
        // Only the string "1" counts as favourite; with no current channel, the normal heart is
        // shown.
        boolean favorite = currentChannel != null && "1".equals(currentChannel.getIsfavourite());
        favoriteButton.setBackgroundResource(favorite ? R.drawable.function_fav_selected : R.drawable.function_fav_normal);
    }

    /** Adds the current channel to the favourites, or removes it. */
    void toggleFavorite() {
        // Without a current channel, nothing is sent.
        if (currentChannel == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("favoritetype", "5");
        params.put("contentcode", currentChannel.getChannelcode());
        params.put("columncode", currentChannel.getColumncode());
        // The request is chosen from the channel's cached flag; the result is handled by the add
        // or delete listener.
        if ("1".equals(currentChannel.getIsfavourite())) {
            new SDKFavoriteMgr().delFavorite(params, new LiveTVDelFavoriteListener(this));
        } else {
            new SDKFavoriteMgr().addFavorite(params, new LiveTVAddFavoriteListener(this));
        }
    }

    /** A channel row was tapped: it becomes current and the TV fragment plays it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelPlayEvent event) {
        // Ignored while hidden, and for positions outside shownChannels, so a stale position
        // cannot index past the list.
        if (isHidden() || event.getPosition() < 0 || event.getPosition() >= shownChannels.size()) {
            return;
        }
        channelAdapter.setSelectedPosition(event.getPosition());
        selectChannel(shownChannels.get(event.getPosition()));
    }

    /** A channel chosen elsewhere (home, search, reminders); an empty code replays the current one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelSelectEvent event) {
        String code = event.getChannelCode();
        // Replays the current channel, or else the first shown row; nothing happens when neither
        // exists.
        if (TextUtils.isEmpty(code)) {
            if (currentChannel != null) {
                selectChannel(currentChannel);
            } else if (!shownChannels.isEmpty()) {
                channelAdapter.setSelectedPosition(0);
                selectChannel(shownChannels.get(0));
            }
            return;
        }
        Channel found = cachedChannel(code);
        // The channel is not among the user's channels: the list stays as it is and the TV
        // fragment is asked to switch directly.
        if (found == null) {
            EventBus.getDefault().post(new ChannelSwitchEvent(code));
            return;
        }
        // Redraws the shown list from a copy, then selectChannel moves the highlight to the found
        // channel if that list holds it.
        showChannels(shownChannels);
        selectChannel(found);
    }

    /** "Return" from the TV tab: the holding fragment decides where to go. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReturnEvent event) {
        // Forwarded only while this fragment is visible and a callback is set.
        if (callback != null && !isHidden()) {
            callback.onReturnEvent(event);
        }
    }

    /** The session's channels and columns are (re)loaded, e.g. after a login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginDoneEvent event) {
        // Reloads columns, channels and favourites from the caches.
        refreshChannelList();
    }

    /**
     * ColumnSortFragment posts this after a TV column sort; the reload picks up the new column
     * order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerRefreshEvent event) {
        refreshChannelList();
    }

    private void selectChannel(Channel channel) {
        currentChannel = channel;
        currentChannelCode = channel.getChannelcode();
        for (int i = 0; i < shownChannels.size(); i++) {
            // Highlights the last matching row; if the channel is not shown, the highlight is left
            // unchanged.
            if (TextUtils.equals(shownChannels.get(i).getChannelcode(), currentChannelCode)) {
                channelAdapter.setSelectedPosition(i);
            }
        }
        channelTitleView.setText(channel.getChannelname());
        updateFavoriteButton();
        // loadGuide must follow the assignment of currentChannel, since it builds the pages for
        // that channel; ChannelSwitchEvent is posted last, after the list, title and heart are
        // updated.
        loadGuide();
        EventBus.getDefault().post(new ChannelSwitchEvent(currentChannelCode));
    }

    /** Rebuilds the day pages for the current channel and loads the selected day. */
    private void loadGuide() {
        // The same pages list is refilled and handed back to the adapter.
        pages.clear();
        for (String date : weekDates) {
            // Seven pages, one per entry in weekDates, all for currentChannel, with this fragment
            // as their listener.
            pages.add(new PageRefreshable(activity, currentChannel, date, this));
        }
        pagesAdapter.setPrograms(pages);
        dateViewPager.setCurrentItem(selectedIndex);
        // Only the selected day's page is refreshed here.
        pages.get(selectedIndex).refresh();
    }

    /** The programme now playing on the current channel, kept for sharing. */
    @Override
    public void onLivePrevue(PrevueBean prevue) {
        // share returns early until this has been set.
        currentPrevue = prevue;
    }

    @Override
    public void onPrevueListCleared() {
    }

    /** Share the current programme as a clip of the chosen length. */
    void share(View anchor) {
        // Does nothing without a current programme, or when taps come too quickly.
        if (currentPrevue == null || NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        posterUrl = currentChannel == null ? null : currentChannel.getPosterimage();
        if (!TextUtils.isEmpty(posterUrl)) {
            // The poster is fetched on a separate thread while the dialog is open; this is skipped
            // when the channel has no poster URL.
            new Thread(new LiveTVPosterLoadRunnable(this)).start();
        }
        new RecordDurationDialog(activity, new LiveTVShareListener(this, anchor)).show(anchor);
    }

    void showMultiScreen() {
        if (callback != null) {
            callback.onShowMultiScreen();
        }
    }

    /** Called by the TV fragment once the detail (play URLs) of the played channel has loaded. */
    public void setChannel(ChannelBean channel) {
        // A null detail is ignored.
        if (channel == null) {
            return;
        }
        currentChannelCode = channel.getChannelCode();
        // currentChannel changes only when the code is found in channelList; the last match wins.
        for (Channel item : channelList) {
            if (TextUtils.equals(item.getChannelcode(), currentChannelCode)) {
                currentChannel = item;
            }
        }
        channelTitleView.setText(channel.getChannelName());
        // Redraws the list so that the highlight moves to the new code.
        showChannels(shownChannels);
        updateFavoriteButton();
    }

    public Channel getCurrentChannel() {
        // Returns a new empty Channel when none is current, so callers never get null.
        return currentChannel == null ? new Channel() : currentChannel;
    }

    /** Shows what the player reports as playing. */
    public void setChannelInfo(String programName, String channelCode) {
        // channelCode is only logged.
        LogEx.d(TAG, "playing " + programName + " on " + channelCode);
        // An empty programme name leaves the title as it is.
        if (!TextUtils.isEmpty(programName)) {
            channelTitleView.setText(programName);
        }
    }

    /**
     * Clears the selection and shows an empty list, which makes the empty hint visible; the
     * columns are left as they are.
     */
    public void resetChannelList() {
        currentChannel = null;
        currentChannelCode = "";
        showChannels(new ArrayList<Channel>());
    }

    public void setChannelListVisible(boolean visible) {
        // Does nothing before the view is created.
        if (rootView != null) {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshChannelList() {
        // Before onCreateView there is no view to fill, so early events are dropped; onCreateView
        // loads the columns itself.
        if (rootView != null) {
            loadColumns();
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
