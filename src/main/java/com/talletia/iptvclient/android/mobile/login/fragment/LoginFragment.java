/*
 * Offers several ways to log in. TokenClient handles the SMS-code, phone-password and one-tap SIM
 * routes; the portal handles its own SMS route and an authorization-code lookup. The TokenClient
 * routes produce a token that handleLoginResult posts to ssotokenlogin.jsp, and the listener
 * classes carry each result back into these methods. login() is the step that passes an account
 * and password to LoginManager; its LoginReturnEvent updates the phone history, which is saved as
 * a comma-joined preference. A LoginHandler receives message 2 from showLoading and message 3 from
 * dismissLoading.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.cmcc.hysso.sdk.client.TokenClient;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.SMSCodeReq;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.CommonDialog;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginStateEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.activity.LoginActivity;
import com.talletia.iptvclient.android.mobile.login.adapter.ItemAdapter;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.talletia.iptvclient.android.mobile.login.service.LoginInfoQuery;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone login page: phone number plus SMS code (sent and checked by the China Mobile SSO, whose
 * token the portal exchanges for the account's credentials; the ZTE variant asks the portal),
 * phone number plus password (the SSO's password mode),
 * one-tap login with the SIM (China Mobile SSO), links to password login,
 * registration and password reset. LoginManager does the login; its LoginReturnEvent closes the page.
 */
public class LoginFragment extends SupportFragment {
    static final String TAG = "LoginFragment";
    /**
     * The phone history is stored under this key as numbers joined by commas, newest first.
     */
    static final String HISTORY_KEY = "login_phone_history";
    /** SSO application of the one-tap login (TokenClient). */
    static final String SSO_APP_ID = "300011860001";
    /**
     * Passed together with SSO_APP_ID on every TokenClient call.
     */
    static final String SSO_APP_KEY = "A75DD70B57040E2F";

    EditText phoneEdit;
    View phoneClearView;
    EditText authCodeEdit;
    View authCodeClearView;
    ListView historyListView;
    Button getCodeButton;
    Button loginButton;
    /**
     * Holds every saved number. historyDisplayList is the subset the adapter shows, filtered by
     * the typed prefix.
     */
    final List<String> historyList = new ArrayList<String>();
    final List<String> historyDisplayList = new ArrayList<String>();
    private ItemAdapter historyAdapter;
    String phoneNumber;
    String password;
    String authCode;
    boolean phoneInputChecked;
    boolean fromMultiScreen;
    boolean skipClose;
    private boolean sideMenu;
    private boolean loginPending;
    private long lastClickTime;
    UserProfile userInfo;
    LoginHandler handler;
    CountDownTimer countDownTimer;
    final LoginFragment ssoLoginHelper = this;
    private TokenClient tokenClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // When there are no arguments, all three flags stay false.
            sideMenu = args.getBoolean("isSideMenu", false);
            fromMultiScreen = args.getBoolean("isFromMultiScreen", false);
            skipClose = args.getBoolean("skipClose", false);
        }
        userInfo = new UserProfile(getActivity());
        handler = new LoginHandler(this);
        // Counts 60 000 ms in 1 000 ms ticks. onDestroy cancels it so no tick can touch a
        // destroyed view.
        countDownTimer = new SmsCountDownTimer(60000L, 1000L);
        // Subscribed from onCreate to onDestroy, so a login result still arrives while the view is
        // being recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        phoneEdit = (EditText) view.findViewById(R.id.login_phone_edit);
        phoneClearView = view.findViewById(R.id.login_phone_clear);
        authCodeEdit = (EditText) view.findViewById(R.id.login_authcode_edit);
        authCodeClearView = view.findViewById(R.id.login_authcode_clear);
        historyListView = (ListView) view.findViewById(R.id.login_history_list);
        getCodeButton = (Button) view.findViewById(R.id.login_get_code_btn);
        loginButton = (Button) view.findViewById(R.id.login_btn);
        // An empty preference splits into a single empty string, which the isEmpty check drops;
        // likewise "a,,b" gives just two entries.
        String saved = UserProfile.getString(getActivity(), HISTORY_KEY, "");
        historyList.clear();
        for (String phone : saved.split(",")) {
            if (!TextUtils.isEmpty(phone)) {
                historyList.add(phone);
            }
        }
        historyDisplayList.clear();
        // The adapter gets a separate copy, so filtering what is shown never loses saved numbers.
        historyDisplayList.addAll(historyList);
        historyAdapter = new ItemAdapter(getActivity(), historyDisplayList, new HistoryDeleteListener(this));
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new HistoryItemClickListener(this));

        phoneEdit.addTextChangedListener(new PasswordTextWatcher(this));
        phoneEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        phoneClearView.setOnClickListener(new ClearPasswordClickListener(this));
        authCodeEdit.addTextChangedListener(new AuthCodeTextWatcher(this));
        authCodeEdit.setOnFocusChangeListener(new AuthCodeFocusListener(this));
        authCodeEdit.setOnTouchListener(new AuthCodeTouchListener(this));
        authCodeClearView.setOnClickListener(new ClearAuthCodeClickListener(this));
        view.findViewById(R.id.login_history_btn).setOnClickListener(new ShowHistoryClickListener(this));
        view.setOnTouchListener(new OutsideTouchListener(this));
        getCodeButton.setOnClickListener(new SendSmsCodeClickListener(this));
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        view.findViewById(R.id.login_onekey_btn).setOnClickListener(new DoActionClickListener(this));
        view.findViewById(R.id.login_sso_password_btn).setOnClickListener(new SsoPasswordClickListener(this));
        // Taps on the page itself must not reach the page below it.
        view.setOnClickListener(new LoginNoopClickListener(this));
        View back = view.findViewById(R.id.login_back);
        // The side-menu action applies only inside MainActivity. Otherwise a multi-screen entry
        // plays on, and any other case simply closes the page.
        if (sideMenu && getActivity() instanceof MainActivity) {
            back.setOnClickListener(new BackToMainClickListener(this));
        } else if (fromMultiScreen) {
            // fromMultiScreen only matters when the side-menu case does not apply.
            back.setOnClickListener(new PlayClickListener(this));
        } else {
            back.setOnClickListener(new LoginLinkClickListener(this, null));
        }
        view.findViewById(R.id.login_password_txt).setOnClickListener(new LoginLinkClickListener(this, "password"));
        // Uses the same isShow switch as the account page's register link.
        view.findViewById(R.id.login_register_txt).setOnClickListener(new LoginLinkClickListener(this,
                "1".equals(ConfigMgr.readPropertie("isShow")) ? "fragment_at_register" : "register_wj"));
        view.findViewById(R.id.login_forget_txt).setOnClickListener(new LoginLinkClickListener(this, "findpw"));
        // Runs once so the login button starts disabled on an empty form.
        checkAuthCodeInput();
        return view;
    }

    @Override
    public void onDestroy() {
        // The timer and any queued handler messages are stopped first. Setting handler to null
        // then turns later showLoading, dismissLoading and post-login closes into no-ops.
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        handler = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Opens the page named by type: "password" is the account login, others are HostActivity types. */
    final void openPage(String type) {
        hideSoftInput();
        // A null type is the back action, which closes this page the way closeFragment decides.
        if (type == null) {
            closeFragment();
        } else if ("password".equals(type)) {
            CommonLoginFragment page = new CommonLoginFragment();
            page.setArguments(getArguments());
            start(page);
        } else {
            startInHostActivity(type, null);
        }
    }

    final boolean isFastClick() {
        long now = System.currentTimeMillis();
        // One timestamp is shared by every caller, and each call restarts the 500 ms window, even
        // a call that is rejected.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    final void checkAuthCodeInput() {
        // Neither field is trimmed here, so a single character in each enables login.
        boolean ready = phoneEdit.getText().length() > 0 && authCodeEdit.getText().length() > 0;
        loginButton.setEnabled(ready);
    }

    /** A phone number is 11 digits; a wrong one is told once, until the field is changed. */
    final void checkPhoneInput() {
        String phone = phoneEdit.getText().toString();
        // The pattern requires 11 digits starting with 1, so 13800000000 passes while 23800000000,
        // or any twelfth character, fails. Nothing is checked below 11 characters, so typing is
        // not interrupted.
        if (phone.length() >= 11) {
            phoneInputChecked = true;
            if (!phone.matches("1\\d{10}")) {
                ToastHelper.getInstance().show(R.string.login_phone_invalid);
            }
        }
        // The get-code button follows the same pattern on every change, whether or not the toast
        // was shown.
        getCodeButton.setEnabled(phone.matches("1\\d{10}"));
        checkAuthCodeInput();
    }

    final void filterHistory(String text) {
        historyDisplayList.clear();
        for (String phone : historyList) {
            // With a prefix, only longer numbers that start with it remain: typing 138 keeps
            // 13800000000, but typing that exact number hides its row, since choosing it would add
            // nothing.
            if (TextUtils.isEmpty(text) || (phone.startsWith(text) && !phone.equals(text))) {
                historyDisplayList.add(phone);
            }
        }
        // The full list is saved on every call, so additions and deletions made to historyList are
        // stored here.
        UserProfile.putString(getActivity(), HISTORY_KEY, TextUtils.join(",", historyList));
        if (historyAdapter != null) {
            // The adapter is null until onCreateView has run.
            historyAdapter.notifyDataSetChanged();
        }
    }

    final void refreshHistoryAdapter() {
        historyAdapter.notifyDataSetChanged();
        if (historyDisplayList.isEmpty()) {
            // A list that ends up empty is hidden.
            historyListView.setVisibility(View.GONE);
        }
    }

    /** The China Mobile SSO sends the code (verification-code mode of TokenClient). */
    final void requestSmsCode() {
        // Each request creates a new TokenClient and stores it in the field, which always holds
        // the most recent one.
        tokenClient = new TokenClient(getActivity());
        // The raw phone text is sent; the number pattern only limits this through the button's
        // enabled state.
        tokenClient.getSmsCode(SSO_APP_ID, SSO_APP_KEY, phoneEdit.getText().toString(), "1", new TokenCompleteListener(this));
    }

    /** The ZTE variant asks the portal itself for the code. */
    final void requestZteSmsCode() {
        SMSCodeReq req = new SMSCodeReq(phoneEdit.getText().toString(), "1");
        // Uses the portal address from SDKMgr, not the IMP address used for the password reset.
        new SDKUserMgr().querySMSCode(SDKMgr.getServerAddress(), req, new SmsCodeReturnListener(this));
    }

    final void handleRequestSuccess() {
        ToastHelper.getInstance().show(R.string.login_code_sent);
        authCodeEdit.requestFocus();
    }

    final void handleRequestFailed() {
        // cancel never calls onFinish by itself, so it is called by hand to restore the button
        // text and re-enable it immediately.
        countDownTimer.cancel();
        countDownTimer.onFinish();
        ToastHelper.getInstance().show(R.string.login_code_send_failed);
    }

    /** Phone + SMS code: the SSO gives a token for them (authnType 3), which handleLoginResult exchanges. */
    final void loginBySmsCode() {
        showLoading();
        tokenClient = new TokenClient(getActivity());
        // The caller must set phoneNumber and authCode first; this method does not read the input
        // fields.
        tokenClient.getAccessTokenByCondition(SSO_APP_ID, SSO_APP_KEY, 3, phoneNumber, authCode, new TokenResultListener(this));
    }

    /** Phone + its password (the same two fields): the SSO's password mode (authnType 1, PasswordAuth) gives the token. */
    final void loginBySsoPassword() {
        phoneNumber = phoneEdit.getText().toString();
        // In this mode the code field is used as the password field.
        password = authCodeEdit.getText().toString();
        showLoading();
        tokenClient = new TokenClient(getActivity());
        tokenClient.getAccessTokenByCondition(SSO_APP_ID, SSO_APP_KEY, 1, phoneNumber, password, new LoginTokenAltListener(this));
    }

    final void loginByZteSmsCode() {
        showLoading();
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("phonenumber", phoneNumber);
        request.setParam("smscode", authCode);
        // The cookie carries the portal login session id, so this SMS login is made within that
        // session.
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.startRequest(SDKMgr.getServerAddress() + "/iptvepg/datasource/smscodelogin.jsp",
                "POST", new HttpLoginReturnListener(this));
    }

    /** Called with an authorization code from a third-party sign-in: the portal gives its account. */
    final void loginWithAuthCode(String code) {
        // The authorization code replaces any SMS code already stored in authCode.
        authCode = code;
        phoneNumber = phoneEdit.getText().toString();
        showLoading();
        new LoginInfoQuery().queryLoginInfo(phoneNumber, authCode, new LoginInfoReturnListener(this));
    }

    public void login(String account, String pwd) {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active or available network, the loading view is hidden and nothing is sent, so
        // loginPending keeps its previous value.
        if (info == null || !info.isAvailable()) {
            dismissLoading();
            ToastHelper.getInstance().show(R.string.server_connect_fail);
            return;
        }
        showLoading();
        // Set before the call so that a result posted straight away is not dropped.
        loginPending = true;
        LoginManager.getInstance().login(account, pwd);
    }

    final void showLoading() {
        // handler is null after onDestroy, so late callbacks show nothing.
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    final void dismissLoading() {
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

    /** One-tap login: asks the SSO service for the SIM cards, then for a token of the CMCC one. */
    final void startQuickLogin() {
        // Loading is shown before the SIM query. onSimCheckFailed, or a failed token exchange in
        // handleLoginResult, hides it again.
        showLoading();
        tokenClient = new TokenClient(getActivity());
        tokenClient.getSimInfo(SSO_APP_ID, SSO_APP_KEY, new SimInfoListener(this));
    }

    final void requestTokenBySimId(int simId) {
        // Reuses the TokenClient created by startQuickLogin, so it can only run after that call.
        tokenClient.getAccessTokenBySimId(SSO_APP_ID, SSO_APP_KEY, simId, new LoginTokenListener(this));
    }

    /** No CMCC SIM: the phone + SMS code login stays. */
    final void onSimCheckFailed() {
        // Hides loading and moves focus to the phone field so the user can switch to the SMS
        // route.
        dismissLoading();
        ToastHelper.getInstance().show(R.string.login_no_cmcc_sim);
        phoneEdit.requestFocus();
    }

    /** The SSO token is exchanged by the portal for the account's credentials. */
    final void handleLoginResult(JSONObject json) {
        // A resultCode other than 102000, or an empty token, ends the attempt; a missing
        // resultCode reads as -1 and also fails.
        if (json.optInt("resultCode", -1) != 102000 || TextUtils.isEmpty(json.optString("token"))) {
            dismissLoading();
            ToastHelper.getInstance().show(R.string.login_faild_for_sdk);
            return;
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("token", json.optString("token"));
        // passid is sent as received, or as an empty string if the reply lacks it.
        request.setParam("passid", json.optString("passid"));
        request.startRequest(SDKMgr.getServerAddress() + "/iptvepg/datasource/ssotokenlogin.jsp",
                "POST", new HttpLoginReturnListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent event) {
        if (!loginPending) {
            return;
        }
        loginPending = false;
        if ("0".equals(event.getResultCode())) {
            String phone = phoneEdit.getText().toString();
            // A new number goes to the front of the list. A number already in the list keeps its
            // place, so there are no duplicates.
            if (!TextUtils.isEmpty(phone) && !historyList.contains(phone)) {
                historyList.add(0, phone);
            }
            // Empty text shows every number again and saves the updated history.
            filterHistory("");
            EventBus.getDefault().post(new LoginStateEvent());
            // Only an initial login inside HostActivity ends with the success dialog; its button
            // handler then takes over, and the delayed close is skipped.
            if (getActivity() instanceof HostActivity && getArguments() != null
                    && getArguments().getBoolean("IsInitLogin", false)) {
                dismissLoading();
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setMessage(StringResolver.getString(R.string.login_success));
                dialog.setPositiveButton(R.string.common_ok, new MainActivityDialogClickListener(this, dialog));
                dialog.show();
                return;
            }
            if (handler != null) {
                // The page closes 300 ms later through PostLoginRunnable, unless onDestroy has
                // already set the handler to null.
                handler.postDelayed(new PostLoginRunnable(this), 300L);
            }
        } else {
            dismissLoading();
            ToastHelper.getInstance().show(StringResolver.getString(R.string.login_failed)
                    + "(" + event.getResultCode() + ")");
        }
    }

    final void closeFragment() {
        // A fragment that is no longer attached has nothing to close.
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).goBack();
        } else if (getActivity() instanceof LoginActivity || getActivity() instanceof HostActivity) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    /** Locks the get-code button for 60 s after a code was asked for. */
    class SmsCountDownTimer extends CountDownTimer {
        SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick, so a text change that re-enabled the button is undone
            // within a second.
            getCodeButton.setEnabled(false);
            getCodeButton.setText(String.format(StringResolver.getString(R.string.count_down_clock_tip),
                    millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            getCodeButton.setText(StringResolver.getString(R.string.login_get_validatecode));
            // At the end the button follows the current number; for example, it stays disabled if
            // the field was cleared in the meantime.
            getCodeButton.setEnabled(phoneEdit.getText().toString().matches("1\\d{10}"));
        }
    }
}
