/*
 * Builds the bottom-tab and side-menu TabConfig lists once per process: getInstance creates the
 * single instance with the application context, and the constructor fills both lists in array
 * order. Menu entries come from createMenuConfig and fill, which drop any page whose class cannot
 * be loaded. The user's menu choice is kept in the preferences as a comma-separated list of enum
 * names. getSelectedTabs reads it on every call, getUnselectedTabs takes the rest of menuTabs, and
 * saveTabs writes it back.
 */
package com.talletia.iptvclient.android.mobile.home.tab.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfigFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the main screen: the bottom tabs (from TabConfigFactory) and the side-menu entries,
 * whose choice and order the user can customise (kept in the preferences "custom_menu").
 */
public class TabHostManager {

    /**
     * saveTabs stores these constant names, so renaming one drops it from choices already saved.
     */
    public enum TabName {
        HOME, TV, REMOTE, VOD, MINE, INTERACT,
        FAVORITE, BOOKMARK, RECORDING, DOWNLOAD, STB, PARENTAL, ORDER, REMINDER, PPV, PACKAGE,
        ACCOUNT, SETTING, SHARE, TERMS, HELP
    }

    private static final String TAG = "TabHostManager";
    private static final String PREFS = "custom_menu";
    private static final String KEY_SELECTED = "selected_tabs";
    /**
     * Joined with the relative names in createMenuConfig, so
     * "favorite.fragment.FavoriteNewFragment" becomes
     * com.talletia.iptvclient.android.mobile.favorite.fragment.FavoriteNewFragment.
     */
    private static final String FRAGMENT_PACKAGE = "com.talletia.iptvclient.android.mobile.";

    private static final TabName[] BOTTOM_TABS = {TabName.HOME, TabName.TV, TabName.REMOTE, TabName.VOD, TabName.MINE};
    /**
     * The default menu order when nothing is saved, and the order of the unselected list.
     */
    private static final TabName[] MENU_TABS = {TabName.HOME, TabName.FAVORITE, TabName.BOOKMARK, TabName.RECORDING,
            TabName.DOWNLOAD, TabName.STB, TabName.REMOTE, TabName.PARENTAL, TabName.ORDER, TabName.REMINDER,
            TabName.ACCOUNT, TabName.SETTING, TabName.SHARE, TabName.TERMS, TabName.HELP};

    private static TabHostManager instance;

    private final Context context;
    private final ArrayList<TabConfig> tabConfigs = new ArrayList<TabConfig>();
    private final ArrayList<TabConfig> menuTabs = new ArrayList<TabConfig>();

    /**
     * Synchronized so that concurrent first calls build only one instance; the application context
     * does not tie it to an activity.
     */
    public static synchronized TabHostManager getInstance() {
        if (instance == null) {
            instance = new TabHostManager(SDKMgr.getApplicationContext());
        }
        return instance;
    }

    TabHostManager(Context context) {
        this.context = context;
        for (TabName name : BOTTOM_TABS) {
            // "0".equals is null-safe: only the exact value "0" hides the remote tab, and a
            // missing property keeps it.
            if (name == TabName.REMOTE && "0".equals(ConfigMgr.readPropertie("IsShowRemoteTab"))) {
                continue;
            }
            TabConfig config = TabConfigFactory.createTabConfig(context, name);
            // The factory may give null, and that tab is then left out.
            if (config != null) {
                // The tag is always the enum name, whatever the factory set.
                config.tag = name.name();
                this.tabConfigs.add(config);
            }
        }
        for (TabName name : MENU_TABS) {
            TabConfig config = createMenuConfig(name);
            if (config != null) {
                this.menuTabs.add(config);
            }
        }
    }

    /** The bottom tabs of the main screen. */
    public List<TabConfig> getTabConfigs() {
        // Returns the internal list itself, so changes by a caller reach every later caller.
        return this.tabConfigs;
    }

    public TabConfig getTabConfig(TabName name) {
        // The first match wins; null when the tab was left out, such as REMOTE hidden by
        // configuration.
        for (TabConfig config : this.tabConfigs) {
            if (config.tabName == name) {
                return config;
            }
        }
        return null;
    }

    /** The side-menu entries, as the user chose them. */
    public List<TabConfig> getTabs() {
        return getSelectedTabs();
    }

    public List<TabConfig> getSelectedTabs() {
        ArrayList<TabConfig> selected = new ArrayList<TabConfig>();
        String saved = prefs().getString(KEY_SELECTED, "");
        // Nothing saved, or an empty string saved, means every menu entry in MENU_TABS order.
        if (TextUtils.isEmpty(saved)) {
            selected.addAll(this.menuTabs);
            return selected;
        }
        // For example, "SETTING,HOME,SETTING,PPV" gives SETTING then HOME: the repeat is skipped
        // and PPV has no menu entry.
        for (String item : saved.split(",")) {
            TabConfig config = findMenuTab(item);
            // findMenuTab returns the instances held in menuTabs, so contains sees a name already
            // taken.
            if (config != null && !selected.contains(config)) {
                selected.add(config);
            }
        }
        return selected;
    }

    public List<TabConfig> getUnselectedTabs() {
        List<TabConfig> selected = getSelectedTabs();
        ArrayList<TabConfig> unselected = new ArrayList<TabConfig>();
        // Walks menuTabs, so hidden entries keep the MENU_TABS order, not the saved one.
        for (TabConfig config : this.menuTabs) {
            if (!selected.contains(config)) {
                unselected.add(config);
            }
        }
        return unselected;
    }

    /** Keeps the side-menu choice; the unselected list is what remains of the known entries. */
    public void saveTabs(List<TabConfig> selected, List<TabConfig> unselected) {
        // Only the selected names are stored, in the given order; unselected is only counted for
        // the log.
        StringBuilder builder = new StringBuilder();
        for (TabConfig config : selected) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(config.tabName.name());
        }
        LogEx.d(TAG, "save menu " + builder + ", hidden " + (unselected == null ? 0 : unselected.size()));
        // apply writes in the background, but the next getSelectedTabs already sees the new value
        // through the shared preferences object.
        prefs().edit().putString(KEY_SELECTED, builder.toString()).apply();
    }

    /** A side-menu entry whether or not the user shows it; null when this build has no such page. */
    public TabConfig getMenuTab(TabName name) {
        return findMenuTab(name.name());
    }

    private TabConfig findMenuTab(String name) {
        for (TabConfig config : this.menuTabs) {
            // Compares by enum name, the form saved in the preferences.
            if (config.tabName.name().equals(name)) {
                return config;
            }
        }
        return null;
    }

    private SharedPreferences prefs() {
        return this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private TabConfig createMenuConfig(TabName name) {
        TabConfig config = new TabConfig();
        // tabName is set first; fill sets the rest or returns null.
        config.tabName = name;
        switch (name) {
            case HOME:
                return fill(config, R.string.menu_home, R.drawable.shell_menu_home, "MainFragment", "MainFragment");
            case FAVORITE:
                return fill(config, R.string.menu_favorite, R.drawable.shell_menu_favorite, "favorite.fragment.FavoriteNewFragment", "favorite");
            case BOOKMARK:
                return fill(config, R.string.menu_bookmark, R.drawable.shell_menu_bookmark, "bookmark.fragment.BookMarkNewFragment", "bookmark");
            case RECORDING:
                return fill(config, R.string.menu_watch_record, R.drawable.shell_menu_record, "recentwatch.fragment.WatchRecordFragment", "history");
            case DOWNLOAD:
                return fill(config, R.string.menu_download, R.drawable.shell_menu_download, "download.fragment.DownloadNewFragment", "download");
            case STB:
                return fill(config, R.string.menu_stb, R.drawable.shell_menu_stb, "dlna.stb.fragment.STBMgrFragment", "stb");
            case REMOTE:
                return fill(config, R.string.common_remote, R.drawable.shell_menu_remote, "remote.fragment.RemoteControlFragment", "remote");
            case PARENTAL:
                return fill(config, R.string.menu_parental, R.drawable.shell_menu_parental, "childlock.fragment.ParentalControlFragmentNew", "parentcontral");
            case ORDER:
                return fill(config, R.string.menu_subscription, R.drawable.shell_menu_order, "order.fragment.SubscriptionFragment", "order");
            case REMINDER:
                return fill(config, R.string.menu_reminder, R.drawable.shell_menu_reminder, "booking.fragment.BookingFragment", "subscribe");
            case ACCOUNT:
                return fill(config, R.string.menu_account, R.drawable.shell_menu_account, "user.fragment.AccountFragment", "account");
            case SETTING:
                return fill(config, R.string.menu_setting, R.drawable.shell_menu_setting, "setting.fragment.SettingFragment", "setting");
            case SHARE:
                return fill(config, R.string.menu_share, R.drawable.shell_menu_share, "share.fragment.ShareFragment", "share");
            case TERMS:
                return fill(config, R.string.menu_terms, R.drawable.shell_menu_terms, "webview.fragment.MobileWebFragment", "TermsFragment");
            case HELP:
                return fill(config, R.string.menu_help, R.drawable.shell_menu_help, "feedback.fragment.HelpFeedBackFragment", "help");
            // Names used only as bottom tabs, such as TV, VOD and MINE, get no menu entry.
            default:
                return null;
        }
    }

    /**
     * The page classes belong to other parts of the app; they are looked up by name so that the
     * menu only offers the pages this build holds.
     */
    private TabConfig fill(TabConfig config, int titleRes, int iconRes, String fragmentClass, String tag) {
        try {
            // Class.forName loads and initialises the page class; if the class is absent, the
            // entry is logged and left out of the menu.
            config.fragmentClass = Class.forName(FRAGMENT_PACKAGE + fragmentClass);
        } catch (ClassNotFoundException e) {
            LogEx.w(TAG, "no page " + fragmentClass);
            return null;
        }
        config.title = this.context.getString(titleRes);
        config.iconResId = iconRes;
        // The same drawable serves as both the normal and the selected icon.
        config.selectedIconResId = iconRes;
        // The tag differs from the enum name, e.g. "history" for RECORDING.
        config.tag = tag;
        return config;
    }
}
