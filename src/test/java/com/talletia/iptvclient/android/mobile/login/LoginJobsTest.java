/*
 * Exercises the login flows against the fake EpgServer that AppDriver provides: portal password
 * login, the SMS-code and one-tap SSO logins, sign-up, password reset and the multi-profile login.
 * Each test starts MainActivity through startMain, usually opens the logged-out Account page from
 * the side menu, then types into fields and taps views found by id or text. Results are checked
 * through LoginManager.isLoggedIn, the server's request log and stored data, toasts, and the
 * fragment shown in base_container or rlayout_host. SSO tests first call provideSsoService, which
 * fakes the SIM and binds an in-process SsoService, before the login page is opened.
 */
package com.talletia.iptvclient.android.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.cmcc.hysso.service.SsoService;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.home.adapter.TabMenuAdapter;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.login.activity.LoginActivity;
import com.talletia.iptvclient.android.mobile.login.customview.VerificationCodeView;
import com.talletia.iptvclient.android.mobile.login.fragment.ForgetPasswordFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.LoginFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.RegisterNewAccountThirdFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.RegisterVerificationFragment;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.login.sms.view.LoginSMSFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.LoginFragmentEurope;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.common.config.ConfigMgr;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login pages as the side menu, the login dialogs and the login links open them. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * One driver, and so one app and fake server, per test instance.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * Kept from the driver in setUp so helpers and tests can read and change the server's data and
     * request log.
     */
    private EpgServer server;

    @Before
    public void setUp() throws Exception {
        // Clears state shared between tests in the same process before each test starts.
        ShellTestState.reset();
        server = driver.server();
        // Multi-profile login is off by default, so Account opens LoginFragment; the Europe tests
        // turn it on before opening the page.
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0");
    }

    @After
    public void tearDown() {
        // The start activity is chosen through a system property; it is cleared so it does not
        // carry over to a test that does not set it.
        System.clearProperty("start.activity");
        driver.stop();
    }

    /** The main screen after the start's guest login. */
    private MainActivity startMain() throws Exception {
        // Must be set before driver.start(), whose returned activity is cast to MainActivity.
        System.setProperty("start.activity", MainActivity.class.getName());
        MainActivity main = (MainActivity) driver.start();
        // LoginManager is initialised with this activity before any login call made in the tests.
        LoginManager.getInstance().init(main);
        // A fixed wait for the start's guest login to settle; later steps assume it is done.
        driver.waitMs(1500);
        return main;
    }

    /** The side menu's Account entry, logged out. */
    private MainActivity openAccountFromSideMenu() throws Exception {
        MainActivity main = startMain();
        ListView menu = (ListView) main.findViewById(R.id.lv_side_menu);
        TabMenuAdapter adapter = (TabMenuAdapter) menu.getAdapter();
        // The Account entry is found by tab name, not by position, so the order of the menu may
        // change; the click passes the index as both position and id.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getTab(i).tabName == TabHostManager.TabName.ACCOUNT) {
                menu.performItemClick(null, i, i);
                driver.waitMs(200);
                return main;
            }
        }
        // Fails the test with a clear message if the menu has no Account entry.
        throw new AssertionError("no Account entry in the side menu");
    }

    /**
     * The page MainActivity shows in its base_container; the cast assumes a FragmentActivity and
     * may return null when nothing is shown.
     */
    private Fragment content(Activity activity) {
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.base_container);
    }

    /**
     * Reads, under the lock on the server's data, the verification code the fake server stored for
     * a phone number in the given list, so the test can type the code the server expects.
     */
    private String keptCode(String list, String phone) {
        synchronized (server.data()) {
            JsonObject o = server.find(list, "phonenumber", phone);
            assertNotNull("no code kept for " + phone, o);
            return o.get("code").getAsString();
        }
    }

    /**
     * Polls up to 50 × 100 ms, about 5 s; on timeout it returns quietly, so every caller asserts
     * isLoggedIn afterwards.
     */
    private void waitLoggedIn() throws Exception {
        for (int i = 0; i < 50 && !LoginManager.isLoggedIn(); i++) {
            driver.waitMs(100);
        }
    }

    @Test
    public void accountPasswordLoginFromSideMenu() throws Exception {
        MainActivity main = openAccountFromSideMenu();
        assertTrue(content(main) instanceof LoginFragment);
        driver.tap("Password login");
        driver.waitMs(200);
        driver.type("id:common_login_account", "alice");
        driver.type("id:common_login_password", "alice123");
        driver.tap("id:common_login_btn");
        waitLoggedIn();
        assertTrue(LoginManager.isLoggedIn());
        // After login the Account page must be replaced; the wait and the assertion check the same
        // condition.
        driver.waitUntil(() -> !(content(main) instanceof LoginFragment));
        assertFalse(content(main) instanceof LoginFragment);
    }

    @Test
    public void pleaseLogInDialogOpensLoginPage() throws Exception {
        startMain();
        // The "please log in" dialog is shown directly on the current activity; its OK button must
        // open LoginActivity with the phone field.
        AlertDialogs.showLoginDialog(driver.current(), false);
        driver.tap("id:rl_button_ok");
        driver.waitUntil(() -> driver.current() instanceof LoginActivity && driver.find("id:login_phone_edit") != null);
        assertTrue(driver.current() instanceof LoginActivity);
        assertNotNull(driver.find("id:login_phone_edit"));
    }

    /** The SMS-code login page over the login page (the app names no opener for it). */
    private LoginSMSFragment openSmsLogin() throws Exception {
        startMain();
        AlertDialogs.showLoginDialog(driver.current(), false);
        driver.tap("id:rl_button_ok");
        driver.waitUntil(() -> driver.current() instanceof LoginActivity);
        // The SMS login fragment is created and started by hand on LoginActivity, since the flow
        // has no button that opens it.
        LoginSMSFragment sms = new LoginSMSFragment();
        ((LoginActivity) driver.current()).start(sms);
        driver.waitMs(300);
        return sms;
    }

    @Test
    public void closedSmsLoginPageLeavesTheBus() throws Exception {
        LoginSMSFragment sms = openSmsLogin();
        // The open page must be registered on the default EventBus, and leaving it with back must
        // unregister it.
        assertTrue(EventBus.getDefault().isRegistered(sms));
        driver.back();
        driver.waitMs(300);
        assertFalse(EventBus.getDefault().isRegistered(sms));
    }

    @Test
    public void smsLoginBackArrowGoesBack() throws Exception {
        LoginSMSFragment sms = openSmsLogin();
        driver.tap("id:fragment_login_sms_layout_back_imageview");
        driver.waitMs(300);
        assertFalse(sms.isAdded());
    }

    /** A user without a nickname keeps none after login: the account name is only the display name's fallback. */
    @Test
    public void emptyServerNicknameIsKept() throws Exception {
        synchronized (server.data()) {
            // The user's nickname is blanked under the data lock before the login, so the login
            // reads an empty nickname from the server.
            server.find("users", "userid", "alice").addProperty("nickname", "");
        }
        startMain();
        LoginManager.getInstance().login("alice", "alice123");
        waitLoggedIn();
        // Waits for the nickname request and then a short settle, so the saved profile is checked
        // only after its answer was handled.
        driver.waitUntil(() -> server.requests().contains("GET /iptvepg/datasource/getnickname.jsp"));
        driver.waitMs(500);
        // The stored nickname stays empty and is not filled with the account name.
        assertEquals("", new UserProfile(RuntimeEnvironment.getApplication()).getNickname());
    }

    /** Verification-code mode: the SSO sends the code and gives a token for it. */
    @Test
    public void phoneAndSmsCodeLogin() throws Exception {
        // Sets up the SIM with operator "46000" and binds the SSO service before the login page
        // opens.
        provideSsoService("46000");
        openAccountFromSideMenu();
        driver.type("id:login_phone_edit", "13800138000");
        driver.tap("id:login_get_code_btn");
        // The code exists only after the fake server answered the code request, so the wait guards
        // keptCode's assertion.
        driver.waitUntil(() -> server.find("ssosmscodes", "phonenumber", "13800138000") != null);
        driver.type("id:login_authcode_edit", keptCode("ssosmscodes", "13800138000"));
        driver.tap("id:login_btn");
        waitLoggedIn();
        assertTrue(LoginManager.isLoggedIn());
        // Both the SSO code request and the portal's token exchange must appear in the request
        // log.
        assertTrue(server.requests().contains("POST /hysso/smscode"));
        assertTrue(server.requests().contains("POST /iptvepg/datasource/ssotokenlogin.jsp"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        provideSsoService("46000");
        openAccountFromSideMenu();
        driver.type("id:login_phone_edit", "13800138000");
        driver.tap("id:login_get_code_btn");
        driver.waitUntil(() -> server.find("ssosmscodes", "phonenumber", "13800138000") != null);
        // Types a code sure to differ from the stored one: "111111" when the kept code is
        // "000000", otherwise "000000".
        driver.type("id:login_authcode_edit", "000000".equals(keptCode("ssosmscodes", "13800138000")) ? "111111" : "000000");
        driver.tap("id:login_btn");
        driver.waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.login_faild_for_sdk).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isLoggedIn());
        // A refused code must stop the flow before the portal's token login is ever requested.
        assertFalse(server.requests().contains("POST /iptvepg/datasource/ssotokenlogin.jsp"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_faild_for_sdk), ShadowToast.getTextOfLatestToast());
    }

    /** Password mode: phone + password on the login page, the SSO's token (PasswordAuth) exchanged by the portal. */
    @Test
    public void phoneAndPasswordLoginThroughSso() throws Exception {
        provideSsoService("46000");
        openAccountFromSideMenu();
        driver.type("id:login_phone_edit", "13800138000");
        driver.type("id:login_authcode_edit", "alice123");
        driver.tap("id:login_sso_password_btn");
        waitLoggedIn();
        assertTrue(LoginManager.isLoggedIn());
        assertTrue(server.requests().contains("POST /iptvepg/datasource/ssotokenlogin.jsp"));
        synchronized (server.data()) { // the key the SSO server made is a password ("UP") key
            // The last entry in ssokeys is the key made by this login; its authtype shows password
            // mode was used.
            JsonObject key = server.list("ssokeys").get(server.list("ssokeys").size() - 1).getAsJsonObject();
            assertEquals("UP", key.get("authtype").getAsString());
        }
    }

    /** The host binds the SSO service in the app's own package, as Android does. */
    private void provideSsoService(String simOperator) {
        // Sets the SIM ready, its operator and its line number, then builds SsoService with
        // Robolectric and takes the binder from onBind.
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator(simOperator);
        shadowOf(tm).setLine1Number("13800138000");
        IBinder binder = Robolectric.buildService(SsoService.class).create().get().onBind(new Intent());
        // Android does not call onServiceDisconnected on unbind; Robolectric's default does.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        // Registers that binder for the SsoService component in the app's own package, so a
        // bindService call for that component receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app.getPackageName(), SsoService.class.getName()), binder);
    }

    @Test
    public void oneTapSimLogin() throws Exception {
        provideSsoService("46000");
        openAccountFromSideMenu();
        driver.tap("id:login_onekey_btn");
        waitLoggedIn();
        assertTrue(LoginManager.isLoggedIn());
        assertTrue(server.requests().contains("POST /hysso/auth"));
        assertTrue(server.requests().contains("POST /iptvepg/datasource/ssotokenlogin.jsp"));
    }

    /** On Wi-Fi the gateway mode asks for a cellular network; none comes in time, so the SMS mode is tried. */
    @Test
    public void oneTapOnWifiWithoutCellularNetworkGoesOn() throws Exception {
        provideSsoService("46000");
        openAccountFromSideMenu();
        // Switches the driver's network to Wi-Fi before the tap, so the one-tap flow must request
        // a cellular network.
        driver.network("wifi");
        driver.tap("id:login_onekey_btn");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The one-tap flow registers a network callback; the test waits for it before answering.
        driver.waitUntil(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onUnavailable(); // what the system tells at the request's timeout
        }
        // After every callback reports the network unavailable, the flow must go on to the SMS
        // configuration request.
        driver.waitUntil(() -> server.requests().stream().anyMatch(r -> r.endsWith("/hysso/smsconfig")));
        assertTrue(server.requests().stream().anyMatch(r -> r.endsWith("/hysso/smsconfig")));
    }

    @Test
    public void noChinaMobileSimFallsBackToSmsCode() throws Exception {
        // Operator "46001" makes the one-tap login refuse the SIM with a toast and stay logged
        // out.
        provideSsoService("46001");
        openAccountFromSideMenu();
        driver.tap("id:login_onekey_btn");
        driver.waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.login_no_cmcc_sim).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isLoggedIn());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_no_cmcc_sim), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerNewAccount() throws Exception {
        openAccountFromSideMenu();
        // signed up after a logout: the SMS code still goes to the portal's IMP address
        LoginManager.getInstance().logout();
        driver.waitMs(500);
        driver.tap("Sign up");
        // Sign up opens a HostActivity; its page is read from rlayout_host through content2.
        driver.waitUntil(() -> content2(driver.current()) instanceof RegisterNewAccountThirdFragment);
        assertTrue(driver.current() instanceof HostActivity);
        assertTrue(content2(driver.current()) instanceof RegisterNewAccountThirdFragment);
        driver.type("id:edt_username", "Bob");
        driver.type("id:edt_password", "pass!word1");
        driver.type("id:edt_confirm_password", "pass!word1");
        // The phone number becomes the new user's id, as the server lookup at the end checks.
        driver.type("id:edt_phonenum", "0712345678");
        driver.type("id:edt_email", "bob@example.com");
        driver.tap("id:txt_sign_up");
        driver.waitUntil(() -> content2(driver.current()) instanceof RegisterVerificationFragment);
        assertTrue(content2(driver.current()) instanceof RegisterVerificationFragment);
        ((VerificationCodeView) driver.find("id:icv")).getEditText().setText(keptCode("smscodes", "0712345678"));
        waitLoggedIn();
        assertTrue(LoginManager.isLoggedIn());
        assertNotNull(server.find("users", "userid", "0712345678"));
    }

    @Test
    public void registerFormRefusesWeakPasswordAndShortPhone() throws Exception {
        openAccountFromSideMenu();
        driver.tap("Sign up");
        driver.waitMs(300);
        Activity form = driver.current();
        driver.type("id:edt_username", "Bob");
        // The password "password" and the five-digit phone "07123" must be refused by the form
        // before any request.
        driver.type("id:edt_password", "password");
        driver.type("id:edt_confirm_password", "password");
        driver.type("id:edt_phonenum", "07123");
        driver.type("id:edt_email", "bob@example.com");
        driver.tap("id:txt_sign_up");
        driver.waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.register_pwd_char)
                .equals(((android.widget.TextView) driver.find("id:txt_pwd_hint")).getText().toString()));
        // The refused form stays on the same activity instance.
        assertTrue(driver.current() == form);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_pwd_char),
                ((android.widget.TextView) driver.find("id:txt_pwd_hint")).getText().toString());
        // No SMS code request may reach the server for a refused form.
        assertFalse(server.requests().contains("POST /ottusersmscode"));
    }

    /**
     * The page a HostActivity shows in its rlayout_host container, used by the sign-up and
     * password-reset tests.
     */
    private Fragment content2(Activity activity) {
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.rlayout_host);
    }

    @Test
    public void forgotPassword() throws Exception {
        openAccountFromSideMenu();
        driver.tap("Forgot password");
        driver.waitUntil(() -> content2(driver.current()) instanceof ForgetPasswordFragment);
        assertTrue(content2(driver.current()) instanceof ForgetPasswordFragment);
        driver.type("id:forget_pwd_account", "13800138000");
        driver.tap("id:forget_pwd_get_code");
        driver.waitUntil(() -> server.find("smscodes", "phonenumber", "13800138000") != null);
        driver.type("id:forget_pwd_code", keptCode("smscodes", "13800138000"));
        driver.type("id:forget_pwd_new_password", "newpass99");
        driver.tap("id:forget_pwd_submit");
        // Waits until the server holds the new password for alice and the reset-done text is on
        // screen, since either may come first.
        driver.waitUntil(() -> "newpass99".equals(server.find("users", "userid", "alice").get("password").getAsString())
                && driver.find(RuntimeEnvironment.getApplication().getString(R.string.forget_password_reset_done)) != null);
        assertEquals("newpass99", server.find("users", "userid", "alice").get("password").getAsString());
        assertNotNull(driver.find(RuntimeEnvironment.getApplication().getString(R.string.forget_password_reset_done)));
    }

    @Test
    public void europeAccountLoginOpensProfileSelect() throws Exception {
        // With multi-profile on, the Account entry opens LoginFragmentEurope instead of
        // LoginFragment.
        ConfigMgr.writeProperties("IsSupportMultiProfile", "1");
        MainActivity main = openAccountFromSideMenu();
        assertTrue(content(main) instanceof LoginFragmentEurope);
        driver.type("id:profile_manager_et_account", "alice");
        driver.type("id:profile_manager_et_pwd", "alice123");
        driver.tap("id:profile_manager_btn_next");
        waitLoggedIn();
        assertTrue(LoginManager.isLoggedIn());
        // The profile selection may open as a HostActivity page or as a tagged fragment in
        // MainActivity; either counts.
        driver.waitUntil(() -> driver.current() instanceof HostActivity ? "profileselect".equals(driver.current().getIntent().getStringExtra("fragmenttype"))
                : main.getSupportFragmentManager().findFragmentByTag("com.talletia.iptvclient.android.mobile.profilemanager.ProfileSeletectFragment") != null);
        Activity top = driver.current();
        assertTrue(top instanceof HostActivity
                ? "profileselect".equals(top.getIntent().getStringExtra("fragmenttype"))
                : main.getSupportFragmentManager().findFragmentByTag(
                        "com.talletia.iptvclient.android.mobile.profilemanager.ProfileSeletectFragment") != null);
        // the page checks the empty password of a profile without one: its answer comes here, not in the next test
        driver.waitUntil(() -> server.requests().contains("POST /iptvepg/frame1/sdk_checkprofilepwd.jsp"));
        // Waits for the profile password check and a short settle, so its answer is handled within
        // this test.
        driver.waitMs(500);
    }

    /** An account the user chose not to remember at the last login stays unremembered. */
    @Test
    public void europeLoginKeepsRememberOff() throws Exception {
        ConfigMgr.writeProperties("IsSupportMultiProfile", "1");
        UserProfile prefs = new UserProfile(RuntimeEnvironment.getApplication());
        prefs.setAccount("alice");
        // A remember flag of "0" with a saved account must leave the checkbox unchecked and the
        // account field empty.
        prefs.setRememberFlag("0");
        MainActivity main = openAccountFromSideMenu();
        assertTrue(content(main) instanceof LoginFragmentEurope);
        assertFalse(((CheckBox) main.findViewById(R.id.profile_manager_cb)).isChecked());
        assertEquals("", ((EditText) main.findViewById(R.id.profile_manager_et_account)).getText().toString());
    }
}
