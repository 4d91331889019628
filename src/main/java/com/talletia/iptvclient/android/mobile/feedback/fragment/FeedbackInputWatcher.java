/*
 * Keeps the submit button's enabled state and background in step with the feedback message field:
 * the button is enabled once the field holds any character and disabled again when the field is
 * emptied.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import skin.loader.base.core.manager.ThemeManager;

import com.ahmobile.android.tvclient.R;

/**
 * 意见反馈主内容输入框监听器
 */
class FeedbackInputWatcher implements TextWatcher {
    /**
     * 意见反馈Fragment对象
     */
    final HelpFeedBackNewFragment feedbackFragment;

    /**
     * 创建提交意见反馈输入监听器
     *
     * @param feedbackFragment 意见反馈Fragment对象feedbackFragment
     */
    FeedbackInputWatcher(HelpFeedBackNewFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length counts whitespace, so a single space enables the button even though
        // CommitClickListener trims it and still asks for feedback.
        if (editable.length() > 0) {
            feedbackFragment.commitButton.setEnabled(true);
            feedbackFragment.commitButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.feedback_commit_nomal));
            // Registers the same drawable under the background attribute through
            // registerThemeAttr, so the registered theme resource matches the one just applied.
            feedbackFragment.activity.registerThemeAttr(feedbackFragment.commitButton, "background", R.drawable.feedback_commit_nomal);
        } else {
            feedbackFragment.commitButton.setEnabled(false);
            feedbackFragment.commitButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.feedback_commit_unnomal));
            feedbackFragment.activity.registerThemeAttr(feedbackFragment.commitButton, "background", R.drawable.feedback_commit_unnomal);
        }
    }
}
