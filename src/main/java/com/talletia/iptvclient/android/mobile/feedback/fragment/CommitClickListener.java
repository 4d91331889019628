/*
 * Checks the feedback form when submit is tapped. The message is required; the contact field is
 * optional, but if filled it must pass the email or the phone check. On success the form is reset
 * and the screen is left, by popping the fragment under MainActivity or by finishing a
 * HostActivity. Under any other activity the screen stays open.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

/**
 * 用于处理提交反馈事件
 */
class CommitClickListener implements View.OnClickListener {
    /**
     * 意见反馈Fragment对象
     */
    final HelpFeedBackNewFragment owner;

    /**
     * 使用意见反馈Fragment对象创建提交反馈事件监听
     */
    CommitClickListener(HelpFeedBackNewFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        // The text is trimmed, so a message of only spaces counts as empty and shows the
        // please-enter-feedback toast.
        if (!TextUtils.isEmpty(owner.messageEdit.getText().toString().trim())) {
            String phoneOrEmailStr = owner.phoneEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(phoneOrEmailStr)) {
                // For example, 12345 fails both checks, so only a toast is shown and the form
                // keeps what was entered.
                if (owner.isValidEmail(phoneOrEmailStr) || owner.isValidPhone(phoneOrEmailStr)) {
                    owner.resetForm();
                    if (owner.getActivity() instanceof MainActivity) {
                        owner.pop();
                    } else if (owner.getActivity() instanceof HostActivity) {
                        owner.getActivity().finish();
                    }
                } else {
                    ToastHelper.getInstance().show(StringResolver.getString(R.string.enter_the_correct_telephone));
                }
            } else {
                owner.resetForm();
                if (owner.getActivity() instanceof MainActivity) {
                    owner.pop();
                } else if (owner.getActivity() instanceof HostActivity) {
                    owner.getActivity().finish();
                }
            }
        } else {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.please_enter_feedback));
        }

    }
}
