/*
 * Stores the user's settings as strings and flags in one private SharedPreferences file, opened on
 * the application context. Each setter writes one key with apply(). A string getter returns ""
 * when its key is missing, and each flag has its own default. The two-argument get falls back to
 * the SDK login session, so fields such as the user id or the profile code come from the session
 * until a value is stored. The static getString and putString use the same file for code that
 * holds only a Context.
 */
package com.talletia.iptvclient.android.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.video.androidsdk.login.SDKLoginMgr;

/**
 * The user's settings and state kept on the device (shared preferences "user_profile"): the saved
 * account, login flags, the bound set-top box, search history, profile choices. Facts of the current
 * session that the login answer gives (user id, nickname, profile code and name, ...) are read from
 * the SDK's session when nothing was stored for them.
 */
public class UserProfile {
    static final String PREFS = "user_profile";
    /**
     * Opened on the application context, so an instance can outlive the Activity that created it.
     */
    final SharedPreferences prefs;

    public UserProfile(Context context) {
        // Every instance, including the short-lived ones made by the static helpers, reads and
        // writes the same "user_profile" file.
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A new instance is built for each call, but it opens the same preferences object as every
     * other instance.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return new UserProfile(context).prefs.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        new UserProfile(context).put(key, value);
    }

    void put(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk asynchronously, so a get
        // right after a put sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    void putFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    String get(String key) {
        // A missing key reads as "" rather than null, so callers need no null check.
        return prefs.getString(key, "");
    }

    /** The stored value, else the session's user info field sessionKey, else "". */
    String get(String key, String sessionKey) {
        // The default is null, so a missing key and a stored empty string both fall through to the
        // session.
        String value = prefs.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            // Example: with no "userid" stored, getUserId returns the session's "UserID" field.
            // Once setUserId stores a non-empty value, the session is no longer asked.
            value = SDKLoginMgr.getInstance().getUserInfo(sessionKey);
        }
        // A null from the session is turned into "" as well.
        return value == null ? "" : value;
    }

    // account and login
    public String getAccountName() {
        return get("account");
    }

    public void setAccount(String account) {
        put("account", account);
    }

    public String getPassword() {
        return get("password");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public void setLoggedIn(boolean loggedIn) {
        putFlag("logged_in", loggedIn);
    }

    public String getRememberFlag() {
        return get("remember");
    }

    public void setRememberFlag(String flag) {
        put("remember", flag);
    }

    public String getUserId() {
        return get("userid", "UserID");
    }

    public void setUserId(String userId) {
        put("userid", userId);
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getUserCode() {
        return get("usercode");
    }

    public void setUserCode(String userCode) {
        put("usercode", userCode);
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public String getNickname() {
        return get("nickname", "NickName");
    }

    /** Shown when the user set no nickname: the account name. */
    public String getDefaultNickName() {
        // Reads the same "account" key that setAccount writes.
        return getAccountName();
    }

    public String getOperator() {
        return get("operator", "Operator");
    }

    public String getProvince() {
        return get("province", "Province");
    }

    // servers a user may point the app at
    public String getServerType() {
        return get("server_type");
    }

    public String getServerAddress() {
        return get("server_address");
    }

    public String getServerHost() {
        return get("server_host");
    }

    public String getStatInfo() {
        return get("statinfo");
    }

    // profile
    public String getProfileCode() {
        // setProfileCode writes this key, so a stored code wins over the session's "ProfileCode".
        return get("profilecode", "ProfileCode");
    }

    public String getProfileName() {
        return get("profilename", "ProfileName");
    }

    /** The profile's password, also the parental (limit) and order PIN. */
    public String getProfilePassword() {
        return get("profilepassword");
    }

    public void setProfileLoginState(String state) {
        put("profile_login", state);
    }

    /** "1": the white skin, "0": the black one. */
    public String getThemeType() {
        return get("theme_type");
    }

    public void setThemeType(String themeType) {
        put("theme_type", themeType);
    }

    public void setSkin(String skin) {
        put("skin", skin);
    }

    public void setBlockTitle(String blockTitle) {
        put("blocktitle", blockTitle);
    }

    public void setParentLevel(String level) {
        // Shares the "rating_pm" key with getRatingPm, which falls back to the session's
        // "RatingId" when nothing is stored.
        put("rating_pm", level);
    }

    public void setProfileCode(String profileCode) {
        put("profilecode", profileCode);
    }

    public void setProfilePassword(String password) {
        put("profilepassword", password);
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    /** The name shown for the user: the nickname, or the default nickname when there is none. */
    public void setDisplayName(String displayName) {
        put("displayname", displayName);
    }

    public String getRememberProfile() {
        return get("remember_profile");
    }

    public void setRememberProfile(String flag) {
        put("remember_profile", flag);
    }

    public String getRoleId() {
        return get("roleid", "RoleId");
    }

    public void setRoleId(String roleId) {
        put("roleid", roleId);
    }

    /** The profile's photo (file name or URL) chosen at profile selection. */
    public String getAvatarId() {
        // The "photo" key is also the one that setPhoto writes.
        return get("photo", "AvatarId");
    }

    public void setPhoto(String photo) {
        put("photo", photo);
    }

    public String getProfileType() {
        return get("profiletype", "ProfileType");
    }

    public String getProfileFlag() {
        return get("profileflag");
    }

    public String getBlockTitle() {
        return get("blocktitle", "BlockTitle");
    }

    public String getRatingPm() {
        return get("rating_pm", "RatingId");
    }

    public String getFunctionPm() {
        return get("function_pm");
    }

    public void saveFunctionSwitch(String functionSwitch) {
        // Stored under "function_pm", the key that getFunctionPm reads.
        put("function_pm", functionSwitch);
    }

    public void setFuncEnabled(boolean enabled) {
        putFlag("func_enabled", enabled);
    }

    /** Whether the profile may buy (its function switch allows it). */
    public boolean isPayEnabled() {
        // Defaults to true, so a profile whose flag was never written may buy.
        return prefs.getBoolean("func_enabled", true);
    }

    public String getHighlightList() {
        return get("highlightlist");
    }

    public void setHighlightList(String highlightList) {
        put("highlightlist", highlightList);
    }

    public String getStoredId() {
        return get("storedid");
    }

    public String getHomeTemplatePageId() {
        // setHomeTemplatePageId writes "home_template", and a stored value takes precedence over
        // the session's "HomeTemplatePageId".
        return get("home_template", "HomeTemplatePageId");
    }

    public void setHomeTemplatePageId(String pageId) {
        put("home_template", pageId);
    }

    public String getTabMenuVersion() {
        return get("tab_menu_version");
    }

    public void setTabMenuVersion(String version) {
        put("tab_menu_version", version);
    }

    public boolean isChildLockEnabled() {
        // Both lock flags read as false when their key was never written.
        return prefs.getBoolean("childlock_enabled", false);
    }

    public boolean isOrderLockEnabled() {
        return prefs.getBoolean("orderlock_enabled", false);
    }

    // personal tags
    public String getPersonalTagCodes() {
        return get("personal_tags");
    }

    public String getPersonalTagVersion() {
        return get("personal_tag_version");
    }

    public void setPersonalTagVersion(String version) {
        put("personal_tag_version", version);
    }

    public boolean isPersonalTagsSaved() {
        // Reads false until setPersonalTagsSaved(true) stores the flag.
        return prefs.getBoolean("personal_tags_saved", false);
    }

    public void setPersonalTagsSaved(boolean saved) {
        putFlag("personal_tags_saved", saved);
    }

    // set-top box binding
    public String getStbId() {
        return get("stbid");
    }

    public void setStbId(String stbId) {
        put("stbid", stbId);
    }

    public void setBoundAccount(String account) {
        put("bound_account", account);
    }

    public void setReported(boolean reported) {
        putFlag("reported", reported);
    }

    public void setBindExtra(String extra) {
        put("bind_extra", extra);
    }

    public void setBindUserList(String list) {
        put("bind_userlist", list);
    }

    public void setParentId(String parentId) {
        put("parentid", parentId);
    }

    // page settings
    public String getSearchHistory() {
        return get("search_history");
    }

    public void setSearchHistory(String history) {
        put("search_history", history);
    }

    /** The download storage chosen on the storage-path page (DownloadHelper's type), by the settings page's names. */
    public String getStoragePath() {
        int type = DownloadHelper.getInstance().getStoragePathType();
        // The type maps to a settings name: STORAGE_ROM gives "storage_path_mobile", STORAGE_SD
        // gives "storage_path_sdcard", and any other type gives "storage_path_hc100".
        return type == DownloadHelper.STORAGE_ROM ? "storage_path_mobile"
                : type == DownloadHelper.STORAGE_SD ? "storage_path_sdcard" : "storage_path_hc100";
    }

    public boolean isListMode() {
        // As with the other page flags, a key that was never written reads as false.
        return prefs.getBoolean("list_mode", false);
    }

    public boolean isChapterMode() {
        return prefs.getBoolean("chapter_mode", false);
    }

    public boolean isVoicePrintEnabled() {
        return prefs.getBoolean("voiceprint", false);
    }
}
