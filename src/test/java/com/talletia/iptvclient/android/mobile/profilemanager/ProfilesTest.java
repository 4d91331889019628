/*
 * Robolectric tests of the profile and parental-control pages, run from the main screen with alice
 * logged in against the driver's `EpgServer`. `setUp` resets the shared shell state and the
 * child-lock helper, and `startLoggedIn` starts `MainActivity`, logs in and shows the Mine tab.
 * `openHost` then opens one `HostActivity` page by its type string and bundle arguments. Each test
 * types and taps through that page, then reads alice's record on the server through `alice`,
 * `profile` and `field` to check what was saved. Conditions that change later are polled with
 * `waitUntil`, and fixed waits cover the steps between them.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.common.config.ConfigMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Profiles and parental control, from the main screen with alice (profiles alice_p1, alice_p2 PIN 1234) logged in. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * One driver per test instance; `tearDown` stops it.
     */
    private final AppDriver driver = new AppDriver();
    private EpgServer server;

    @Before
    public void setUp() throws Exception {
        // Clears shell state left by an earlier test before the server is fetched.
        ShellTestState.reset();
        // Clearing the static `instance` keeps a helper made by an earlier test from carrying its
        // lock state into this one.
        ChildLockHelper.instance = null;
        server = driver.server();
        // Both config flags are written as "0" before any activity starts, so every test begins
        // from the same settings.
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0");
        ConfigMgr.writeProperties("isShow", "0");
    }

    @After
    public void tearDown() {
        // Removes the start activity that `startLoggedIn` set, so it does not carry over to the
        // next test.
        System.clearProperty("start.activity");
        driver.stop();
    }

    /**
     * Looks alice's record up again on every call, so each check reads what the server holds at
     * that moment.
     */
    private JsonObject alice() {
        return server.find("users", "userid", "alice");
    }

    /**
     * Linear scan of alice's "profiles" array by profile code; returns null when no entry matches.
     */
    private JsonObject profile(String code) {
        for (com.google.gson.JsonElement e : alice().getAsJsonArray("profiles")) {
            if (code.equals(e.getAsJsonObject().get("profilecode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Starts `MainActivity`, logs alice in through `LoginManager` and switches to the Mine tab,
     * the starting point for every test.
     */
    private void startLoggedIn() throws Exception {
        // Set before `driver.start`, whose result is cast to `MainActivity` right after.
        System.setProperty("start.activity", MainActivity.class.getName());
        MainActivity main = (MainActivity) driver.start();
        LoginManager.getInstance().init(main);
        // Gives the freshly set-up login manager 1.5 seconds before logging in.
        driver.waitMs(1500);
        LoginManager.getInstance().login("alice", "alice123");
        // Polls at most 60 times at 50 ms, about 3 seconds, then the assert reports a failed
        // login.
        for (int i = 0; i < 60 && !LoginManager.isLoggedIn(); i++) {
            driver.waitMs(50);
        }
        assertTrue("alice logged in", LoginManager.isLoggedIn());
        com.talletia.iptvclient.android.mobile.order.OrdersDriver.showMineTab(main);
        driver.waitMs(300);
    }

    /**
     * Opens one `HostActivity` page from the current activity, with `type` choosing the page and
     * `bundle` as its arguments. It then pumps and waits 800 ms so the page is laid out before it
     * is looked up.
     */
    private void openHost(String type, Bundle bundle) throws Exception {
        HostActivity.startHostActivity(driver.current(), type, bundle);
        driver.pump();
        driver.waitMs(800);
    }

    /** Confirms the dialog and waits until answered holds (what the caller then asserts). */
    private void confirmLatestDialog(BooleanSupplier answered) throws Exception {
        // The dialog must exist and be showing; tapping its OK button is what sends the change to
        // the server.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.rl_button_ok).performClick();
        driver.waitUntil(answered);
    }

    /**
     * Picks the second profile from the selection page: a wrong PIN must not switch the stored
     * profile code, and the right one must.
     */
    @Test
    public void chooseProfileWithPasswordAndLogIntoIt() throws Exception {
        startLoggedIn();
        Bundle args = new Bundle();
        args.putString("where", "0");
        openHost("select", args);
        GridView grid = (GridView) driver.find("id:profile_select_gridview");
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is alice_p2, the PIN-protected profile.
        grid.performItemClick(null, 1, 0);
        driver.type("id:profile_select_et_pwd", "9999");
        driver.tap("id:profile_select_btn_login");
        driver.waitMs(800);
        // After the wrong PIN "9999" the current profile must still not be alice_p2.
        assertFalse("alice_p2".equals(new UserProfile(RuntimeEnvironment.getApplication()).getProfileCode()));
        driver.type("id:profile_select_et_pwd", "1234");
        driver.tap("id:profile_select_btn_login");
        driver.waitUntil(() -> "alice_p2".equals(new UserProfile(RuntimeEnvironment.getApplication()).getProfileCode()));
        assertEquals("alice_p2", new UserProfile(RuntimeEnvironment.getApplication()).getProfileCode());
        // Logging into the profile must have sent the profile-info request to the server.
        assertTrue(server.requests().toString().contains("sdk_getprofileinfo.jsp"));
    }

    /**
     * Logs into the Kids profile first, then turns the child lock on and edits the allowed levels
     * from the parental page.
     */
    @Test
    public void childLockSwitchGoesToServerAndShowsLevelRows() throws Exception {
        startLoggedIn();
        Bundle select = new Bundle();
        select.putString("where", "0");
        openHost("select", select);
        ((GridView) driver.find("id:profile_select_gridview")).performItemClick(null, 1, 0);
        driver.type("id:profile_select_et_pwd", "1234");
        driver.tap("id:profile_select_btn_login"); // Kids; the "Login Success" dialog is left unanswered
        driver.waitMs(800);
        openHost("parentcontral", null);
        CheckBox lockSwitch = (CheckBox) driver.find("id:parental_switch");
        // The switch shows checked while the lock is off, the reverse of its label.
        assertTrue("lock off: switch shows checked", lockSwitch.isChecked());
        assertEquals("Child lock: off", lockSwitch.getText().toString());
        driver.tap("id:parental_switch");
        // Waits until the server's switch "1" reads "1" and the label says "on"; the two can
        // change at different moments.
        confirmLatestDialog(() -> "1".equals(alice().getAsJsonObject("switches").get("1").getAsString())
                && "Child lock: on".equals(lockSwitch.getText().toString()));
        assertEquals("1", alice().getAsJsonObject("switches").get("1").getAsString());
        assertTrue(ChildLockHelper.getHelper(driver.current()).isParentalLockEnabled());
        // With the lock on, the switch shows unchecked.
        assertFalse(lockSwitch.isChecked());
        assertEquals("Child lock: on", lockSwitch.getText().toString());
        assertTrue(driver.find("id:parental_lock_rows").isShown());
        assertEquals("the logged-in profile's level (3) shows from its login", "All,6+",
                ((TextView) driver.find("id:parental_level_text")).getText().toString());
        // Opens the level editor, adds "12+" between two taps on the edit button, confirms the
        // dialog and comes back to the parental page.
        driver.tap("id:parental_level_row");
        driver.waitMs(800);
        driver.tap("id:level_edit");
        driver.tap("12+");
        driver.tap("id:level_edit");
        driver.tap("id:more_logout_dialog_ok");
        driver.waitMs(800);
        driver.back();
        assertEquals("the row names the level as the rating page does", "All,6+,12+",
                ((TextView) driver.find("id:parental_level_text")).getText().toString());
    }

    /**
     * Turns the purchase PIN on, then changes it: a wrong old PIN leaves the stored one, and the
     * right one replaces it.
     */
    @Test
    public void purchasePinIsSwitchedOnAndChanged() throws Exception {
        startLoggedIn();
        // Holds the monitor of `server.data()` while editing the record, so the edit does not
        // interleave with other code that locks the same object.
        synchronized (server.data()) {
            alice().addProperty("orderpwd", "0000");
        }
        openHost("orderpin", null);
        driver.tap("id:order_pin_switch");
        confirmLatestDialog(() -> "1".equals(alice().getAsJsonObject("switches").get("2").getAsString())
                && driver.find("id:order_pin_change_row") != null); // the row shows once the answer is back
        assertEquals("1", alice().getAsJsonObject("switches").get("2").getAsString());
        driver.tap("id:order_pin_change_row");
        driver.waitMs(600);
        // "1111" is not the stored "0000", so the check after submitting expects no change.
        driver.type("id:change_pin_old", "1111");
        driver.type("id:change_pin_new", "4321");
        driver.type("id:change_pin_confirm", "4321");
        driver.tap("id:change_pin_submit");
        driver.waitMs(600);
        assertEquals("0000", alice().get("orderpwd").getAsString());
        // Only the old PIN is retyped; the new and confirm fields still hold "4321" from the first
        // try.
        driver.type("id:change_pin_old", "0000");
        driver.tap("id:change_pin_submit");
        driver.waitUntil(() -> "4321".equals(alice().get("orderpwd").getAsString()));
        assertEquals("4321", alice().get("orderpwd").getAsString());
    }


    /**
     * Builds a string bundle from key, value pairs; an odd number of arguments throws at `kv[i +
     * 1]`.
     */
    private Bundle args(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    /** The view of the page on top of the current HostActivity (pages may stack in one activity). */
    private android.view.View top(String id) {
        // The last fragment in the manager's list is taken as the page showing on top.
        java.util.List<android.support.v4.app.Fragment> pages =
                ((android.support.v4.app.FragmentActivity) driver.current()).getSupportFragmentManager().getFragments();
        android.view.View root = pages.get(pages.size() - 1).getView();
        // Turns the id name into a resource id in the app's package, then looks it up in that
        // page's view.
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    /**
     * Returns "" when the profile lacks the property, so the wait conditions can compare strings
     * without null checks. An unknown profile code makes `profile` return null, and this call then
     * fails.
     */
    private String field(String profileCode, String name) {
        JsonObject p = profile(profileCode);
        return p.has(name) ? p.get(name).getAsString() : "";
    }

    /** From the Mine tab: the list shows alice's two profiles; tapping the second opens its detail page. */
    @Test
    public void profileManagerListOpensTheProfileDetail() throws Exception {
        // The page gets its list as a JSON string argument from `profileListJson`, not from the
        // server.
        startLoggedIn();
        openHost("profilemanager", args("profilelist", profileListJson(), "name", "alice"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) driver.find("id:listview_profile_manager");
        assertEquals(2, list.getAdapter().getItemCount());
        ProfileManagerFragment page = (ProfileManagerFragment) ((android.support.v4.app.FragmentActivity) driver.current())
                .getSupportFragmentManager().getFragments().get(0);
        // Position 1 is alice_p2, nicknamed "Kids"; the detail page must open in the same
        // `HostActivity`.
        new ProfileItemActionListener(page).onItemClick(null, 1);
        driver.waitUntil(() -> "Kids".equals(((TextView) driver.find("id:profile_nickname_text")).getText().toString()));
        assertTrue(driver.current() instanceof HostActivity);
        assertTrue(((android.support.v4.app.FragmentActivity) driver.current()).getSupportFragmentManager().getFragments().get(0)
                instanceof ProfileManagerDetailFragment);
        assertEquals("Kids", ((TextView) driver.find("id:profile_nickname_text")).getText().toString());
    }

    /**
     * A server-style answer with return code "0" and two profiles; only alice_p2 has a password.
     */
    private String profileListJson() {
        StringBuilder b = new StringBuilder("{\"returncode\":\"0\",\"data\":[");
        b.append("{\"profilecode\":\"alice_p1\",\"nickname\":\"Alice\",\"profileroleid\":\"0\",\"photo\":\"\",\"haspassword\":\"0\"},");
        b.append("{\"profilecode\":\"alice_p2\",\"nickname\":\"Kids\",\"profileroleid\":\"2\",\"photo\":\"\",\"haspassword\":\"1\"}]}");
        return b.toString();
    }

    @Test
    public void newProfileIsCreatedWithItsNickname() throws Exception {
        startLoggedIn();
        // Profile code "-1" opens the page for a new profile.
        openHost("newrole", args("profilecode", "-1"));
        driver.tap("id:profile_manager_nickname");
        driver.waitMs(600);
        driver.type("id:profile_edittext", "Teen");
        driver.tap("id:profile_nickname_done");
        driver.waitMs(600);
        driver.tap("id:btn_complete");
        // Alice has two profiles at first, so a third entry appears at index 2.
        driver.waitUntil(() -> alice().getAsJsonArray("profiles").size() == 3);
        assertEquals(3, alice().getAsJsonArray("profiles").size());
        assertEquals("Teen", alice().getAsJsonArray("profiles").get(2).getAsJsonObject().get("profilename").getAsString());
    }

    @Test
    public void nicknameIsSavedForTheProfile() throws Exception {
        startLoggedIn();
        // The "nickname" page edits alice_p2; the saved name appears in the record's "profilename"
        // field.
        Bundle b = args("profileroleid", "2", "nicknamecc", "alice_p2", "nickname", "Kids");
        b.putInt("num2", 2);
        openHost("nickname", b);
        driver.type("id:profile_edittext", "Junior");
        driver.tap("id:profile_nickname_done");
        driver.waitUntil(() -> "Junior".equals(field("alice_p2", "profilename")));
        assertEquals("Junior", field("alice_p2", "profilename"));
    }

    @Test
    public void whiteThemeIsSavedForTheProfile() throws Exception {
        startLoggedIn();
        Bundle b = args("color", "0", "profilecode", "alice_p2", "profileroleid", "2");
        b.putInt("num3", 2);
        openHost("theme", b);
        // Choosing the kids theme and leaving the page is expected to store themeid "1".
        driver.tap("id:profile_theme_kids");
        driver.tap("id:img_profile_back");
        driver.waitUntil(() -> "1".equals(field("alice_p2", "themeid")));
        assertEquals("1", field("alice_p2", "themeid"));
    }

    @Test
    public void highlightPageSavesItsKeywords() throws Exception {
        startLoggedIn();
        // An empty keyword list to start with; picking a colour for row 0 must leave a non-empty
        // "highlight".
        openHost("highlight", args("profilecode", "alice_p2", "highlightcc", "[]"));
        android.widget.ListView list = (android.widget.ListView) driver.find("id:profile_highlight_listview");
        list.performItemClick(null, 0, 0);
        driver.waitMs(300);
        driver.tap("id:profile_high_color1");
        driver.tap("id:img_profile_back");
        driver.waitUntil(() -> !field("alice_p2", "highlight").isEmpty());
        assertFalse(field("alice_p2", "highlight").isEmpty());
    }

    @Test
    public void ratingLevelIsSavedForTheProfile() throws Exception {
        startLoggedIn();
        // The page starts at rating "3"; tapping row 2 and leaving is expected to store ratingid
        // "7".
        Bundle b = args("profilecode", "alice_p2", "ratingccc", "3", "blocktitlecc", "0", "profileroleid", "2");
        b.putInt("num", 2);
        openHost("ratingsecond", b);
        android.widget.ListView list = (android.widget.ListView) driver.find("id:profile_rating_list");
        list.getAdapter().getView(2, null, list).performClick();
        driver.tap("id:img_profile_back");
        driver.waitUntil(() -> "7".equals(field("alice_p2", "ratingid")));
        assertEquals("7", field("alice_p2", "ratingid"));
    }

    /** Another profile's new password is saved for it and leaves the parental (logged-in profile's) password; the own one replaces it. */
    @Test
    public void anotherProfilesPasswordLeavesTheParentalPassword() throws Exception {
        startLoggedIn();
        UserProfile prefs = new UserProfile(RuntimeEnvironment.getApplication());
        // Alice's own profile is set as logged in with an empty password, so the two cases can be
        // told apart.
        prefs.setProfileCode("alice_p1"); // Master logged in, as the profile picker leaves it (no password)
        prefs.setProfilePassword("");
        // Each case gives the profile, the new password and the expected parental password
        // afterwards. alice_p2's change must leave "" in place, while alice_p1's own change must
        // store "2468".
        String[][] cases = {{"alice_p2", "5678", ""}, {"alice_p1", "2468", "2468"}};
        for (String[] c : cases) {
            Bundle b = args("pwdcc", c[0], "profileroleid", "2");
            b.putInt("pwd", 1);
            // Each case opens a new "pwd" page with its own profile code.
            openHost("pwd", b);
            driver.type("id:profile_new_password", c[1]);
            driver.type("id:profile_confirm_pwd", c[1]);
            driver.tap("id:profile_pwd_btn");
            // the parental password is kept when the server's answer comes back, after the server has the new one
            driver.waitUntil(() -> c[1].equals(field(c[0], "password")) && c[2].equals(prefs.getProfilePassword()));
            assertEquals(c[1], field(c[0], "password"));
            assertEquals("parental password after " + c[0] + "'s change", c[2], prefs.getProfilePassword());
        }
    }

    /** A new profile password that the server refuses (the profile is gone) shows the failure on both password pages. */
    @Test
    public void refusedPasswordChangeShowsTheFailure() throws Exception {
        // alice_p9 is not among alice's profiles, so the server is expected to refuse the new
        // password.
        startLoggedIn();
        String fail = RuntimeEnvironment.getApplication().getString(R.string.profile_pcb_modifyfail);
        for (String page : new String[] {"password", "pwd"}) {
            // Resetting the toasts for each page keeps the first page's failure toast from
            // satisfying the second page's wait.
            ShadowToast.reset();
            Bundle b = args("pwdcc", "alice_p9", "oldpassword", "", "profileroleid", "2");
            b.putInt("pwd", 1);
            openHost(page, b);
            driver.type("id:profile_new_password", "5678");
            driver.type("id:profile_confirm_pwd", "5678");
            driver.tap("id:profile_pwd_btn");
            driver.waitUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(page, fail, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void allowedDevicesAreSavedForTheProfile() throws Exception {
        startLoggedIn();
        // Starting from 15, a single tap on the phone box is expected to leave "13" in
        // terminalflags.
        openHost("deviceenable", args("profilecode", "alice_p2", "devices", "15"));
        driver.tap("id:check_phone");
        driver.tap("id:img_profile_back");
        driver.waitUntil(() -> "13".equals(field("alice_p2", "terminalflags")));
        assertEquals("13", field("alice_p2", "terminalflags"));
    }

    @Test
    public void blockedChannelsAreSavedAsProfileData() throws Exception {
        startLoggedIn();
        // No blocked channels to start with; tapping row 0 must store the first channel's code
        // under userdata "alice_p2/7".
        openHost("channelback", args("profilecode", "alice_p2", "channels", "[]"));
        android.widget.ListView grid = (android.widget.ListView) driver.find("id:profile_blackchannel");
        grid.getAdapter().getView(0, null, grid).performClick();
        driver.tap("id:img_profile_back");
        driver.waitUntil(() -> alice().getAsJsonObject("userdata").get("alice_p2/7").getAsString()
                .contains(server.list("channels").get(0).getAsJsonObject().get("channelcode").getAsString()));
        String first = server.list("channels").get(0).getAsJsonObject().get("channelcode").getAsString();
        assertTrue(alice().getAsJsonObject("userdata").get("alice_p2/7").getAsString().contains(first));
    }

    /** Where the build shows no recordings switch (isGeneralVersion 1), leaving the page keeps the profile's one. */
    @Test
    public void leavingTheDetailPageKeepsTheRecordingsSwitch() throws Exception {
        startLoggedIn();
        synchronized (server.data()) {
            // The record's funcswitch is set to match `function_pm` "2" passed to the page.
            profile("alice_p2").addProperty("funcswitch", "2");
        }
        openHost("managerdetail", args("profilecode", "alice_p2", "havepassword", "1", "photo_pm", "", "familyid_pm", "2",
                "nickname_pm", "Kids", "theme_pm", "1", "highlight_pm", "[]", "usergroup_pm", "", "duration_pm", "",
                "function_pm", "2", "device_pm", "15", "blocktitle", "0", "ratting_pm", "3"));
        driver.tap("id:profile_detail_back");
        // The expected result is no change, so there is no condition to wait for; a fixed 1 second
        // wait is used instead.
        driver.waitMs(1000);
        assertEquals("2", field("alice_p2", "funcswitch"));
    }

    @Test
    public void dailyDurationAndTimeRangePickerFromTheDetailPage() throws Exception {
        startLoggedIn();
        // `function_pm` "255" here, unlike the "2" in the test above.
        openHost("managerdetail", args("profilecode", "alice_p2", "havepassword", "1", "photo_pm", "", "familyid_pm", "2",
                "nickname_pm", "Kids", "theme_pm", "1", "highlight_pm", "[]", "usergroup_pm", "", "duration_pm", "",
                "function_pm", "255", "device_pm", "15", "blocktitle", "0", "ratting_pm", "3"));
        driver.tap("id:profile_detail_timeduration");
        driver.waitMs(600);
        // Pages stack inside one activity, so `top` finds the view in the duration page that has
        // just opened.
        top("rl_hours1").performClick();
        top("img_profile_back").performClick();
        driver.waitUntil(() -> "1".equals(field("alice_p2", "duration")));
        assertEquals("1", field("alice_p2", "duration"));
        // After the save, the detail page's duration row must read "1 Hours".
        driver.waitUntil(() -> "1 Hours".equals(((TextView) driver.find("id:profile_timeduration_text")).getText().toString()));
        assertEquals("1 Hours", ((TextView) driver.find("id:profile_timeduration_text")).getText().toString());
        driver.tap("id:profile_detail_wtr");
        driver.waitMs(600);
        top("img_profile_add").performClick();
        // Pumps so the picker opened by the add button is in place before it is looked up.
        driver.pump();
        assertTrue("the time range picker shows over the page", top("picker_hour") != null);
        driver.waitMs(600);
        // One rectangle is reused for all three views; only the returned booleans are checked.
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("the hour wheels and the weekday buttons are on screen", top("picker_hour").getGlobalVisibleRect(shown)
                && top("picker_minute_t").getGlobalVisibleRect(shown) && top("txt_sunday").getGlobalVisibleRect(shown));
    }
}
