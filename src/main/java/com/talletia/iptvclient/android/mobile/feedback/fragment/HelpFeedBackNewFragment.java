/*
 * Feedback form screen with a message field, an optional phone or email field and a submit button
 * that starts disabled. onCreateView binds the views and attaches CommitClickListener,
 * FeedbackBackClickListener and the two input watchers, which read the package-visible fields
 * directly. CommitClickListener calls the email and phone checks and, on success, resetForm.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import skin.loader.base.core.manager.ThemeManager;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.regex.Pattern;

/**
 * 帮助与反馈
 */
public class HelpFeedBackNewFragment extends SupportFragment {
    /**
     * 返回按钮
     */
    private Button backButton;

    /**
     * 主标题
     */
    private TextView titleText;

    /**
     * Package-visible so the listeners and watchers in this package can read the text and change
     * the button.
     */
    EditText messageEdit;
    EditText phoneEdit;
    Button commitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching it; views are bound and listeners attached
        // before the view is returned.
        View contentView = inflater.inflate(R.layout.help_feedback_fragment_new, container, false);
        bindViews(contentView);

        bindListeners();

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        TextView layout = (TextView) view.findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Sizes the top spacer to the status bar height, falling back to 60 when the reported
        // height is zero or negative.
        layout.setHeight(statusBarHeight <= 0 ? 60 : statusBarHeight);

        backButton = (Button) view.findViewById(R.id.btn_back);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        backButton.setVisibility(View.VISIBLE);

        titleText.setText(activity.getString(R.string.help_feedbook));

        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));

        messageEdit = (EditText) view.findViewById(R.id.msg_edittext);
        phoneEdit = (EditText) view.findViewById(R.id.phone_edit);
        commitButton = (Button) view.findViewById(R.id.btn_commit);
        commitButton.setText(StringResolver.getString(R.string.feedback_submit));
        // Stays disabled until FeedbackInputWatcher sees text in the message field.
        commitButton.setEnabled(false);

        ViewUtils.adaptView(messageEdit);
        ViewUtils.adaptView(phoneEdit);
        ViewUtils.adaptView(commitButton);
        ViewUtils.adaptView(view.findViewById(R.id.ll_container));

        ImageView headerBottomLine = (ImageView) view.findViewById(R.id.header_bottom_line);
        ViewUtils.adaptView(headerBottomLine);
        // On tablets, the header bottom line gets an extra adjustment through DensityUtils.
        if (BaseApp.isTablet(activity)) {
            DensityUtils.adjustLineView(headerBottomLine, activity);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        backButton.setOnClickListener(new FeedbackBackClickListener(this));
        commitButton.setOnClickListener(new CommitClickListener(this));
        // 输入框监听
        phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
        messageEdit.addTextChangedListener(new FeedbackInputWatcher(this));

    }

    /**
     * 重置表单项
     */
    final void resetForm() {
        // Shows the question_feedback toast, then clears both fields; clearing the message also
        // triggers FeedbackInputWatcher, and the button is disabled and re-themed here as well.
        ToastHelper.getInstance().show(StringResolver.getString(R.string.question_feedback));
        messageEdit.setText("");
        phoneEdit.setText("");
        commitButton.setEnabled(false);
        commitButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.feedback_commit_unnomal));
        activity.registerThemeAttr(commitButton, "background", R.drawable.feedback_commit_unnomal);
    }

    public boolean isValidEmail(String email) {
        // Allows surrounding whitespace, a local part of word characters with optional dot or
        // hyphen segments, and a domain ending in a dot and letters; for example, a.b@x-y.com
        // matches but a@b does not.
        Pattern pattern = Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
        return pattern.matcher(email).matches();
    }

    public boolean isValidPhone(String phone) {
        // Matches the whole string only when it is 1 followed by exactly ten digits, eleven in
        // total: 13800000000 matches, while a leading + or a twelfth digit does not.
        Pattern pattern = Pattern.compile("1[0-9]{10}");
        return pattern.matcher(phone).matches();
    }

    @Override
    public boolean onBackPressed() {
        // Hides the soft keyboard as FeedbackBackClickListener does, then returns false, so this
        // fragment does not claim the back press as handled.
        hideSoftInput();
        return false;
    }
}
