/*
 * Second registration step: the fragment shows the phone number passed in from the previous step
 * inside a highlighted tip, asks the server for an SMS code at once, and runs a 60-second
 * countdown that locks the resend button. Lifecycle order matters here: onAttach stores the
 * activity before onCreate builds the profile from it, and initViews runs in onCreateView before
 * onActivityCreated calls initData, which reads those views. Listener and callback objects get
 * this fragment and use its package-visible members. Typing a code drives updateSubmitState, and
 * finishWithAccount saves the credentials and restarts at Splashscreen.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.SMSCodeReq;
import com.talletia.iptvclient.android.common.Splashscreen;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ActivityStack;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * 
 * 注册页面第二级步骤fragment
 *
 */
public class RegisterNewAccountSecondFragment extends Fragment
{
    private String TAG = "RegisterNewAccountSecondFragment";

    /**
     * Set in onAttach and used later by onCreate, updateSubmitState and the countdown timer to
     * reach resources.
     */
    private Activity activity;

    private RelativeLayout titleLayout;

    private Button backButton;

    private TextView titleText;

    private LinearLayout validatePhoneLayout;

    private RelativeLayout infoLayout;

    private TextView tipInfoText;

    private RelativeLayout codeLayout;

    private Button requestButton;

    private EditText codeEditText;

    private ImageView clearImage;

    private RelativeLayout buttonLayout;

    private Button submitButton;

    /**
     * Shows the code error text preset in initViews; hideError sets it to GONE.
     */
    TextView checkResultText;

    private UserProfile userProfile;

    /**
     * The trimmed code text, cached by updateSubmitState and read by isCodeEntered.
     */
    private String validateCode;

    /**
     * Read from the "PhoneNum" fragment argument in initData, and used for the tip, the SMS
     * request and the submit check.
     */
    String phoneNum;

    /**
     * Read from the "Password" fragment argument in initData.
     */
    String password;

    /**
     * Created and started in initData, and cancelled in onDestroy.
     */
    CodeCountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having already run, so activity is set at this point.
        userProfile = new UserProfile(activity);
        LogEx.d(TAG, "onCreate mActivity=" + activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.regist_new_account_second_fragment,
                null);
        initViews(v);
        return v;
    }

    @Override
    public void onDestroy()
    {
        // 注销
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initViews(View v)
    {
        titleLayout = (RelativeLayout) v.findViewById(R.id.title_rlayout);
        backButton = (Button) v.findViewById(R.id.btn_back);
        titleText = (TextView) v.findViewById(R.id.title_txt);
        validatePhoneLayout = (LinearLayout) v
                .findViewById(R.id.ll_validate_phonenum);
        infoLayout = (RelativeLayout) v.findViewById(R.id.ll_info);
        tipInfoText = (TextView) v.findViewById(R.id.txt_tip_info_1);
        // Sets the raw template first; initData later replaces it with the formatted, highlighted
        // version.
        tipInfoText.setText(StringResolver
                .getString(R.string.validate_phonenum_sm_info_1));
        codeLayout = (RelativeLayout) v.findViewById(R.id.ll_validate_code);
        requestButton = (Button) v.findViewById(R.id.button_request);
        requestButton
                .setText(StringResolver.getString(R.string.login_get_validatecode));
        codeEditText = (EditText) v.findViewById(R.id.edt_validate_code);
        codeEditText.setHint(StringResolver
                .getString(R.string.login_input_validatecode));
        clearImage = (ImageView) v.findViewById(R.id.img_validatecode_clear);
        buttonLayout = (RelativeLayout) v.findViewById(R.id.ll_button);
        submitButton = (Button) v.findViewById(R.id.btnOk);
        submitButton
                .setText(StringResolver.getString(R.string.common_submit));
        checkResultText = (TextView) v
                .findViewById(R.id.txt_check_validatecode_result);

        ViewUtils.adaptView(validatePhoneLayout);
        ViewUtils.adaptView(infoLayout);
        ViewUtils.adaptView(checkResultText);
        ViewUtils.adaptView(tipInfoText);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(codeLayout);
        ViewUtils.adaptView(buttonLayout);
        ViewUtils.adaptView(v.findViewById(R.id.txt_newpassword));
        ViewUtils.adaptView(v.findViewById(R.id.txt_confirm_newpassword));
        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(requestButton);
        ViewUtils.adaptView(codeEditText);
        ViewUtils.adaptView(clearImage);
        ViewUtils.adaptView(submitButton);
        titleText.setText(StringResolver
                .getString(R.string.login_validate_phonenumber));
        // Only the text is set here; whether the error is shown is controlled through its
        // visibility.
        checkResultText
                .setText(StringResolver.getString(R.string.validatecode_error));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // initData needs both the views from initViews and the fragment arguments, and
        // bindListeners runs after it so that the listeners see the fields it fills.
        initData();
        bindListeners();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
        LogEx.d(TAG, "onAttach activity=" + activity);
    }

    /**
     * Stores the account and password and marks the user logged in only when the account is
     * non-empty. In every case it sets the login status to 0, starts Splashscreen and finishes the
     * host activity.
     */
    final void finishWithAccount(String account, String password)
    {
        if (!StringUtil.isEmptyString(account))
        {
            userProfile.setLoggedIn(true);
            userProfile.setAccount(account);
            userProfile.setPassword(password);
        }
        ActivityStack.getInstance().setLoginStatus(0);
        Intent mainIntent = new Intent(activity, Splashscreen.class);
        startActivity(mainIntent);
        activity.finish();
    }

    private void initData()
    {
        // The countdown lasts 60 seconds and ticks every 200 ms, so the label is refreshed several
        // times for each displayed second.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 200);
        // 提交按钮设为不可用
        submitButton.setClickable(false);
        submitButton.setBackground(getResources().getDrawable(
                R.drawable.account_btn_disable));
        submitButton.setTextColor(getResources()
                .getColor(R.color.text_grey_new4));

        phoneNum = getArguments().getString("PhoneNum");
        password = getArguments().getString("Password");
        String info = String
                .format(StringResolver
                        .getString(R.string.validate_phonenum_sm_info_1),
                        "+86-" + phoneNum);
        // The colour span covers the prefix plus the number. For example, if "+86-" starts at
        // index 10 and the number has 11 digits, end = 10 + 4 + 11 = 25.
        int start = info.indexOf("+86-");
        int end = 0;
        if (phoneNum != null)
        {
            end = start + "+86-".length() + phoneNum.length();
        }
        SpannableStringBuilder style = new SpannableStringBuilder(info);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffea5f00);
        style.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipInfoText.setText(style);
        // The countdown starts together with the first SMS request, so resending is locked right
        // away.
        countDownTimer.start();
        SMSCodeReq req = new SMSCodeReq(phoneNum, "2");
        SDKUserMgr sdkUserMgr = new SDKUserMgr();
        String serverAdress = "http://"
                + SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_IP")
                + ":"
                + SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_Port");
        // The reply goes to SecondSmsCodeCallback, which holds this fragment.
        sdkUserMgr.querySMSCode(serverAdress, req, new SecondSmsCodeCallback(
                this));
    }

    private void bindListeners()
    {
        // Each listener is given this fragment so it can reach its fields and helper methods.
        backButton.setOnClickListener(new CancelCountdownListener(this));
        requestButton.setOnClickListener(new ResendSmsCodeListener(this));
        codeEditText.addTextChangedListener(new CodeTextWatcher(this));
        submitButton.setOnClickListener(new SecondSubmitListener(this));
    }

    /**
     * Enables submit only when the trimmed code and phoneNum are both non-empty, so input made
     * only of spaces keeps it disabled. Otherwise it applies the disabled colour and background.
     */
    protected void updateSubmitState()
    {
        validateCode = codeEditText.getText().toString().trim();
        if (!StringUtil.isEmptyString(validateCode)
                && !StringUtil.isEmptyString(phoneNum))
        {
            submitButton.setEnabled(true);
            submitButton.setTextColor(activity.getResources().getColor(
                    com.talletia.libstbsdk.R.color.white));
            submitButton.setBackground(activity.getResources().getDrawable(
                    R.drawable.account_btn_normal));
        }
        else
        {
            submitButton.setEnabled(false);
            submitButton.setTextColor(activity.getResources().getColor(
                    R.color.text_grey_new4));
            submitButton.setBackground(activity.getResources().getDrawable(
                    R.drawable.account_btn_disable));
        }
    }

    final void hideError()
    {
        checkResultText.setVisibility(View.GONE);
    }

    /**
     * Reads the value cached by the last updateSubmitState call, not the live text, and is false
     * before the first call.
     */
    final boolean isCodeEntered()
    {
        return validateCode != null && validateCode.length() > 0;
    }

    /**
     * An inner, non-static class, so its callbacks can update requestButton and use the fragment's
     * activity.
     */
    class CodeCountDownTimer extends CountDownTimer
    {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            // When the countdown ends, the request button's label, clickability and normal colours
            // are restored, so the user can ask for a new code.
            requestButton.setText(StringResolver
                    .getString(R.string.login_get_validatecode)); // 验证码
            requestButton.setClickable(true);
            requestButton.setBackground(activity.getResources().getDrawable(
                    R.drawable.account_btn_normal));
            requestButton.setTextColor(activity.getResources().getColor(
                    com.talletia.libstbsdk.R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // The button is made unclickable again on every tick, so it stays locked for the whole
            // countdown.
            requestButton.setClickable(false);
            String info = String.format(
                    StringResolver.getString(R.string.count_down_clock_tip),
                    millisUntilFinished / 1000);
            requestButton.setText(info);
            requestButton.setBackground(activity.getResources().getDrawable(
                    R.drawable.account_btn_disable));
            requestButton.setTextColor(activity.getResources().getColor(
                    R.color.text_grey_new1));
        }
    }
}
