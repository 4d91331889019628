/*
 * Opens the FAQ web page in a MobileWebFragment when the FAQ row is tapped, unless the tap falls
 * inside the shared two-second repeat window.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.view.View;

/**
 * 问答功能实现
 */
class FaqClickListener implements View.OnClickListener {
    /**
     * 外部fragment
     */
    final HelpFeedBackFragment owner;

    /**
     * 创建实例对象
     */
    FaqClickListener(HelpFeedBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.isRepeatedClick()) {
            String fragmentString = "FAQFragment";
            owner.openWebFragment(fragmentString);
        }

    }
}
