/*
 * Opens the customer feedback web page when that row of HelpFeedBackFragment is tapped, unless the
 * tap falls inside the shared two-second repeat window.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.view.View;

/**
 * 客户反馈点击事件
 */
class CustomerFeedbackClickListener implements View.OnClickListener {
    /**
     * 外部fragment
     */
    final HelpFeedBackFragment owner;

    /**
     * 创建实例对象
     */
    CustomerFeedbackClickListener(HelpFeedBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.isRepeatedClick()) {
            String fragmentString = "CustomerFragment";
            owner.openWebFragment(fragmentString);
        }

    }
}
