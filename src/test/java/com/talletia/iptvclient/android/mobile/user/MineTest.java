/*
 * Robolectric tests of the Mine tab and its account pages, driven by view id through AppDriver's
 * tap, type and find, against the server's JSON record of alice. setUp resets shared state, turns
 * off multi-profile and the isShow variant, and gives alice one bound set-top box and three
 * terminals, two of them with playstatus 1. Most tests start MainActivity with alice logged in,
 * open Mine by its index among the tab configs and walk to a page. Each test then checks what is
 * shown (text, toast or dialog) and how alice's record on the server changed. Navigation is
 * followed by fixed waitMs pauses, and results are awaited with waitUntil before they are
 * asserted.
 */
package com.talletia.iptvclient.android.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.common.config.ConfigMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The "Mine" tab and the account pages, from the main screen with alice logged in (the face check: FaceUtilTest). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The driver owns the server, and each test gets its own driver because JUnit creates a new
     * instance per test.
     */
    private final AppDriver driver = new AppDriver();
    private EpgServer server;

    @Before
    public void setUp() throws Exception {
        ShellTestState.reset();
        server = driver.server();
        // Both flags default to 0 for every test; tests of the isShow variant write 1 before
        // starting the main screen.
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0");
        ConfigMgr.writeProperties("isShow", "0");
        // alice's record is edited while holding the lock on the server data.
        synchronized (server.data()) {
            JsonObject alice = server.find("users", "userid", "alice");
            JsonArray stbs = new JsonArray();
            JsonObject stb = new JsonObject();
            stb.addProperty("stbid", "STB-0001");
            stbs.add(stb);
            // One bound box, shown later as "Set-top box: STB-0001" and removed by the unbind
            // test.
            alice.add("binduserlist", stbs);
            // Two of the three terminals have playstatus '1', which the terminal page shows as "2
            // devices online".
            alice.add("terminals", EpgServer.gson().fromJson("[{deviceid:'d1',devicename:'Phone A',devicesystem:'Android',"
                    + "devicetype:'1',playstatus:'1'},{deviceid:'d2',devicename:'Box',devicesystem:'Linux',devicetype:'4',"
                    + "playstatus:'0'},{deviceid:'d3',devicename:'Tablet',devicesystem:'Android',devicetype:'1',playstatus:'1'}]",
                    JsonArray.class));
        }
    }

    @After
    public void tearDown() {
        // The start activity property is set by the tests that start MainActivity and is cleared
        // so it does not carry over to later tests.
        System.clearProperty("start.activity");
        driver.stop();
    }

    private JsonObject alice() {
        // Looked up anew on each call, so waits and assertions see changes the client's requests
        // made on the server.
        return server.find("users", "userid", "alice");
    }

    /** The main screen with alice logged in. */
    private MainActivity startLoggedIn() throws Exception {
        // Set before driver.start(), whose result is then used as the main screen.
        System.setProperty("start.activity", MainActivity.class.getName());
        MainActivity main = (MainActivity) driver.start();
        LoginManager.getInstance().init(main);
        // LoginManager is initialised with the main screen and given 1.5 s before the login is
        // sent.
        driver.waitMs(1500);
        LoginManager.getInstance().login("alice", "alice123");
        // Polls at most 60 × 50 ms = 3 s for the login to complete.
        for (int i = 0; i < 60 && !LoginManager.isLoggedIn(); i++) {
            driver.waitMs(50);
        }
        assertTrue("alice logged in", LoginManager.isLoggedIn());
        return main;
    }

    private void openMineTab(MainActivity main) throws Exception {
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.llayout_main_tabs);
        int index = -1;
        // Takes the index of the MINE entry in the tab configs and assumes the bar's children
        // follow that order; if MINE were missing, index would stay -1 and getChildAt would return
        // null.
        for (int i = 0; i < TabHostManager.getInstance().getTabConfigs().size(); i++) {
            if (TabHostManager.getInstance().getTabConfigs().get(i).tabName == TabHostManager.TabName.MINE) {
                index = i;
            }
        }
        tabs.getChildAt(index).performClick();
        // Gives the tab switch time to finish before the next tap.
        driver.waitMs(600);
    }

    private String text(String id) {
        // The "id:" selector finds the view by resource name; the result must be a TextView.
        return ((TextView) driver.find("id:" + id)).getText().toString();
    }

    /** Confirms the dialog and waits until answered holds (what the caller then asserts). */
    private void confirmLatestDialog(BooleanSupplier answered) throws Exception {
        // The dialog must already be showing when this is called, so the preceding tap has to open
        // it synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.rl_button_ok).performClick();
        driver.waitUntil(answered);
    }

    @Test
    public void mineHubShowsAccountAndOpensFeaturePackages() throws Exception {
        MainActivity main = startLoggedIn();
        openMineTab(main);
        assertEquals("alice", text("tv_mine_account_username"));
        // Opening Mine as a logged-in user must have requested the bookmark list.
        assertTrue(server.requests().toString().contains("sdk_getuserbookmarklist.jsp"));
        driver.tap("id:feature_package");
        // The feature package page opens in a HostActivity, and its list must hold one row per
        // product on the server.
        driver.waitUntil(() -> ((ListView) driver.find("id:lv_feature_package")).getAdapter().getCount() == server.list("products").size());
        assertTrue(driver.current() instanceof HostActivity);
        ListView list = (ListView) driver.find("id:lv_feature_package");
        assertEquals(server.list("products").size(), list.getAdapter().getCount());
        // Rows are plain strings of name, two spaces and price with a ¥ sign.
        assertEquals("Basic package  \u00a55.00", list.getAdapter().getItem(0));
    }

    @Test
    public void accountPageShowsBoundBoxAndUnbindsIt() throws Exception {
        MainActivity main = startLoggedIn();
        openMineTab(main);
        driver.tap("id:rl_my_account_details");
        // Both labels come from the account data, including the box bound in setUp.
        driver.waitUntil(() -> "alice".equals(text("account_txt")) && "Set-top box: STB-0001".equals(text("account_iptv_txt")));
        assertEquals("alice", text("account_txt"));
        assertEquals("Set-top box: STB-0001", text("account_iptv_txt"));
        driver.tap("id:rl_bind_account");
        // Confirming the unbind must empty binduserlist on the server, show the toast and turn the
        // button label into the bind action.
        confirmLatestDialog(() -> alice().getAsJsonArray("binduserlist").size() == 0
                && "Account unbound".equals(ShadowToast.getTextOfLatestToast()) && "Bind account".equals(text("bind_account_txt")));
        assertEquals(0, alice().getAsJsonArray("binduserlist").size());
        assertEquals("Account unbound", ShadowToast.getTextOfLatestToast());
        assertEquals("Bind account", text("bind_account_txt"));
        driver.tap("id:lagout_btn");
        // Confirming the logout must log out and leave the user on the login screen.
        confirmLatestDialog(() -> !LoginManager.isLoggedIn() && "LoginActivity".equals(driver.current().getClass().getSimpleName()));
        assertFalse(LoginManager.isLoggedIn());
        assertEquals("LoginActivity", driver.current().getClass().getSimpleName());
    }

    @Test
    public void personalDetailsSaveValidNicknameOnly() throws Exception {
        MainActivity main = startLoggedIn();
        openMineTab(main);
        driver.tap("id:rl_my_account_details");
        driver.waitMs(600);
        driver.tap("id:rl_account_info");
        driver.waitMs(600);
        // The nickname is checked on the client: the toast appears at once, and no profile change
        // request reaches the server.
        driver.type("id:edt_nickname", "bad name!");
        driver.tap("id:btn_submit");
        assertEquals("Letters, digits and _ only", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().toString().contains("dochangeuserprofile.jsp"));
        driver.type("id:edt_nickname", "Bob_1");
        driver.tap("id:btn_submit");
        // A nickname of letters, digits and underscore is sent and saved on the server.
        driver.waitUntil(() -> "Bob_1".equals(alice().get("nickname").getAsString()) && "Nickname changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Bob_1", alice().get("nickname").getAsString());
        assertEquals("Nickname changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordRefusesWrongOldPasswordThenChangesIt() throws Exception {
        MainActivity main = startLoggedIn();
        openMineTab(main);
        driver.tap("id:rl_my_account_details");
        driver.waitMs(600);
        driver.tap("id:btn_change_password");
        driver.waitMs(600);
        driver.type("id:edt_old_pwd", "wrong");
        driver.type("id:edt_new_pwd", "newpass1");
        driver.type("id:edt_confirm_pwd", "newpass2");
        // The differing confirmation shows the tip at once, before anything is sent.
        driver.tap("id:btn_submit");
        assertTrue(driver.find("id:txt_pwd_tip").isShown());
        driver.type("id:edt_confirm_pwd", "newpass1");
        driver.tap("id:btn_submit");
        // The matching pair with a wrong old password reaches the server, which refuses it with
        // this toast.
        driver.waitUntil(() -> "Password could not be changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Password could not be changed", ShadowToast.getTextOfLatestToast());
        // the earlier "passwords differ" tip is gone once the form was sent
        assertNull(driver.find("id:txt_pwd_tip"));
        driver.type("id:edt_old_pwd", "alice123");
        driver.tap("id:btn_submit");
        // With the right old password, the server stores the new one.
        driver.waitUntil(() -> "newpass1".equals(alice().get("password").getAsString()) && "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", alice().get("password").getAsString());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactPhoneIsCheckedAndChanged() throws Exception {
        // the AT variant's account page opens the personal information
        ConfigMgr.writeProperties("isShow", "1");
        // isShow is written before the start so the account page offers the personal information
        // entry.
        openMineTab(startLoggedIn());
        driver.tap("id:rl_my_account_details");
        driver.waitMs(600);
        driver.tap("id:rl_at_personal_info");
        driver.waitMs(600);
        driver.tap("id:rl_personal_mobileno");
        driver.waitMs(600);
        driver.type("id:edt_contact", "12345");
        // With "12345" the submit button stays disabled; the ten-digit number below enables it.
        assertFalse(driver.find("id:btn_submit").isEnabled());
        driver.type("id:edt_contact", "0123456789");
        driver.tap("id:btn_submit");
        // The new number must be saved on the server and then shown on the personal information
        // page.
        driver.waitUntil(() -> "0123456789".equals(alice().get("mobileno").getAsString()));
        assertEquals("0123456789", alice().get("mobileno").getAsString());
        driver.waitUntil(() -> "0123456789".equals(text("txt_personal_mobileno")));
        assertEquals("0123456789", text("txt_personal_mobileno"));
    }

    @Test
    public void terminalPagesCountOnlineDevicesAndUnbindOne() throws Exception {
        openMineTab(startLoggedIn());
        // Mine > Feature packages > a package: its terminals
        driver.tap("id:feature_package");
        driver.waitMs(600);
        driver.tap("id:txt_feature_package_name");
        // Counts terminals with playstatus '1': Phone A and Tablet, so 2.
        driver.waitUntil(() -> "2 devices online".equals(text("txt_terminal_concurrency_total")));
        assertEquals("2 devices online", text("txt_terminal_concurrency_total"));
        driver.tap("id:rl_stb_fav");
        // The binding list shows all three terminals, online or not.
        driver.waitUntil(() -> ((RecyclerView) driver.find("id:rv_terminal_binding")).getAdapter().getItemCount() == 3);
        RecyclerView list = (RecyclerView) driver.find("id:rv_terminal_binding");
        assertEquals(3, list.getAdapter().getItemCount());
        // Unbinding row 0 (Phone A) must remove it on the server and from the list, leaving 2 of
        // each.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unbunding_btn_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.more_logout_dialog_ok).performClick();
        driver.waitUntil(() -> alice().getAsJsonArray("terminals").size() == 2 && list.getAdapter().getItemCount() == 2);
        assertEquals(2, alice().getAsJsonArray("terminals").size());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void packageTerminalsKeepTheirUnbindButtonsAfterAnUnbind() throws Exception {
        openMineTab(startLoggedIn());
        driver.tap("id:feature_package");
        driver.waitMs(600);
        driver.tap("id:txt_feature_package_name");
        RecyclerView list = (RecyclerView) driver.find("id:rv_terminal_concurrency");
        // The adapter may not be set yet when the page opens, so the wait checks for null before
        // counting.
        driver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Unbinding the first terminal here uses the same confirmation dialog as the binding page.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.terminal_binding_state).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.more_logout_dialog_ok).performClick();
        driver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // A short pause after the count drops lets the remaining rows be rebound before their
        // views are checked.
        driver.waitMs(300);
        // rows recycled for [Box, Tablet]: only the tablet offers unbinding
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.terminal_binding_state).isShown());
        View tablet = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(tablet.findViewById(R.id.terminal_binding_state).isShown());
        // The tablet's row must show the device icon, checked by the resource id its drawable was
        // created from.
        assertEquals(R.drawable.mine_device_icon,
                shadowOf(((ImageView) tablet.findViewById(R.id.img_no_more)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void prepaidAccountShowsBalanceAndRechargeIsRefused() throws Exception {
        ConfigMgr.writeProperties("isShow", "1");
        MainActivity main = startLoggedIn();
        openMineTab(main);
        driver.tap("id:rl_my_account_details");
        // The balance comes from alice's server record and is shown on the isShow account page.
        driver.waitUntil(() -> "Balance: 25.50".equals(text("txt_at_account_balance")));
        assertEquals("Balance: 25.50", text("txt_at_account_balance"));
        driver.tap("id:rl_at_balance");
        driver.waitUntil(() -> "Valid until: 2027-06-30".equals(text("txt_at_validity")));
        assertEquals("Valid until: 2027-06-30", text("txt_at_validity"));
        // Back returns to the account page, whose recharge entry is tapped next.
        driver.back();
        driver.tap("id:rl_at_recharge");
        driver.waitMs(600);
        driver.type("id:edt_recharge_card_no", "1234");
        driver.type("id:edt_recharge_card_pwd", "9999");
        driver.tap("id:btn_submit");
        // Waits for a dialog that has a failure reason view, as opposed to any earlier dialog.
        driver.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.txt_failed_reason_detail) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("recharge not paid: no payment service",
                ((TextView) result.findViewById(R.id.txt_failed_reason_detail)).getText().toString());
        // The refused recharge must leave the balance on the server unchanged.
        assertEquals("25.50", alice().get("balance").getAsString());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletMineMenuOpensPagesAndAsksGuestsToLogIn() throws Exception {
        System.setProperty("start.activity", MainActivity.class.getName());
        // Started without a login, so the favourites entry must ask for one.
        MainActivity main = (MainActivity) driver.start();
        openMineTab(main);
        RecyclerView menu = (RecyclerView) driver.find("id:rv_mine_menu_hd");
        int favorite = -1;
        int setting = -1;
        // Finds the positions of FAVORITE and SETTING in getTabs and assumes the menu's adapter
        // positions follow the same order.
        for (int i = 0; i < TabHostManager.getInstance().getTabs().size(); i++) {
            TabHostManager.TabName name = TabHostManager.getInstance().getTabs().get(i).tabName;
            favorite = name == TabHostManager.TabName.FAVORITE ? i : favorite;
            setting = name == TabHostManager.TabName.SETTING ? i : setting;
        }
        menu.findViewHolderForAdapterPosition(favorite).itemView.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue("guests are asked to log in", login != null && login.isShowing());
        login.dismiss();
        // Scrolling first lets the setting row be bound, because findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        menu.scrollToPosition(setting);
        driver.waitMs(300);
        menu.findViewHolderForAdapterPosition(setting).itemView.performClick();
        // The settings page opens in a HostActivity whose intent carries fragmenttype "setting".
        driver.waitUntil(() -> "setting".equals(driver.current().getIntent().getStringExtra("fragmenttype")));
        assertTrue(driver.current() instanceof HostActivity);
        assertEquals("setting", driver.current().getIntent().getStringExtra("fragmenttype"));
    }

    /** The camera gets a content URI of the app's file provider for the photo, which a device lets it open. */
    @Test
    public void cameraCaptureIsHandedAContentUri() throws Exception {
        // Mounted external storage lets the app create the file that the photo is written to.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Cleared before and, in finally, after the test, so the roots read here match this test's
        // storage folder.
        forgetFileProviderRoots();
        try {
            Activity account = openAvatarMenu();
            driver.tap("id:btn_camera_pop_camera");
            // The camera intent is started for a result from the account page, so it is read from
            // that activity's shadow.
            android.content.Intent capture = shadowOf(account).getNextStartedActivityForResult().intent;
            assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            // A content scheme shows that the URI came from the file provider rather than being a
            // file path.
            assertEquals("content", output.getScheme());
        } finally {
            forgetFileProviderRoots();
        }
    }

    /** Logs in, opens Mine's account page and taps the avatar; returns the account page. */
    private Activity openAvatarMenu() throws Exception {
        MainActivity main = startLoggedIn();
        openMineTab(main);
        driver.tap("id:rl_my_account_details");
        driver.waitMs(600);
        // Taken before the avatar tap, so callers can check that they end back on this page.
        Activity account = driver.current();
        driver.tap("id:account_deafutl_img");
        return account;
    }

    /**
     * FileProvider keeps the roots it read for an authority for the life of the process, and each
     * test here has its own storage folder: so neither this test nor a later one (the update's
     * installer) sees another test's folder.
     */
    private static void forgetFileProviderRoots() throws Exception {
        // sCache is a static field of the support library's FileProvider, read by reflection;
        // get(null) reads it as a static field.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void albumPickOpensFromAccountAndClipReturnsTheFramedImage() throws Exception {
        // Gives the album page a picture to list, tapped below as iv_image.
        driver.picture("face");
        Activity account = openAvatarMenu();
        driver.tap("id:btn_camera_pop_album");
        // The album opens as a HostActivity with fragmenttype "album"; the wait also needs the
        // picture's view.
        driver.waitUntil(() -> "album".equals(driver.current().getIntent().getStringExtra("fragmenttype")) && driver.find("id:iv_image") != null);
        assertEquals("album", driver.current().getIntent().getStringExtra("fragmenttype"));
        driver.tap("id:iv_image"); // the gallery's picture
        driver.waitUntil(() -> "PhotoClipActivity".equals(driver.current().getClass().getSimpleName()));
        assertEquals("PhotoClipActivity", driver.current().getClass().getSimpleName());
        // The layout width is read before saving, as the bound for the saved image.
        int width = driver.find("id:clip_image_layout").getWidth(); // the 1:1 frame lies within 1 dp side borders
        AtomicReference<String> clipped = new AtomicReference<String>();
        // The clip page announces the saved file by a RETEN_OK broadcast carrying its path, which
        // the receiver stores.
        android.content.BroadcastReceiver receiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                clipped.set(intent.getStringExtra("path"));
            }
        };
        // Registered on the application context, so it keeps receiving after the clip activity
        // finishes.
        driver.current().getApplicationContext().registerReceiver(receiver, new android.content.IntentFilter("RETEN_OK"),
                android.content.Context.RECEIVER_NOT_EXPORTED);
        driver.tap("id:btn_clip_save");
        // Waits until the path has arrived and a file exists there.
        driver.waitUntil(() -> clipped.get() != null && new java.io.File(clipped.get()).isFile());
        assertNotNull("clipped image handed back", clipped.get());
        assertTrue("clipped image saved", new java.io.File(clipped.get()).isFile());
        android.graphics.Bitmap out = android.graphics.BitmapFactory.decodeFile(clipped.get());
        assertEquals(out.getWidth(), out.getHeight());
        // The image must be square, narrower than the frame layout but at least nine tenths of it,
        // for example between 648 and 719 pixels wide for a 720-pixel layout.
        assertTrue(out.getWidth() < width && out.getWidth() >= width * 9 / 10);
        // Saving closes the clip and album pages and returns to the same account page.
        assertTrue(driver.current() == account);
    }
}
