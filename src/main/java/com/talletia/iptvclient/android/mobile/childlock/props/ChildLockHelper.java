package com.talletia.iptvclient.android.mobile.childlock.props;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.userdata.GetUserDataReq;
import com.video.androidsdk.service.userdata.SDKUserDataMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The parental control state of the logged-in user and profile: the limit (rating) level, the
 * parental and order passwords (user properties), and the channels blocked for the current
 * profile (user data type "7", a JSON list of {channelcode, mixno}) or locked by the user (the
 * channel list's isprotection "1"). Contents whose rating is
 * above the limit level are blocked; their titles may be masked when the profile's block-title
 * flag is "1".
 */
public class ChildLockHelper {
    private static final String TAG = "ChildLockHelper";
    /** User data type of the profile's blocked channels. */
    static final String BLOCKED_CHANNELS = "7";

    public static ChildLockHelper instance;

    final Context context;
    int limitLevel = -1;
    String limitPwd;
    String orderPwd;
    /** The password of the profile that logged in, given at profile login. */
    String profilePassword;
    final Set<String> lockedChannels = new HashSet<String>();
    /** Channels the user locked (channel lock page); kept apart from the profile's blocked ones. */
    final Set<String> protectedChannels = new HashSet<String>();

    ChildLockHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Creates the shared helper and loads the user's lock properties and blocked channels. */
    public static void initHelper(Context context) {
        instance = new ChildLockHelper(context);
    }

    public static ChildLockHelper getHelper(Context context) {
        if (instance == null) {
            initHelper(context);
        }
        return instance;
    }

    public static ChildLockHelper getChildLock(Context context) {
        return getHelper(context);
    }

    /** Loads the limit level (user property limitlevel). */
    public void checkLock() {
        new SDKUserMgr().getUserProperties(new LimitLevelListener(this));
    }

    /** Loads the parental password (user property limitpwd). */
    public void setupLock() {
        new SDKUserMgr().getUserProperties(new LimitPwdListener(this));
    }

    /** Loads the order PIN (user property orderpwd). */
    public void verifyLock() {
        new SDKUserMgr().getUserProperties(new OrderPwdListener(this));
    }

    /** Reloads the channels blocked for the current profile. */
    public void resetLock() {
        loadLockedChannels();
    }

    /** Forgets the profile password given at login. */
    public void clearLock() {
        profilePassword = null;
    }

    public void clearPin() {
        limitPwd = null;
    }

    public void resetPin() {
        orderPwd = null;
    }

    public void clearHistory() {
        limitLevel = -1;
    }

    public void clearFavorites() {
        synchronized (lockedChannels) {
            lockedChannels.clear();
            protectedChannels.clear();
        }
    }

    public void resetAll() {
        clearLock();
        clearPin();
        resetPin();
        clearHistory();
        clearFavorites();
    }

    public static void clearLock(Context context) {
        getHelper(context).clearLock();
    }

    /** The child (parental) lock switch, kept in the user's settings (childlock_enabled). */
    public boolean isParentalLockEnabled() {
        return new UserProfile(context).isChildLockEnabled();
    }

    public void setParentalLockEnabled(boolean enabled) {
        context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().putBoolean("childlock_enabled", enabled).apply();
    }

    /** The order (purchase PIN) lock switch, kept in the user's settings (orderlock_enabled). */
    public boolean isLockEnabled() {
        return new UserProfile(context).isOrderLockEnabled();
    }

    public void setLockEnabled(boolean enabled) {
        context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().putBoolean("orderlock_enabled", enabled).apply();
    }

    public void setLimitLevel(int level) {
        this.limitLevel = level;
    }

    public void setLimitPwd(String pwd) {
        this.limitPwd = pwd;
    }

    public void setOrderPwd(String pwd) {
        this.orderPwd = pwd;
    }

    public int getLimitLevel() {
        return levelOf(context);
    }

    public String getLimitPwd() {
        return limitPwd;
    }

    public String getOrderPwd() {
        return orderPwd;
    }

    /** After a profile login: keeps the profile's password and reloads what that profile may see. */
    public static void applyChildLock(String password) {
        if (instance != null) {
            instance.profilePassword = password;
            instance.loadLockedChannels();
        }
    }

    /** Reloads the lock state after locks or the profile changed. */
    public static void refresh(Context context) {
        ChildLockHelper helper = getHelper(context);
        helper.checkLock();
        helper.loadLockedChannels();
    }

    void loadLockedChannels() {
        GetUserDataReq req = new GetUserDataReq();
        req.datatype = BLOCKED_CHANNELS;
        req.profilecode = new UserProfile(context).getProfileCode();
        new SDKUserDataMgr().getUserData(req, new LockedChannelsListener(this));
        new SDKChannelMgr().getChannelList(new HashMap<String, String>(), new ProtectedChannelsListener(this));
    }

    /** Replaces the user-locked channels by those of a channel list answer marked isprotection "1". */
    void setProtectedChannels(String data) {
        Set<String> codes = new HashSet<String>();
        try {
            JSONArray array = new JSONObject(data).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject channel = array.optJSONObject(i);
                if (channel != null && "1".equals(channel.optString("isprotection"))) {
                    codes.add(channel.optString("channelcode"));
                }
            }
        } catch (Exception e) {
            LogEx.w(TAG, "bad channel list answer: " + e.getMessage());
            return;
        }
        synchronized (lockedChannels) {
            protectedChannels.clear();
            protectedChannels.addAll(codes);
        }
    }

    /** Replaces the blocked channels by those of a JSON list of {channelcode}. */
    void setLockedChannels(String json) {
        Set<String> codes = new HashSet<String>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject channel = array.optJSONObject(i);
                    if (channel != null && !TextUtils.isEmpty(channel.optString("channelcode"))) {
                        codes.add(channel.optString("channelcode"));
                    }
                }
            } catch (Exception e) {
                LogEx.w(TAG, "bad channel list: " + e.getMessage());
            }
        }
        synchronized (lockedChannels) {
            lockedChannels.clear();
            lockedChannels.addAll(codes);
        }
    }

    public static boolean isChannelLocked(String channelCode) {
        if (instance == null || channelCode == null) {
            return false;
        }
        synchronized (instance.lockedChannels) {
            return instance.lockedChannels.contains(channelCode) || instance.protectedChannels.contains(channelCode);
        }
    }

    /**
     * The limit level: the logged-in profile's, as its profile login (or a level picked since) saved it,
     * else the user's limitlevel property. -1 when none.
     */
    static int levelOf(Context context) {
        int saved = number(context == null ? null : new UserProfile(context).getRatingPm());
        return saved >= 0 || instance == null ? saved : instance.limitLevel;
    }

    static int number(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether a content of this rating is above the limit level. */
    public static boolean isBlocked(String ratingId, Context context) {
        int level = levelOf(context);
        int rating = number(ratingId);
        return level >= 0 && rating > level;
    }

    /** The title to show: blockTitle when the profile masks titles and the rating is blocked. */
    public static String getDisplayTitle(String name, String ratingId, String blockTitle, UserProfile profile, Context context) {
        if (profile == null && context != null) {
            profile = new UserProfile(context);
        }
        if (profile != null && "1".equals(profile.getBlockTitle()) && isBlocked(ratingId, context)) {
            return blockTitle;
        }
        return name;
    }
}
