/*
 * Shows a screen for entering a new numeric password twice, with masked input and a confirm button
 * that starts disabled. onCreateView builds and labels the views. onActivityCreated then attaches
 * same-package listener classes that each receive this fragment: one on the button area, one on
 * the back button, a text watcher on each field, and one on the confirm button. exitPage closes
 * the screen in a way that depends on which activity hosts it.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：创建新密码 password
 * 
 */
public class ProfileManagerCreatPasswordFragment extends SupportFragment
{
    private TextView titleView;
    private ImageView backButton;
    /**
     * Package-private, like the other non-private fields, so same-package classes such as the
     * listeners built in bindListeners can read them.
     */
    ProfileNicknameEdittext passwordEdit;
    ProfileNicknameEdittext confirmEdit;
    Button confirmButton;
    private LinearLayout buttonLayout;
    TextView hintView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.profile_creatpassword, container, false);
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        TextView top = (TextView) view.findViewById(android.support.design.R.id.top);
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        // Status bar spacer; it is 60 pixels when the reported height is not positive.
        top.setHeight(statusHeight > 0 ? statusHeight : 60);
        titleView = view.findViewById(R.id.txt_profile_title);
        titleView.setText(R.string.common_password);
        backButton = view.findViewById(R.id.img_profile_back);
        passwordEdit = view.findViewById(R.id.profile_creatpwd_password);
        passwordEdit.setHint(StringResolver.getString(R.string.profile_cp_newhint));
        confirmEdit = view.findViewById(R.id.profile_creatpwd_confirm);
        confirmEdit.setHint(StringResolver.getString(R.string.profile_cp_confirmhint));
        confirmButton = view.findViewById(R.id.profile_creatpwd_btn);
        confirmButton.setText(StringResolver.getString(R.string.common_confirm));
        TextView creatpwd = (TextView) view.findViewById(R.id.textView3);
        creatpwd.setText(StringResolver.getString(R.string.common_confirm_password));
        // The same local variable is reused for a second label.
        creatpwd = (TextView) view.findViewById(R.id.txt_before);
        creatpwd.setText(StringResolver.getString(R.string.common_new_password));
        buttonLayout = (LinearLayout) view.findViewById(R.id.profile_createpwd_ll);
        // Both fields take a numeric keyboard and share one PasswordTransformationMethod instance,
        // so the digits are shown masked.
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        confirmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        TransformationMethod method = PasswordTransformationMethod.getInstance();
        passwordEdit.setTransformationMethod(method);
        confirmEdit.setTransformationMethod(method);
        hintView = (TextView) view.findViewById(R.id.password_hint);
        hintView.setText(StringResolver.getString(R.string.profile_empty_password_always_hint));
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(passwordEdit);
        ViewUtils.adaptView(confirmEdit);
        ViewUtils.adaptView(confirmButton);
        ViewUtils.adaptView(buttonLayout);
        ViewUtils.adaptView(hintView);
        // The button starts disabled, and this class itself never enables it.
        confirmButton.setEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
    }

    private void bindListeners()
    {
        // Clicks on the button area go to CreatePwdHideKeyboardListener, and clicks on the back
        // button go to CreatePwdSubmitListener.
        buttonLayout.setOnClickListener(new CreatePwdHideKeyboardListener(this));
        backButton.setOnClickListener(new CreatePwdSubmitListener(this));
        passwordEdit.addTextChangedListener(new PwdEmptyHintWatcher(this));
        confirmEdit.addTextChangedListener(new PwdResetWatcher(this));
        confirmButton.setOnClickListener(new PwdConfirmClickListener(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    final void exitPage()
    {
        // Inside MainActivity the fragment is popped off its stack, and inside HostActivity the
        // whole activity finishes; in any other activity nothing happens.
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
