/*
 * Dialog showing a configurable forgot-password prompt, an underlined title acting as a link, and
 * an Ok button that closes it. Views are found and filled in onCreate, which the platform runs on
 * the first show(), so the fields stay null until display() or show() is called. Prompt and link
 * text come from UiFrameConfig each time onCreate runs.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * 忘记密码提示弹出框
 */

public class ForgotPasswordDialog extends Dialog {
    private TextView titleView;
    private TextView promptView;
    private Button okButton;
    private Context context = null;
    String linkText;
    private String promptText;

    public ForgotPasswordDialog(Context context) {
        super(context, R.style.commonDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_forget_password_dialog);
        titleView = (TextView) findViewById(R.id.forget_password_dialog_title);
        promptView = (TextView) findViewById(R.id.forgotPasswordPrompt);
        okButton = (Button) findViewById(R.id.btn_ok);
        ViewUtils.adaptView(findViewById(R.id.ll_content));
        ViewUtils.adaptView(findViewById(R.id.comm_dialog_title_parent));
        ViewUtils.adaptView(findViewById(R.id.line));
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(promptView);
        ViewUtils.adaptView(okButton);
        okButton.setText(StringResolver.getString(R.string.common_ok));

        //设置下划线
        titleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The title is the link: its click goes to ForgotPasswordLinkListener, which receives this
        // dialog.
        titleView.setOnClickListener(new ForgotPasswordLinkListener(this));
        okButton.setOnClickListener(new ForgotPasswordOkListener(this));

        promptText = UiFrameConfig.getValue("Forgot_PIN_Password_Prompt");
        linkText = UiFrameConfig.getValue("Forgot_PIN_Password_LINK");
        //如果获取的忘记密码提示文字和忘记密码链接不为空则显示提示信息和链接
        if (promptText != null && linkText != null) {
            titleView.setText(linkText);
            promptView.setText(promptText);
        } else {
            //获取到的数据为空，显示Toast提示信息
            ToastHelper.getInstance().show(StringResolver.getString(R.string.fail_get_url));
            // With either value missing the toast is shown and the link is disabled, so its click
            // listener is not reached; the prompt keeps the layout's text.
            titleView.setEnabled(false);
        }
    }


    /**
     * Public entry point, same as show(), which triggers onCreate the first time.
     */
    public void display() {
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
