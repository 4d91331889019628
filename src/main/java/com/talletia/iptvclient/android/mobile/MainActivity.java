/*
 * Runs the app's root screen: loadHome builds the bottom tab buttons, showTab swaps tab fragments
 * in the tab container, and side-menu pages or MainFragment replace each other in
 * R.id.base_container. Deep links from the start intent wait in pendingIntent until login, then
 * query the channel or catch-up programme through the SDK managers; startPlayChannel and
 * handleTvodResult play what channelList or tvodList holds by posting TabSwitchEvent and channel
 * or programme events that this class also subscribes to. Tab, channel and programme events that
 * arrive while fragment state is saved are queued in pendingEvents and reposted from onPostResume,
 * oldest first.
 */
package com.talletia.iptvclient.android.mobile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.OtherDialogs;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelQueryEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PrevueEvent;
import com.talletia.iptvclient.android.common.eventbus.customization.MenuChangedEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabBarVisibilityEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.function.session.AppInitializer;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.DataStatistics;
import com.talletia.iptvclient.android.common.util.IptvAccountBinder;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.home.adapter.TabMenuAdapter;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: bottom tabs (TabHostManager's configs) in the tab container, the shared player
 * container above them, the side menu in a drawer, and the content container R.id.base_container
 * on top that holds MainFragment (the floating quick-menu button) or a side-menu page.
 */
public class MainActivity extends SupportActivity {

    private static final String TAG = "MainActivity";

    /**
     * Holds this same activity, set first thing in onCreate.
     */
    Context context;
    DrawerLayout drawerLayout;
    /**
     * Events held back by deferred while fragment state is saved; onPostResume posts them again in
     * the order they arrived.
     */
    final ArrayList<Object> pendingEvents = new ArrayList<Object>();
    ListView sideMenuList;
    TabMenuAdapter menuAdapter;
    SideMenu menuHelper;
    RelativeLayout playerContainer;
    LinearLayout tabBar;
    PlayerFragment playerFragment;
    UserProfile userConfig;
    /**
     * Reset to "MainFragment" by showMainFragment; isParentalControlIntercepted sets it to
     * "ParentalControlFragment" so a second call does not open the page again.
     */
    String currentPageTag = "MainFragment";
    /**
     * Null until the first successful showTab; isTopFragment and onBackPressed check for null
     * before using it.
     */
    TabHostManager.TabName currentTab;
    boolean isPostResumed;
    /**
     * Read inverted by isClickBlocked; blockClicks posts the runnables that work on it.
     */
    boolean flagEnabled = true;
    boolean needChildLockCheck = true;
    boolean homeLoaded;
    /**
     * Channel code of the last deep-link query, "" when none; startPlayChannel posts it and
     * handleTvodResult uses it when a programme carries no channel code.
     */
    String pendingChannel = "";
    String pendingPrevue = "";
    /**
     * Cleared at the start of each channel query; startPlayChannel does nothing while it is empty.
     */
    final ArrayList<ChannelBean> channelList = new ArrayList<ChannelBean>();
    /**
     * Cleared at the start of each catch-up query; handleTvodResult plays only its first element.
     */
    final ArrayList<ChannelProgramBean> tvodList = new ArrayList<ChannelProgramBean>();
    final List<Device> deviceList = new ArrayList<Device>();
    final DownloadInitListener downloadInitListener = new DownloadInitListener(this);
    private final DlnaEventHandler dlnaHandler = new DlnaEventHandler(this);
    /**
     * Bound to the looper of the thread that creates the activity; onDestroy drops everything
     * still queued on it, including the delayed runnable from blockClicks.
     */
    private final Handler handler = new Handler();
    /**
     * One view per tab button, in the same order as the tab bar's children; each is tagged with
     * its TabName so showTab can mark the selected one.
     */
    private final ArrayList<View> tabViews = new ArrayList<View>();
    private MainFragment mainFragment;
    private Dialog urlDialog;
    /**
     * The latest deep link received before login; a newer intent overwrites it, and it is cleared
     * once handled.
     */
    private Intent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_main_shell);
        setSwipeBackEnabled(false); // the root screen: an edge swipe opens the side menu
        this.userConfig = new UserProfile(this);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_main);
        this.sideMenuList = (ListView) findViewById(R.id.lv_side_menu);
        this.playerContainer = (RelativeLayout) findViewById(R.id.rlayout_main_player);
        this.tabBar = (LinearLayout) findViewById(R.id.llayout_main_tabs);
        this.menuHelper = new SideMenu(this);
        this.menuAdapter = new TabMenuAdapter(this);
        this.sideMenuList.setAdapter(this.menuAdapter);
        this.sideMenuList.setOnItemClickListener(new TabItemClickListener(this));
        com.talletia.iptvclient.android.mobile.customization.CustomEntryClickListener.listen(this, this.drawerLayout);
        getSupportFragmentManager().addOnBackStackChangedListener(new ContentBackStackListener(this));
        // From here the @Subscribe methods receive events; onDestroy unregisters before the
        // activity is torn down.
        EventBus.getDefault().register(this);
        DlnaManager.getInstance().registerListener(this.dlnaHandler);
        AppInitializer.getInstance().initPrimary(this);
        StartAdListener.query(this);
        // Download setup runs on its own thread so onCreate does not wait for it.
        new Thread(new DownloadInitRunnable(this), "download-init").start();
        DataStatistics.getInstance(this).startTimer(this);
        // Comes last so views, adapters and the bus registration exist before a deep link is acted
        // on.
        handleStartIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleStartIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4: a QR code scanned to bind an IPTV account (remote page / quick menu bind dialog)
        if (requestCode == 4 && resultCode == RESULT_OK) {
            IptvAccountBinder.showBindAccountDialog(data, this, LoginManager.getInstance(), this.userConfig);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The queue is copied and cleared before posting because a reposted event can be deferred
        // again and re-added; iterating the live list while it grows would throw or never end.
        ArrayList<Object> events = new ArrayList<Object>(this.pendingEvents);
        this.pendingEvents.clear();
        for (Object event : events) {
            EventBus.getDefault().post(event);
        }
        // Posted rather than run directly, so it runs after the current resume callbacks return.
        this.handler.post(new PlayerPostResumeRunnable(this, this.handler));
        // Called on resume and again in onStop, so the statistics see both entering and leaving
        // the foreground.
        DataStatistics.getInstance(this).updateForeground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DataStatistics.getInstance(this).updateForeground();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps bus events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        DlnaManager.getInstance().unregisterListener(this.dlnaHandler);
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public boolean isHomeLoaded() {
        return this.homeLoaded;
    }

    /** Builds the bottom tabs, shows the Home tab and puts MainFragment on top. */
    public void loadHome() {
        // Set before the tabs are built so isHomeLoaded reports true even while loadHome is still
        // running.
        this.homeLoaded = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clearing first lets loadHome run again without duplicating tab buttons.
        this.tabBar.removeAllViews();
        this.tabViews.clear();
        for (TabConfig config : TabHostManager.getInstance().getTabConfigs()) {
            View item = inflater.inflate(R.layout.item_main_tab, this.tabBar, false);
            ((ImageView) item.findViewById(R.id.iv_main_tab_icon)).setImageResource(config.iconResId);
            ((TextView) item.findViewById(R.id.tv_main_tab_title)).setText(config.title);
            item.setTag(config.tabName);
            item.setOnClickListener(new MainTabClickListener(config.tabName));
            // Zero width with weight 1 gives every tab an equal share of the bar, e.g. four tabs
            // each take a quarter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            this.tabBar.addView(item, params);
            this.tabViews.add(item);
        }
        // The Home tab is shown first, then MainFragment is put on top in the content container.
        showTab(TabHostManager.TabName.HOME);
        showMainFragment();
    }

    /**
     * A deep link: "channelcode" plays a channel, with "prevuecode" a catch-up programme, "pcode"
     * opens a VOD. The portal answers only once the session is logged in, so until then the link
     * waits for the login.
     */
    void handleStartIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Without a login the intent is stored and nothing runs; the LoginReturnEvent handler
        // calls this method again after a successful login.
        if (!SDKLoginMgr.getInstance().isLoggedIn()) {
            this.pendingIntent = intent;
            return;
        }
        // Cleared before acting so a later login event does not replay a link that has already
        // been handled.
        this.pendingIntent = null;
        String channelCode = intent.getStringExtra("channelcode");
        String prevueCode = intent.getStringExtra("prevuecode");
        String videoId = intent.getStringExtra("pcode");
        ArrayList<String> urls = intent.getStringArrayListExtra("urllist");
        // prevuecode wins over channelcode, and pcode is used only when both are empty: with
        // prevuecode "P" and channelcode "C" this calls queryTvod("P", "C", false), and with only
        // "C" it calls queryChannel("C").
        if (!TextUtils.isEmpty(prevueCode)) {
            queryTvod(prevueCode, channelCode, false);
        } else if (!TextUtils.isEmpty(channelCode)) {
            queryChannel(channelCode);
        } else if (!TextUtils.isEmpty(videoId)) {
            Bundle bundle = new Bundle();
            bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, videoId);
            HostActivity.startHostActivity(this, "moviedetail", bundle);
        }
        // The URL list is handled independently of the branches above; any earlier URL dialog is
        // closed first so only the newest one is kept.
        if (urls != null && !urls.isEmpty()) {
            closeDialog();
            this.urlDialog = OtherDialogs.showUrlDialog(this, urls, new UrlDialogCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent event) {
        // Only result code "0" replays the stored link; any other code leaves it pending for the
        // next login event.
        if (this.pendingIntent != null && "0".equals(event.getResultCode())) {
            handleStartIntent(this.pendingIntent);
        }
    }

    void queryChannel(String channelCode) {
        // Stored so startPlayChannel later posts the same code that was queried.
        this.pendingChannel = channelCode;
        // Old results are dropped so a failed query cannot play the previous channel.
        this.channelList.clear();
        showLoading();
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        params.put("channelcode", channelCode);
        new SDKChannelMgr().getChannelDetailWithURl(params, new ChannelDetailListener(this, channelCode));
    }

    void queryTvod(String prevueCode, String channelCode, boolean refresh) {
        this.pendingPrevue = prevueCode;
        // A null channel code becomes "", so the request never carries null and handleTvodResult
        // has a string to fall back on.
        this.pendingChannel = channelCode == null ? "" : channelCode;
        this.tvodList.clear();
        showLoading();
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        params.put("prevuecode", prevueCode);
        params.put("channelcode", this.pendingChannel);
        // The refresh flag is handed to the listener, which passes it on to decide whether a tab
        // switch is needed.
        new SDKPrevueMgr().getPrevueDetailWithUrl(params, new TvodQueryListener(this, refresh));
    }

    /**
     * Hides the loading view that queryChannel and queryTvod show before their requests.
     */
    void onQueryReturned() {
        hideLoading();
    }

    /** Plays the channel of the deep link on the TV tab. */
    void startPlayChannel() {
        if (this.channelList.isEmpty()) {
            return;
        }
        // The tab switch is posted first: showTab creates the TV fragment and runs its transaction
        // at once, so the TV page exists when ChannelQueryEvent reaches it.
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
        EventBus.getDefault().post(new ChannelQueryEvent(this.pendingChannel));
    }

    /** Plays the catch-up programme of the deep link on the TV tab. */
    void handleTvodResult(boolean refresh) {
        if (this.tvodList.isEmpty()) {
            return;
        }
        // Only the first returned programme is played; any further results are ignored.
        ChannelProgramBean program = this.tvodList.get(0);
        PrevueBean prevue = new PrevueBean();
        prevue.setPrevuecode(program.getPrevuecode());
        prevue.setChannelcode(TextUtils.isEmpty(program.getChannelcode()) ? this.pendingChannel : program.getChannelcode());
        // A refresh comes from a query made while playback is already set up, so no tab switch is
        // posted and only the programme is sent.
        if (!refresh) {
            EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
        }
        EventBus.getDefault().post(new PrevueEvent(prevue));
    }

    /** The child-lock password; a correct one plays the channel. */
    void showChildLockDialog(String channelCode) {
        InputDialog dialog = new InputDialog(this);
        dialog.setTitle(R.string.enter_passsword_check);
        EditText input = dialog.getPasswordInput();
        // The confirm listener receives both the password field and the dialog; cancelling goes
        // through DismissDialogListener.
        dialog.setPositiveButton(R.string.common_ok, new PasswordDialogListener(this, input, dialog));
        dialog.setNegativeButton(R.string.common_cancel_lower, new DismissDialogListener(this, dialog));
        dialog.setCancelable(true);
        dialog.show();
    }

    void onLimitPasswordVerified() {
        startPlayChannel();
    }

    void closeDialog() {
        // The field is set to null even when the dialog is not showing, so the next deep link
        // starts with no dialog.
        if (this.urlDialog != null && this.urlDialog.isShowing()) {
            this.urlDialog.dismiss();
        }
        this.urlDialog = null;
    }

    void onDeviceOnline() {
        LogEx.d(TAG, "dlna devices online: " + this.deviceList.size());
    }

    // ---- bottom tabs ----

    /** A tab switch asked for by a screen over this one waits until this one shows again (no page change while stopped). */
    private boolean deferred(Object event) {
        // Once state is saved, fragment transactions can be lost, so the event is queued for
        // onPostResume; true tells the caller to stop handling it now.
        if (getSupportFragmentManager().isStateSaved()) {
            this.pendingEvents.add(event);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabSwitchEvent event) {
        if (deferred(event)) {
            return;
        }
        // An event without a tab name is ignored and nothing on screen changes.
        if (event.getTabName() != null) {
            // showMainFragment clears any side-menu page first so the chosen tab is not hidden
            // under it.
            showMainFragment();
            showTab(event.getTabName());
        }
    }

    /** A channel chosen elsewhere plays on the TV tab; a TV page made just now hears the choice again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelSelectEvent event) {
        // Nothing happens when the code is empty or the TV tab is already current.
        if (deferred(event) || TextUtils.isEmpty(event.getChannelCode()) || this.currentTab == TabHostManager.TabName.TV) {
            return;
        }
        // Checked before the switch, because after the switch the TV fragment always exists.
        boolean created = getSupportFragmentManager().findFragmentByTag(TabHostManager.TabName.TV.name()) == null;
        // Both are delivered in order once this event has reached every subscriber.
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
        if (created) {
            // Trace: with no TV page, created is true, so TabSwitchEvent and then this event are
            // posted again; on that second delivery currentTab is TV, so the first check returns
            // and no loop follows.
            EventBus.getDefault().post(event);
        }
    }

    /** A programme to play before the TV page exists follows the tab switch that makes it (held while a screen is over this one). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrevueEvent event) {
        // deferred runs only when the TV page is missing, so an existing TV page gets the event
        // without it being queued; after the repost the TV page exists, so this handler does
        // nothing the second time.
        if (getSupportFragmentManager().findFragmentByTag(TabHostManager.TabName.TV.name()) == null && !deferred(event)) {
            EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
            EventBus.getDefault().post(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentOpenEvent event) {
        if (event.getFragment() != null) {
            // Opened pages go on the back stack, so Back pops them in onBackPressed.
            replaceContentFragment(R.id.base_container, event.getFragment(), true);
        }
    }

    /** The TV page hides the bar in full screen and shows it again after: it posts true on entering. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabBarVisibilityEvent event) {
        this.tabBar.setVisibility(event.isVisible() ? View.GONE : View.VISIBLE);
    }

    /** The side menu was customised: its entries are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MenuChangedEvent event) {
        // A fresh adapter is built and set, replacing the one that openSideMenu and refreshView
        // later notify.
        this.menuAdapter = new TabMenuAdapter(this);
        this.sideMenuList.setAdapter(this.menuAdapter);
    }

    /** Shows the tab's fragment (created on first use) and hides the others. */
    void showTab(TabHostManager.TabName name) {
        TabConfig config = TabHostManager.getInstance().getTabConfig(name);
        // An unknown tab or one without a fragment class leaves the screen and currentTab
        // unchanged.
        if (config == null || config.fragmentClass == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Tab fragments are tagged with the enum name, the same key used by isTopFragment,
        // onBackPressed and the TV-page checks.
        Fragment target = manager.findFragmentByTag(name.name());
        if (target == null) {
            try {
                // newInstance needs an accessible no-argument constructor; on failure the
                // transaction is dropped uncommitted and nothing changes.
                target = (Fragment) config.fragmentClass.newInstance();
            } catch (Exception e) {
                LogEx.e(TAG, "cannot create tab " + name + ": " + e);
                return;
            }
            transaction.add(R.id.flayout_main_tab_content, target, name.name());
        }
        // Hides every other tab fragment that already exists, so only the target stays visible.
        for (TabConfig other : TabHostManager.getInstance().getTabConfigs()) {
            Fragment fragment = manager.findFragmentByTag(other.tabName.name());
            if (fragment != null && fragment != target) {
                transaction.hide(fragment);
            }
        }
        transaction.show(target);
        this.currentTab = name;
        // Commits even after state is saved, accepting that the change may not be restored.
        transaction.commitAllowingStateLoss();
        // The tab's page exists at once, so the events posted right after the switch reach it.
        manager.executePendingTransactions();
        for (View item : this.tabViews) {
            // Tags are TabName enum constants, so identity comparison picks exactly the matching
            // button.
            item.setSelected(item.getTag() == name);
        }
        // The player container is shown only on the TV tab.
        this.playerContainer.setVisibility(name == TabHostManager.TabName.TV ? View.VISIBLE : View.GONE);
        // Set after the switch has run: the TV page hides the bar as it is hidden itself.
        this.tabBar.setVisibility(View.VISIBLE);
        blockClicks();
    }

    /** Clicks on programme rows are ignored for a moment after a tab switch. */
    private void blockClicks() {
        // The flag runnables are queued rather than run, so the disable step follows any work
        // already posted and re-enabling comes about 500 ms later.
        this.handler.post(new DisableFlagRunnable(this));
        this.handler.postDelayed(new EnableFlagRunnable(this), 500);
    }

    public TabHostManager.TabName getCurrentTab() {
        return this.currentTab;
    }

    public boolean isClickBlocked() {
        return !this.flagEnabled;
    }

    public void hideTabBar() {
        this.tabBar.setVisibility(View.GONE);
    }

    public void showHomeTab() {
        showMainFragment();
        showTab(TabHostManager.TabName.HOME);
    }

    public void backToHome() {
        showHomeTab();
    }

    public void returnToHome() {
        showMainFragment();
    }

    public void refreshView() {
        this.tabBar.setVisibility(View.VISIBLE);
        this.menuAdapter.notifyDataSetChanged();
    }

    // ---- shared player ----

    public PlayerFragment getPlayerFragment() {
        return this.playerFragment;
    }

    public RelativeLayout getPlayerLayout() {
        return this.playerContainer;
    }

    public boolean isPlayerVisible() {
        return this.playerContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * The cast requires the container's layout params to be RelativeLayout params; the new size
     * takes effect on the next layout pass.
     */
    public void setPlayerSize(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.playerContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        this.playerContainer.setLayoutParams(params);
    }

    /**
     * Changes the top margin, which moves the container through layout, unlike setPlayerTopOffset,
     * which only shifts where it is drawn.
     */
    public void movePlayer(int top) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.playerContainer.getLayoutParams();
        params.topMargin = top;
        this.playerContainer.setLayoutParams(params);
    }

    public void setPlayerTopOffset(int offset) {
        this.playerContainer.setTranslationY(offset);
    }

    /** Back to the tab layout: bar shown, player at the top with its own size. */
    public void resetLayout() {
        this.tabBar.setVisibility(View.VISIBLE);
        // Only the translation is reset; a top margin set by movePlayer and a size set by
        // setPlayerSize stay as they were.
        this.playerContainer.setTranslationY(0);
    }

    public void setMainOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    // ---- content pages and side menu ----

    void showMainFragment() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.base_container);
        // When MainFragment is already on top the back stack is left untouched.
        if (top instanceof MainFragment) {
            return;
        }
        // Pops every back-stack entry at once so the container is back at its base state before
        // MainFragment replaces it.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // A new MainFragment is made on each call, and it is not put on the back stack.
        this.mainFragment = new MainFragment();
        replaceContentFragment(R.id.base_container, this.mainFragment, false);
        this.currentPageTag = "MainFragment";
    }

    /** Puts a page into the container; with addToBackStack, Back returns to the page below. */
    public void replaceContentFragment(int containerId, SupportFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The simple class name is the tag and back-stack name, which isTopFragment compares
        // against.
        transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
        // Running the transaction now lets updateContentBackground see the new top fragment.
        getSupportFragmentManager().executePendingTransactions();
        updateContentBackground();
    }

    public SupportFragment getTopFragment() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.base_container);
        return top instanceof SupportFragment ? (SupportFragment) top : null;
    }

    /** True when the page on top (or, under MainFragment, the current tab) has that class name. */
    public boolean isTopFragment(String simpleName) {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.base_container);
        // A side-menu or pushed page on top decides the answer; under MainFragment or an empty
        // container the current tab's fragment is checked instead.
        if (top != null && !(top instanceof MainFragment)) {
            return top.getClass().getSimpleName().equals(simpleName);
        }
        Fragment tab = this.currentTab == null ? null : getSupportFragmentManager().findFragmentByTag(this.currentTab.name());
        return tab != null && tab.getClass().getSimpleName().equals(simpleName);
    }

    public void openSideMenu() {
        // Refreshes the entries before the drawer slides open.
        this.menuAdapter.notifyDataSetChanged();
        this.drawerLayout.openDrawer(GravityCompat.START);
    }

    public void openMainMenu() {
        openSideMenu();
    }

    public void showMainMenu() {
        openSideMenu();
    }

    void closeSideMenu() {
        this.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /** Back from a side-menu page: the home content again. */
    public void goBack() {
        hideSoftInput(getCurrentFocus());
        showMainFragment();
    }

    /** The login page in the content area (side menu, login dialogs). */
    public void showLoginPage() {
        openMenuPage(TabHostManager.TabName.ACCOUNT);
    }

    void showWatchRecordFragment() {
        openMenuPage(TabHostManager.TabName.RECORDING);
    }

    void showStbManagerFragment() {
        openMenuPage(TabHostManager.TabName.STB);
    }

    void showAccountFragment() {
        // Unlike openMenuPage, only the "isSideMenu" flag is set here, not "SideMenu".
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSideMenu", true);
        openPage(TabHostManager.TabName.ACCOUNT, bundle);
    }

    void skipToSettingFragment() {
        openMenuPage(TabHostManager.TabName.SETTING);
    }

    void openWebPage(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("FragmentType", type);
        openPage(TabHostManager.TabName.TERMS, bundle);
    }

    void showHelpFeedBackFragment() {
        openMenuPage(TabHostManager.TabName.HELP);
    }

    void showShareFragment() {
        openMenuPage(TabHostManager.TabName.SHARE);
    }

    void showParentalControlFragment() {
        openMenuPage(TabHostManager.TabName.PARENTAL);
    }

    void showSubscriptionFragment() {
        openMenuPage(TabHostManager.TabName.ORDER);
    }

    /** The remote control page; from the side menu the quick-menu button slides away first. */
    void showRemoteControlFragment(boolean animate) {
        closeSideMenu();
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.base_container);
        // The animated path is taken only when MainFragment is on top and its view exists;
        // otherwise the remote page replaces the content directly.
        if (animate && top instanceof MainFragment && top.getView() != null) {
            ((MainFragment) top).showRemoteControl();
        } else {
            openMenuPage(TabHostManager.TabName.REMOTE);
        }
    }

    /** The parental page needs its password only when parental control is on. */
    boolean isParentalControlIntercepted() {
        // Example: with child lock off and another page current, the parental page is opened and
        // true is returned; a second call then finds the page tag and returns false.
        if (this.userConfig.isChildLockEnabled() || "ParentalControlFragment".equals(this.currentPageTag)) {
            return false;
        }
        this.currentPageTag = "ParentalControlFragment";
        showParentalControlFragment();
        return true;
    }

    private void openMenuPage(TabHostManager.TabName name) {
        Bundle bundle = new Bundle();
        // Both keys are set to true for every page opened from the side menu.
        bundle.putBoolean("isSideMenu", true);
        bundle.putBoolean("SideMenu", true);
        openPage(name, bundle);
    }

    private void openPage(TabHostManager.TabName name, Bundle bundle) {
        closeSideMenu();
        // Menu pages come from getMenuTab, not from the bottom-tab configs used by showTab.
        TabConfig config = TabHostManager.getInstance().getMenuTab(name);
        if (config == null) {
            LogEx.w(TAG, "no page for " + name);
            return;
        }
        try {
            SupportFragment page = (SupportFragment) config.fragmentClass.newInstance();
            // Arguments are attached before the transaction commits, so the page can read them as
            // it is created.
            page.setArguments(bundle);
            replaceContentFragment(R.id.base_container, page, false);
        } catch (Exception e) {
            // A page that cannot live in the content area opens on its own screen.
            LogEx.e(TAG, "cannot open " + name + " here: " + e);
            HostActivity.startHostActivity(this, config.tag, bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // Back unwinds in this order: the open drawer, the top page's own handler, the back stack,
        // a side-menu page, the current tab's handler, a non-Home tab, and only then finish.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeSideMenu();
            return;
        }
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.base_container);
        // MainFragment is skipped here so Back on the home content goes to the tab instead.
        if (top instanceof SupportFragment && !(top instanceof MainFragment) && ((SupportFragment) top).onBackPressed()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            return;
        }
        // A side-menu page not on the back stack returns to MainFragment rather than closing the
        // activity.
        if (top != null && !(top instanceof MainFragment)) {
            showMainFragment();
            return;
        }
        Fragment tab = this.currentTab == null ? null : getSupportFragmentManager().findFragmentByTag(this.currentTab.name());
        if (tab instanceof SupportFragment && ((SupportFragment) tab).onBackPressed()) {
            return;
        }
        // Any tab other than Home goes back to Home; the activity finishes only from the Home tab.
        if (this.currentTab != null && this.currentTab != TabHostManager.TabName.HOME) {
            showTab(TabHostManager.TabName.HOME);
            return;
        }
        finish();
    }

    /** Pages cover the tabs; MainFragment leaves them visible. */
    void updateContentBackground() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.base_container);
        // Colour 0 is fully transparent, so under MainFragment or an empty container the tabs
        // below remain visible.
        findViewById(R.id.base_container).setBackgroundColor(top == null || top instanceof MainFragment
                ? 0 : getResources().getColor(R.color.shell_bg));
    }

    /** Tab bar buttons: a switch goes through TabSwitchEvent, so every listener hears it. */
    static class MainTabClickListener implements View.OnClickListener {
        final TabHostManager.TabName tabName;

        MainTabClickListener(TabHostManager.TabName tabName) {
            this.tabName = tabName;
        }

        @Override
        public void onClick(View v) {
            // The click only posts the event, so the switch goes through the TabSwitchEvent
            // handler, including its deferral while state is saved.
            EventBus.getDefault().post(new TabSwitchEvent(this.tabName));
        }
    }

    /** Pages pushed with start() or popped change what the content area shows. */
    static class ContentBackStackListener implements FragmentManager.OnBackStackChangedListener {
        final MainActivity activity;

        ContentBackStackListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBackStackChanged() {
            // Keeps the background right when pages change without replaceContentFragment, such as
            // the pops in onBackPressed and showMainFragment.
            this.activity.updateContentBackground();
        }
    }

    /** The side menu drawer; dismiss closes it. */
    static class SideMenu {
        final MainActivity activity;

        SideMenu(MainActivity activity) {
            this.activity = activity;
        }

        void dismiss() {
            // Closes the drawer through the activity, which owns the DrawerLayout.
            this.activity.closeSideMenu();
        }
    }
}
