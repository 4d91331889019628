/*
 * Login screen that takes an account and password, keeps a remember-account choice in UserProfile
 * and starts the login through LoginManager. After onCreateView builds the views,
 * onActivityCreated registers the fragment on the default EventBus, binds the click and text
 * listeners and restores the saved account. A LoginResultEvent carries credentials into login(). A
 * LoginReturnEvent then either opens profile selection once or shows a failure toast. AdInfo and
 * AccountEvent events close the host activity unless it is MainActivity. A broadcast receiver for
 * "onlineMax" stays registered from onCreate to onDestroy.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.account.AccountEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginResultEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.function.receiver.MaxOnlineTerminalLogingTipReceiver;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragmentEurope extends SupportFragment {
    
    private LinearLayout loginLayout; //登录布局
    private LinearLayout loginButtonLayout; //登录布局
    private LinearLayout scanLayout; //扫码布局
    private ImageView backButton; // 返回按钮
    EditText passwordInput; // 密码输入框
    Button nextButton; // 下一步按钮
    EditText accountInput; // 账号输入框
    CheckBox rememberCheckBox;//勾选框
    /**
     * Stays 0 until credentials arrive. It is 1 while an attempt started by a LoginResultEvent
     * waits for its answer and 2 after a failure toast. Each new LoginResultEvent sets it back to
     * 1, so each attempt shows the toast at most once.
     */
    int loginState; // 用户第一次登陆后的状态
    /**
     * Set to "1" when credentials are submitted and back to "0" after the first successful account
     * result navigates, so a repeated success event does not open profile selection again. It is
     * null before any login, which TextUtils.equals treats as not "1".
     */
    String pendingRedirect;
    UserProfile loginPrefs = null;

    // 表示登陆时的类别
    private String loginSource;
    private MaxOnlineTerminalLogingTipReceiver maxOnlineReceiver;
    /**
     * 登陆管理类
     */
    private LoginManager loginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. A missing "second" key gives "", which handleBack
        // treats like any source other than "second".
        loginSource = getArguments().getString("second", "");
        loginState = 0;
        maxOnlineReceiver = new MaxOnlineTerminalLogingTipReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("onlineMax");
        // Registered on the activity here and unregistered in onDestroy. The two calls must stay
        // paired, or the receiver is left registered or an unregistered one is removed.
        getActivity().registerReceiver(maxOnlineReceiver, intentFilter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(
                R.layout.profile_manager_login, container, false);
        // This must run before onActivityCreated, because restoreRememberState reads the
        // loginPrefs created here; Android calls onCreateView first.
        initManagers();
        initViews(contentView);
        return contentView;
    }

    private void initManagers() {
        loginPrefs = new UserProfile(activity);
        loginManager = LoginManager.getInstance();
    }
    private void initViews(View contentView) {
        backButton = (ImageView) contentView.findViewById(R.id.profile_manager_tv_back);
        nextButton = (Button) contentView.findViewById(R.id.profile_manager_btn_next);
        nextButton.setText(StringResolver.getString(R.string.common_login_capital_big));
        accountInput = (EditText) contentView.findViewById(R.id.profile_manager_et_account);
        accountInput.setHint(StringResolver.getString(R.string.common_account_name));
        passwordInput = (EditText) contentView.findViewById(R.id.profile_manager_et_pwd);
        passwordInput.setHint(StringResolver.getString(R.string.common_enter_password));
        loginLayout = (LinearLayout)contentView.findViewById(R.id.profile_login_ll);
        loginButtonLayout = (LinearLayout)contentView.findViewById(R.id.profile_login_imgbtn);
        rememberCheckBox = (CheckBox) contentView.findViewById(R.id.profile_manager_cb);
        //扫码登录
        scanLayout = (LinearLayout) contentView.findViewById(R.id.ll_scan);
        TextView view = (TextView) contentView.findViewById(R.id.profile_checkbox_pwd_a);
        view.setText(StringResolver.getString(R.string.profile_login_rememberaccount)); 
        TextView accountTextView = (TextView) contentView.findViewById(R.id.profile_login_account);
        accountTextView.setText(StringResolver.getString(R.string.common_account));
        TextView pwdTextView = (TextView) contentView.findViewById(R.id.profile_login_pwd);
        pwdTextView.setText(StringResolver.getString(R.string.common_password));
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.profile_login_ll_top);
        TextView tvScanTheCode = (TextView) contentView.findViewById(R.id.tv_scan_the_login);
        tvScanTheCode.setText(StringResolver.getString(R.string.scan_the_login_code));
        ViewUtils.adaptView(linearLayout);
        ViewUtils.adaptView(pwdTextView);
        ViewUtils.adaptView(accountTextView);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(nextButton);
        ViewUtils.adaptView(accountInput);
        ViewUtils.adaptView(passwordInput);
        ViewUtils.adaptView(loginLayout);
        ViewUtils.adaptView(loginButtonLayout);
        ViewUtils.adaptView(rememberCheckBox);
        ViewUtils.adaptView(scanLayout);
        // "1".equals keeps a null property from throwing. Any value but "1", including a missing
        // one, hides the scan entry.
        if("1".equals(ConfigMgr.readPropertie("isOpenLoginScan"))){
        	// 在配置的isOpenLoginScan属性中设置是否开启扫码功能
        	scanLayout.setVisibility(View.VISIBLE);
		}else{
			scanLayout.setVisibility(View.GONE);
		}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens after the views exist, so the handlers can touch rememberCheckBox;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        bindListeners();
        restoreRememberState();
    }

    private void bindListeners() {
        loginLayout.setOnClickListener(new LoginEuropeClickListener(this));
        scanLayout.setOnClickListener(new LoginEuropeScanClickListener(this));
        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        backButton.setOnClickListener(new LoginEuropeBackClickListener(this));
        nextButton.setOnClickListener(new LoginEuropeNextClickListener(this));
    }


    /**
     *登录 用API
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginResultEvent event) {
        if (event != null) {
            account = event.getAccount();
            password = event.getPassword();
            pendingRedirect = "1";
            // The box state at submit time decides the stored flag. For example, unchecked stores
            // "0", and the next restoreRememberState then leaves the account field empty.
            boolean isChecked = rememberCheckBox.isChecked();
            // 存储记住账号标志
            if (isChecked) {
                loginPrefs.setRememberFlag("1");
            } else {
                loginPrefs.setRememberFlag("0");
            }
            loginPrefs.setRememberFlag((isChecked) ? "1" : "0");
            // 从第一次登陆还没有返回结果
            loginState = 1;
            login(account, password);
        }
    }

    String account;
    String password;
    final void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the given view's window token; the 0 flags add no
        // extra conditions.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void restoreRememberState() {
        // Remembering is switched on only when no choice has been stored yet.
        if (TextUtils.isEmpty(loginPrefs.getRememberFlag())) {
            loginPrefs.setRememberFlag("1");
        }
        // From here on the flag is never empty. For example, a stored "0" unchecks the box and
        // skips prefilling even when an account name was saved.
        String rememberPassword = loginPrefs.getRememberFlag();// 判断是否记住账号
        // 如果勾选了记住账号，则选中勾选框
        if (rememberPassword.equals("1")) {
            rememberCheckBox.setChecked(true);
        } else {
            rememberCheckBox.setChecked(false);
        }
        userMgr = new SDKUserMgr();
        // The saved account is prefilled only when remembering is on, a name exists and it differs
        // from the configured guest name, so the guest name is never put into the field.
        String name = ConfigMgr.readPropertie("GuestName");
        if (rememberPassword.equals("1") && !TextUtils.isEmpty(loginPrefs.getAccountName())
                && !name.equals(loginPrefs.getAccountName())) {
            accountInput.setText(loginPrefs.getAccountName());
        }
        // Focus goes to the field the user needs next: the account when it is empty, otherwise the
        // password.
        if (TextUtils.isEmpty(accountInput.getText().toString())) {
            accountInput.requestFocus();
        } else {
            passwordInput.requestFocus();
        }
    }


    /**
     * login with account
     *
     * @param account
     * @param password
     */
    public void login(String account, String password) {
        // The network check runs only while the fragment is attached; with getActivity() null it
        // is skipped and the login still starts. A missing or unavailable network stops here with
        // a toast, before the loading indicator is shown.
        if(getActivity()!=null){
            ConnectivityManager cm =(ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        	NetworkInfo ni=cm.getActiveNetworkInfo();
        	if(ni!=null&&ni.isAvailable()){
        		LogEx.d("Login","The network is available.");
        	}else{
        		LogEx.e("Login","The network is not available.");
        		ToastHelper.getInstance().show(R.string.server_connect_fail);
        		return;
        	}
        }
        activity.showLoading();
        loginManager.login(account, password);
        // The logged-in preference is written as soon as the request is handed off, before any
        // LoginReturnEvent reports the result.
        loginPrefs.setLoggedIn(true);
    }

    /**
     * 转到profileselect页面
     *
     */
    private void openProfileSelect() {
        // Starts HostActivity with fragmenttype "profileselect"; used when profiles are disabled,
        // in place of pushing ProfileSeletectFragment.
        Intent intent1 = new Intent(getActivity(), HostActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fragmenttype", "profileselect");
        intent1.putExtras(bundle);
        startActivity(intent1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdInfo adInfo) {
        // Either key closes the host. handleBack posts an AdInfo built with "secondlogin", the
        // same key checked here.
        if (TextUtils.equals(adInfo.getKey(), "login") || TextUtils.equals(adInfo.getKey(), "secondlogin")) {
            finishLoginIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent callBackEvent) {
        // Only code "0" with type "account" counts as success. Any other result, including code
        // "0" with another type, goes to the failure branch below.
        if (TextUtils.equals(callBackEvent.getResultCode(), "0") && TextUtils.equals(callBackEvent.getType(), "account")) {
            if (TextUtils.equals(pendingRedirect, "1")) {
                // With profiles enabled, the selection fragment is pushed onto this fragment
                // stack; otherwise a new HostActivity shows it.
                if (BaseApp.isProfileEnabled(activity)) {
                    ProfileSeletectFragment profileSeletectFragment = new ProfileSeletectFragment();
                    profileSeletectFragment.setArguments(new Bundle());
                    start(profileSeletectFragment);
                } else {
                    openProfileSelect();
                }
                pendingRedirect = "0";
            }
        } else if (loginState == 1) {
            Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
            loginState++;
        }
        // Runs for every result, success or failure, to balance the showLoading call in login().
        activity.hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent accountEvent) {
        if (TextUtils.equals(accountEvent.getType(), "account")) {
            finishLoginIfNeeded();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate and onActivityCreated.
        getActivity().unregisterReceiver(maxOnlineReceiver);
        EventBus.getDefault().unregister(this);
    }



    @Override
    public boolean onBackPressed() {
        handleBack();
        return true;
    }

    final void handleBack() {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            // Resizing for the keyboard is turned off before the keyboard is hidden. A missing
            // window returns early and skips everything below.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        hideSoftInput();
        // When not logged in, the host is closed unless it is MainActivity. When logged in from a
        // second login, an AdInfo with key "secondlogin" is posted for the AdInfo handler above.
        // Otherwise the login is cancelled through LoginManager.
        if (!LoginManager.isLoggedIn()) {
            finishLoginIfNeeded();
            return;
        }
        if (TextUtils.equals(loginSource, "second")) {
            EventBus.getDefault().post(new AdInfo("secondlogin", "back"));
        } else {
            loginManager.cancelLogin();
        }
    }

    private SDKUserMgr userMgr;
    private void finishLoginIfNeeded() {
        // The host is finished only when it is not MainActivity, so a login screen shown inside
        // the main activity stays open.
        if (!(getActivity() instanceof MainActivity) && getActivity() != null) {
            getActivity().finish();
        }
    }
}
