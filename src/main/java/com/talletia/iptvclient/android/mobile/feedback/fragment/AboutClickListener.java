/*
 * Opens the About web page in a MobileWebFragment when the About row of HelpFeedBackFragment is
 * tapped, unless the tap falls inside the shared two-second repeat window.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.view.View;

/**
 * 关于点击事件实现
 */
class AboutClickListener implements View.OnClickListener {
    /**
     * 外部fragment
     */
    final HelpFeedBackFragment owner;

    /**
     * 创建实例对象
     */
    AboutClickListener(HelpFeedBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.isRepeatedClick()) {
            String fragmentString = "AboutFragment";
            owner.openWebFragment(fragmentString);
        }

    }
}
