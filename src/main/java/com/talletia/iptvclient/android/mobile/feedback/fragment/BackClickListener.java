/*
 * Pops the top entry of the help fragment's FragmentManager back stack when the back button is
 * tapped; web pages opened by openWebFragment are added to that same back stack.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 帮助与反馈返回事件
 */
class BackClickListener implements View.OnClickListener {
    /**
     * 帮助与反馈Fragment
     */
    final HelpFeedBackFragment owner;

    /**
     * 创建实例对象
     */
    BackClickListener(HelpFeedBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        FragmentManager manager = owner.getFragmentManager();
        manager.popBackStack();
    }
}
