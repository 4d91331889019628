/*
 * Leaves the feedback screen when its back button is tapped. It hides the soft keyboard, then pops
 * the fragment under MainActivity or finishes a HostActivity, the same exit path
 * CommitClickListener takes after a valid submit.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

/**
 * 用于处理点击返回事件
 */
class FeedbackBackClickListener implements View.OnClickListener {
    /**
     * 意见反馈Fragment
     */
    final HelpFeedBackNewFragment owner;

    /**
     * 用意见反馈Fragment对象创建返回事件监听
     */
    FeedbackBackClickListener(HelpFeedBackNewFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        owner.hideSoftInput();
        if (owner.getActivity() instanceof MainActivity) {
            owner.pop();
        } else if (owner.getActivity() instanceof HostActivity) {
            owner.getActivity().finish();
        }

    }

}
