/*
 * Password-entry dialog with an optional title, a masked password field, a tips line, a
 * forgot-password link and up to two buttons, built on the same frame-and-content pattern as
 * CommonDialog. Button backgrounds come from ThemeManager and are registered with a
 * SupportActivity host when there is one. A static field holding the last shown instance keeps a
 * second InputDialog from showing while one is open. Ok clicks go to InputPositiveListener, which
 * leaves the dialog open; Cancel goes to InputNegativeListener, which dismisses it.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

public class InputDialog extends Dialog implements DialogInterface {
    private ImageView line;
    Button positiveButton;
    Button negativeButton;
    private LinearLayout ll_content;
    private LinearLayout titleParent;
    private LinearLayout bottomLayout;
    private TextView titleView;
    private ImageView iconView;
    private LinearLayout contentLayout;
    private Context context;
    /**
     * Set only when the context is a SupportActivity; otherwise null, and show() skips theme
     * registration.
     */
    private SupportActivity activity;
    private EditText passwordInput;
    private TextView tipsView;
    private TextView forgotPasswordView;
    /**
     * 解决多次点击之后弹出多个弹出框问题。
     *
     */
    public static InputDialog current;

    public InputDialog(Context context) {
        super(context, R.style.commonDialogTheme);
        // The base setContentView installs the frame; the overridden version only fills
        // contentLayout, which exists after this call.
        super.setContentView(R.layout.view_common_input_dialog);
        this.context = context;
        if (context instanceof SupportActivity) {
            this.activity = (SupportActivity) context;
        }

        initViews();
    }

    private void initViews() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        line = (ImageView) findViewById(R.id.line);
        titleParent = (LinearLayout) findViewById(R.id.comm_dialog_title_parent);
        bottomLayout = (LinearLayout) findViewById(R.id.comm_dialog_bottom);
        titleView = (TextView) findViewById(R.id.comm_dialog_title);
        iconView = (ImageView) findViewById(R.id.comm_dialog_icon);
        contentLayout = (LinearLayout) findViewById(R.id.comm_dialog_content);
        positiveButton = (Button) findViewById(R.id.comm_dialog_positive_button);
        negativeButton = (Button) findViewById(R.id.comm_dialog_negative_button);
        passwordInput = (EditText) findViewById(R.id.parental_password);
        tipsView = (TextView) findViewById(R.id.txtvew_show_tips);
        forgotPasswordView = (TextView) findViewById(R.id.tv_forgot_pwd);

        ViewUtils.adaptView(titleParent);
        ViewUtils.adaptView(bottomLayout);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(contentLayout);
        ViewUtils.adaptView(positiveButton);
        ViewUtils.adaptView(negativeButton);
        ViewUtils.adaptView(ll_content);
        ViewUtils.adaptView(passwordInput);
        ViewUtils.adaptView(line);
        ViewUtils.adaptView(tipsView);
        ViewUtils.adaptView(forgotPasswordView);
        //默认显示为密文
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        //登录框默认都显示“忘记密码”按钮
        forgotPasswordView.setText(StringResolver.getString(R.string.forgot_pwd));
        // The link is wired for every InputDialog, whoever creates it.
        forgotPasswordView.setOnClickListener(new ForgotPasswordOpenListener(this));
    }


    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
        titleParent.setVisibility(View.VISIBLE);
    }

    /**
     * Both overloads clear contentLayout before adding, so each call replaces earlier content; the
     * inflated root gets no parent layout params.
     */
    @Override
    public void setContentView(int layoutResID) {
        contentLayout.removeAllViewsInLayout();
        contentLayout.addView(LayoutInflater.from(context).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViewsInLayout();
        contentLayout.addView(view);
    }

    public void setPositiveButton(int textId, OnClickListener listener) {
        // Revealing a button also reveals the bottom bar; show() uses these visibilities to pick
        // backgrounds.
        this.bottomLayout.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(textId);
        // Unlike the Cancel wrapper, this one does not dismiss, so the caller's listener decides
        // when the dialog closes.
        positiveButton.setOnClickListener(new InputPositiveListener(this, listener));
    }


    public void setNegativeButton(int textId, OnClickListener listener) {
        this.bottomLayout.setVisibility(View.VISIBLE);

        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(textId);
        negativeButton.setOnClickListener(new InputNegativeListener(this, listener));
    }

    public void setTips(String tips) {
        // The tips line is never hidden again by this class, so later calls only change its text.
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(tips);
    }

    @Override
    public void show() {
        // Returns silently if an InputDialog is already showing. Example: two fast taps build two
        // dialogs; the first shows and becomes current, the second finds current.isShowing() true
        // and is never shown.
        if (current == null || !current.isShowing()) {
            if (positiveButton.getVisibility() == View.VISIBLE && negativeButton.getVisibility() == View.VISIBLE) {
                // Drawables come from ThemeManager; the same resource ids are registered with the
                // host activity under the "background" attribute.
                positiveButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.common_dlg_rightbtn_selector));
                negativeButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.common_dlg_leftbtn_selector));
                if (activity != null) {
                    activity.registerThemeAttr(positiveButton, "background", R.drawable.common_dlg_rightbtn_selector);
                    activity.registerThemeAttr(negativeButton, "background", R.drawable.common_dlg_leftbtn_selector);
                }
            } else if (positiveButton.getVisibility() == View.VISIBLE) {
                positiveButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.common_dlg_fullbtn_selector));
                if (activity != null) {
                    activity.registerThemeAttr(positiveButton, "background", R.drawable.common_dlg_fullbtn_selector);
                }
            } else if (negativeButton.getVisibility() == View.VISIBLE) {
                negativeButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.common_dlg_fullbtn_selector));
                if (activity != null) {
                    activity.registerThemeAttr(negativeButton, "background", R.drawable.common_dlg_fullbtn_selector);
                }
            }

            super.show();
            // Recorded only after super.show(), so the guard sees this dialog as showing until it
            // is dismissed.
            current = this;
        }
    }


    /**
     * Callers read the entered password from this field; the dialog itself never reads its text.
     */
    public EditText getPasswordInput() {
        return passwordInput;
    }
}
