/*
 * Verification step of registration. Account data comes in through the fragment arguments. Once
 * the activity exists, the fragment requests an SMS code and starts a 60-second countdown.
 * registerUser hides the keyboard and submits a UserRegisterReq through SDKUserMgr, with replies
 * handled by callback classes that receive this fragment. saveLogin stores credentials in
 * UserProfile and starts a LoginManager login, and the resulting LoginReturnEvent dismisses the
 * dialog and leaves the page. onDestroy cancels the timer and unregisters from EventBus.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.SMSCodeReq;
import com.video.androidsdk.service.bean.UserRegisterReq;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.customview.VerificationCodeView;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import com.talletia.servicesdk.util.SDKUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterVerificationFragment extends SupportFragment
{
    /**
     *返回
     */
    private Button backButton;

    /**
     *title
     */
    private TextView titleText;

    /**
     * 用户输入的验证码
     */
    VerificationCodeView codeView;

    /**
     * Read from the "customername" argument; sent as the second UserRegisterReq constructor
     * argument.
     */
    private String customerName = "";

    /**
     * Read from the "ottuserid" argument; used as the SMS request target and as both the first and
     * third UserRegisterReq arguments.
     */
    String userId = "";

    /**
     * Read from the "password" argument and set on the registration request.
     */
    String password = "";

    String account = "";

    /**
     * Read from the "email" argument and set on the registration request.
     */
    private String email = "";

    /**
     * Created in onCreate; saveLogin writes the logged-in flag, the account and the password into
     * it.
     */
    private UserProfile sessionManager;

    /**
     *倒计时计时器
     */
    CountDownTimer countDownTimer;

    /**
     *重新获取验证码
     */
    TextView getValidateCodeText;

    LinearLayout layout;

    /**
     *时间
     */
    TextView timeText;

    /* 电话号码 */
    TextView mobileText;

    /**
     * Set only by showDialog. onEventMainThread calls dismiss on it, so showDialog must have run
     * before a successful login event arrives.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, all four values keep their empty-string defaults. A missing key makes
        // Bundle.getString return null.
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            userId = bundle.getString("ottuserid");
            customerName = bundle.getString("customername");
            password = bundle.getString("password");
            email = bundle.getString("email");
        }
        EventBus.getDefault().register(this);
        sessionManager = new UserProfile(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_register_verification, null);
        initViews(view);
        bindListeners();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views exist before the SMS request and countdown begin.
        sendSmsCode();
        startCountDown();
    }

    /**
     * <控件初始化>
     *
     * @param view 根布局
     */
    private void initViews(View view)
    {
        TextView top = (TextView) view.findViewById(R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        if (statusBarHeight <= 0)
        {
            // Falls back to 60 pixels when the status bar height is not positive.
            statusBarHeight = 60;
        }
        top.setHeight(statusBarHeight);
        // 返回
        backButton = (Button) view.findViewById(R.id.btn_back);
        // 注册标题
        titleText = (TextView) view.findViewById(R.id.title_txt);
        titleText.setText(getResources().getText(R.string.login_sign_up));

        layout = (LinearLayout) view.findViewById(R.id.layout);
        // 时间
        timeText = (TextView) view.findViewById(R.id.txt_time);

        // 手机号码
        mobileText = (TextView) view.findViewById(R.id.txt_mobile);

        //重新获取验证码
        getValidateCodeText = (TextView) view.findViewById(R.id.txt_get_validate_code);

        //验证码输入框
        codeView = (VerificationCodeView) view.findViewById(R.id.icv);
        codeView.setPasswordMode(false);

        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(layout);
		ViewUtils.adaptView(timeText);
		ViewUtils.adaptView(mobileText);
        ViewUtils.adaptView(codeView);
        ViewUtils.adaptView(getValidateCodeText);
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.txt_hint));
        ViewUtils.adaptView(view.findViewById(R.id.txt_show));
        ViewUtils.adaptView(view.findViewById(R.id.txt_t));
    }

    /**
     * <绑定监听器>
     */
    private void bindListeners()
    {
        //返回
        backButton.setOnClickListener(new VerificationBackListener(this));

        // 重新获取CODE
        getValidateCodeText.setOnClickListener(new VerificationResendListener(this));

        // 验证码输入框
        codeView.setInputCompleteListener(new VerificationCodeInputListener(this));
    }

    /**
     * 发送SMS CODE
     *
     */
    final void sendSmsCode()
    {
        SMSCodeReq req = new SMSCodeReq(userId, "2");

        SDKUserMgr sdkUserMgr = new SDKUserMgr();

        String IMPUrl = "http://" + SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_IP") + ":"
                + SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_Port");
        sdkUserMgr.querySMSCode(IMPUrl, req, new VerificationSmsCodeCallback(this));
    }

    /**
     * 开始计时
     */
    final void startCountDown()
    {
        // The null check stops a second timer from starting while one exists. The timer runs 60000
        // ms with a tick about every 1000 ms, roughly 60 ticks. onDestroy cancels it and sets it
        // back to null.
        if (countDownTimer == null)
        {
            countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
            countDownTimer.start();
        }
    }

    /**
     * <隐藏软键盘并注册用户>
     */
    final void registerUser()
    {
        InputMethodManager inputMethodManager =
                (InputMethodManager) codeView.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden from the code view's edit text only when the input method manager
        // reports itself active.
        if (inputMethodManager.isActive())
        {
            inputMethodManager.hideSoftInputFromWindow(codeView.getEditText().getApplicationWindowToken(), 0);
        }

        SDKUserMgr sdkUserMgr = new SDKUserMgr();

        String url = String.format("http://%s", SDKUtil.getIMPAddress());
        UserRegisterReq req = new UserRegisterReq(userId, customerName, userId);
        req.setPassword(password);
        req.setEmail(email);

        // The registration result is handled by RegisterUserCallback.
        sdkUserMgr.registerOTTUser(url, req, new RegisterUserCallback(this));
    }

    /**
     * <显示dialog>
     */
    final void showDialog()
    {
        // Each call builds a new Dialog and replaces the field, so only the latest dialog is
        // dismissed later.
        dialog = new Dialog(activity, R.style.dialogstyle);

        dialog.setContentView(R.layout.dialog_register_login);
        dialog.show();
    }

    /**
     * 保存用户信息并登录
     *
     * @param user     用户名
     * @param password 密码
     */
    void saveLogin(String user, String password)
    {
        // An empty user name, as judged by StringUtil.isEmptyString, skips both saving and login;
        // the password is not checked.
        if (!StringUtil.isEmptyString(user))
        {
            sessionManager.setLoggedIn(true);
            sessionManager.setAccount(user);
            sessionManager.setPassword(password);

            LoginManager.getInstance().login(user, password);
        }
    }

    /**
     * 登录返回结果
     *
     * @param event 登录结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent event)
    {

        // A result code other than "0" leaves the dialog and page as they are.
        if (!event.getResultCode().equals("0"))
        {

            return;
        }

        if (LoginManager.isLoggedIn())
        {
            // Depends on showDialog having created the dialog before a successful login.
            dialog.dismiss();

            if (getActivity() instanceof MainActivity)
            {
                pop();
            }
            else if (getActivity() instanceof HostActivity)
            {
                getActivity().finish();
            }
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // MainActivity pops the fragment and HostActivity finishes; true is returned in every
        // case, so the back press is always consumed.
        if (getActivity() instanceof MainActivity)
        {
            pop();
        }
        else if (getActivity() instanceof HostActivity)
        {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Cancelling stops further ticks after destruction, and clearing the field lets
        // startCountDown create a fresh timer.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

}
