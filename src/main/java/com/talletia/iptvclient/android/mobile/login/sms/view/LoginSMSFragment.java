/*
 * Runs SMS-code login on screen. The user types a number, and SendCodeClickListener sends it
 * through the presenter while the send button moves through IdleState, SendingState and
 * ResendState as a countdown runs. When the SMS login reply succeeds, onLoginSuccess decrypts its
 * message and passes the number and the decrypted text to LoginManager, and the final result
 * returns as a LoginReturnEvent over EventBus. Order matters: onAttach stores the activity,
 * onCreate builds the presenter and registers with EventBus, onCreateView wires the views and the
 * dialog, onActivityCreated enters IdleState, and onDestroy dismisses the dialog and unregisters.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.AES;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.CommonDialog;
import com.talletia.iptvclient.android.common.config.ErrorCodeMapper;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.AesUtil;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.activity.LoginActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.login.sms.SmsContract;
import com.talletia.iptvclient.android.mobile.login.sms.presenter.SmsPresenterImpl;
import com.talletia.iptvclient.android.mobile.login.sms.request.SmsApiImpl;
import com.talletia.iptvclient.android.mobile.login.sms.request.model.LoginResponse;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信验证码登录
 *
 * @Description: 验证码登录
 *
 */
public class LoginSMSFragment extends SupportFragment implements SmsContract.SmsView<LoginResponse>
{
    private static final String TAG = LoginSMSFragment.class.getName();

    /**
     * Built in onCreate with a new SmsApiImpl and this fragment as the view; click handlers in
     * this package call it directly.
     */
    SmsContract.SmsPresenter presenter;

    @Override
    public void onLoginSuccess(LoginResponse response)
    {
        // The message holds Base64 of AES-encrypted text; getMessage turns a missing field into an
        // empty string before decoding.
        byte[] decodeBytes = Base64.decode(response.getMessage(), Base64.DEFAULT);

        String decodeKey = AES.getEncryptKey("communitykey");

        byte[] identifyBytes = null;
        try
        {
            // Same key that SmsApiImpl uses to encrypt auth tokens, read as ASCII bytes.
            identifyBytes = decodeKey.getBytes("ASCII");

            String identifyCode = AesUtil.decrypt(decodeBytes, identifyBytes);
            // The decrypted text becomes the password for the main login, paired with phoneNumber
            // as captured at the last send-code request.
            startLogin(phoneNumber, identifyCode);
        } catch (UnsupportedEncodingException e)
        {
            // Only an encoding failure is caught here, and it skips the login without any message
            // or progress dialog.
            e.printStackTrace();
        }

    }

    @Override
    public void showToast(String message)
    {
        // All three message kinds show as the same toast; the presenter decides which kind each
        // reply becomes.
        ToastHelper.getInstance().show(message);
    }

    @Override
    public void showError(String message)
    {
        ToastHelper.getInstance().show(message);
    }

    @Override
    public void showNotice(String message)
    {
        ToastHelper.getInstance().show(message);
    }

    /**
     * Each state posts a runnable to sendCodeButton, so the UI change runs on the main thread even
     * when execute is called from the countdown thread.
     */
    interface StateAction
    {
        void execute();
    }

    /**
     * Set from the "IsInitLogin" argument; when true, every successful login result is handled,
     * including one for the guest account.
     */
    private boolean initLogin = false;
    private boolean fromShowDialog = false;
    /**
     * Created in initDialogAndConfig, shown by startLogin, hidden on each LoginReturnEvent and
     * dismissed in onDestroy.
     */
    private ProgressDialog progressDialog;

    private UserProfile userInfo;
    private LoginManager loginManager;
    /**
     * Guest credentials from ConfigMgr; guestName lets onEventMainThread skip success events for
     * the guest account.
     */
    private String guestName;
    private String guestPassword;
    Activity activity;
    Context context;
    /**
     * Shared with this package's listeners and tick runnables, which reach it through the
     * fragment.
     */
    Button sendCodeButton;
    EditText phoneEditText;
    /**
     * Captured when a code is requested and reused by onLoginSuccess, so editing the field
     * afterwards does not change the login number.
     */
    String phoneNumber;
    EditText codeEditText;
    String smsCode;
    Button loginButton;
    /**
     * Current send-button state, written on the UI thread by clicks and on the countdown thread
     * when the countdown ends.
     */
    StateAction state;

    private ImageView backImageView;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // Both fields hold the same activity; initDialogAndConfig needs context, so onAttach must
        // run before onCreateView.
        context = activity;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null)
        {
            initLogin = bundle.getBoolean("IsInitLogin", false);
            fromShowDialog = bundle.getBoolean("isFromShowDialog", false);
        }

        // Created before any view exists, so the click handlers set up later find a presenter in
        // place.
        presenter = new SmsPresenterImpl(this, new SmsApiImpl());
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // 加载布局文件，设置监听器，其他初始化操作
        View view = inflater.inflate(R.layout.fragment_login_sms_layout, container, false);

        sendCodeButton = (Button) view.findViewById(R.id.fragment_login_sms_layout_code_send_btn);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

        phoneEditText = (EditText) view.findViewById(R.id.fragment_login_sms_layout_number_et);
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher(this);
        phoneEditText.addTextChangedListener(phoneTextWatcher);

        codeEditText = (EditText) view.findViewById(R.id.fragment_login_sms_layout_code_et);
        LoginTextWatcher loginTextWatcher = new LoginTextWatcher(this);
        codeEditText.addTextChangedListener(loginTextWatcher);

        loginButton = (Button) view.findViewById(R.id.fragment_login_sms_layout_login_btn);
        ViewUtils.adaptView(loginButton);
        loginButton.setText(StringResolver.getString(R.string.common_login_capital_big));
        SubmitClickListener SubmitClickListener = new SubmitClickListener(this);
        loginButton.setOnClickListener(SubmitClickListener);

        backImageView = (ImageView) view.findViewById(R.id.fragment_login_sms_layout_back_imageview);
        backImageView.setOnClickListener(new BackClickListener(this));
        // Builds the progress dialog from context, so the dialog is ready before any login can
        // start.
        initDialogAndConfig();
        TextView topView = (TextView) view.findViewById(R.id.login_sms_top_status);
        // With an immersive status bar, a spacer takes the status bar height, or 60 when
        // StatusBarUtil reports 0 or less, and a title bar with its own back button replaces
        // backImageView, which becomes invisible but still takes up layout space.
        if (BaseApp.isImmersiveStatusBar(activity))
        {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight();
            topView.setHeight(statusBarHeight > 0 ? statusBarHeight : 60);
            TextView titleText = (TextView) view.findViewById(R.id.login_sms_txt_title);
            titleText.setText(StringResolver.getString(R.string.common_login_capital_big));
            ViewUtils.adaptView(titleText);
            View titleBar = view.findViewById(R.id.login_sms_title_ll);
            ViewUtils.adaptView(titleBar);

            Button backBtn = (Button) view.findViewById(R.id.login_sms_btn_back);
            ViewUtils.adaptView(backBtn);
            backBtn.setOnClickListener(new BackClickListener(this));

            backImageView.setVisibility(View.INVISIBLE);
        } else
        {
            // Without an immersive status bar the spacer collapses to zero height.
            topView.setHeight(0);
        }
        return view;
    }

    private void initDialogAndConfig()
    {

        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.common_login_capital_big));
        progressDialog.setMessage(context.getResources().getString(R.string.play_activity_play_load_data));
        progressDialog.setIcon(0);
        // Back or cancel closes the dialog, but a touch outside does not.
        progressDialog.setCancelable(true);
        userInfo = new UserProfile(context);
        loginManager = LoginManager.getInstance();
        // Syncs the stored login flag with LoginManager each time the view is created.
        userInfo.setLoggedIn(LoginManager.isLoggedIn());

        guestName = ConfigMgr.readPropertie("GuestName");
        guestPassword = ConfigMgr.readPropertie("GuestPassword");
    }

    @Override
    public boolean onBackPressed()
    {
        EventBus.getDefault().post(new PlayerControlEvent("play"));
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        //初始事件
        state = new IdleState();
        // The button starts in IdleState; this runs after onCreateView, when sendCodeButton
        // already exists.
        state.execute();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        // dismiss, unlike hide, releases the dialog window along with the fragment.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    public void startLogin(String userName, String pwd)
    {
        // When no activity is attached, the network check is skipped and the login goes ahead.
        if (activity != null)
        {
            ConnectivityManager conMan = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netinfo = conMan.getActiveNetworkInfo();
            // With no active or available network the method stops here with a toast, before the
            // progress dialog is shown.
            if ((netinfo == null) || (!netinfo.isAvailable()))
            {
                LogEx.e("Login", "The network is not available.");
                ToastHelper.getInstance().show(R.string.server_connect_fail);
                return;
            } else
            {
                LogEx.d("Login", "The network is available.");
            }
        }
        progressDialog.show();
        // Nothing is returned; the result arrives later as a LoginReturnEvent handled by
        // onEventMainThread.
        loginManager.login(userName, pwd);
    }

    // 登录回调的EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent event)
    {
        // Runs on the main thread through ThreadMode.MAIN for every LoginReturnEvent posted to the
        // default bus.
        LogEx.d(TAG, "recv LoginReturnEvent event");
        if (progressDialog != null)
        {
            // hide keeps the dialog so the next startLogin can show it again.
            progressDialog.hide();
        }

        if (event.getResultCode().equals("0"))
        {
            // Outside the initial login, a success whose stored account name equals guestName is
            // ignored, so neither the hint nor the delayed play event follows.
            if (initLogin || !guestName.equals(userInfo.getAccountName()))
            {
                LogEx.d(TAG, "my login return user ");
                handleLoginSuccess();
            }

        } else if (("").equals(event.getResultCode()))
        {
            String failedString = ErrorCodeMapper.getErrorMessage(StringResolver.getString(R.string.login_password_error),
                    Integer.parseInt(event.getResultCode()));
            ToastHelper.getInstance().show(failedString);
        } else if (("").equals(event.getResultCode()))
        {
            String failedString = ErrorCodeMapper.getErrorMessage(StringResolver.getString(R.string.no_such_account),
                    Integer.parseInt(event.getResultCode()));
            ToastHelper.getInstance().show(failedString);
        } else
        {
            // Any other code goes through ErrorCodeMapper with the generic login-failed text;
            // Integer.parseInt expects a numeric code.
            String failedString = ErrorCodeMapper.getErrorMessage(StringResolver.getString(R.string.login_failed),
                    Integer.parseInt(event.getResultCode()));
            ToastHelper.getInstance().show(failedString);
        }
    }

    /**
     * 处理登录返回成功
     */
    private void handleLoginSuccess()
    {
        // Marks the user as logged in before the hint or the return to playback.
        userInfo.setLoggedIn(true);
        showFirstLoginHint();
    }

    /**
     * 首次登陆弹出提示框
     */
    protected void showFirstLoginHint()
    {
        // The hint appears only when the UiFrameConfig flag equals "0"; a missing flag takes the
        // else path.
        if (UiFrameConfig.getValue("isFirstLoginFlag") != null && UiFrameConfig.getValue("isFirstLoginFlag").equals("0"))
        {
            CommonDialog mDialog = new CommonDialog(activity);
            mDialog.setTitle("");
            String loginInfo = activity.getResources().getString(R.string.first_login_hint);
            StringBuilder replaceStr = new StringBuilder(UiFrameConfig.getValue("UserID"));
            // Masks characters 3 to 6 of UserID, e.g. "abcdefghijk" becomes "abc****hijk"; an ID
            // shorter than 3 characters makes replace throw.
            replaceStr.replace(3, 7, "****");
            loginInfo = String.format(loginInfo, replaceStr, (UiFrameConfig.getValue("transactionToken")));
            mDialog.setMessage(loginInfo);
            ReturnHomeDialogListener returnHomeDialogListener = new ReturnHomeDialogListener(this, mDialog);
            mDialog.setPositiveButton(R.string.common_ok, returnHomeDialogListener);
            mDialog.show();

        } else
        {
            PostPlayEventRunnable skipHomeRunnable = new PostPlayEventRunnable(this);

            // Without the hint, PostPlayEventRunnable runs one second later on the UI thread
            // through backImageView.
            backImageView.postDelayed(skipHomeRunnable, 1000L);
        }

    }

    /** Sends a code to the number typed. */
    final void requestVerifyCode()
    {
        // Same capture and request as SendCodeClickListener, but without the state change or the
        // countdown.
        phoneNumber = phoneEditText.getText().toString();
        presenter.sendCode(phoneNumber);
    }

    final void finishLoginActivity()
    {
        if (getActivity() != null)
        {
            // Finishes only a hosting LoginActivity; any other host activity stays open.
            if (getActivity() instanceof LoginActivity)
            {
                getActivity().finish();
            }
        }
    }

    class IdleState implements StateAction
    {
        /**
         * Gives code that holds this state object a path back to the fragment.
         */
        final LoginSMSFragment fragment = LoginSMSFragment.this;


        @Override
        public void execute()
        {
            // Posted rather than run directly, so it runs on the UI thread after any button work
            // already queued.
            sendCodeButton.post(new DisableCodeButtonRunnable(this));
        }
    }

    class SendingState implements StateAction
    {
        final LoginSMSFragment fragment = LoginSMSFragment.this;

        @Override
        public void execute()
        {
            // Entered on a send-code click; the countdown thread later replaces this state with
            // ResendState.
            sendCodeButton.post(new CountdownRunnable(this));
        }
    }

    class ResendState implements StateAction
    {
        final LoginSMSFragment fragment = LoginSMSFragment.this;

        @Override
        public void execute()
        {
            // Entered when the 60-second countdown ends.
            sendCodeButton.post(new EnableCodeButtonRunnable(this));
        }
    }

}
