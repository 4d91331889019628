/*
 * Opens the version update page through openVersionUpdate with the name AboutFragmentHD, skipping
 * taps that come within two seconds of the last accepted tap on any row.
 */
package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.view.View;

/**
 * 当前软件版本点击事件
 */
class AboutHdClickListener implements View.OnClickListener {
    /**
     * 外部fragment
     */
    final HelpFeedBackFragment owner;

    /**
     * 创建实例对象
     */
    AboutHdClickListener(HelpFeedBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.isRepeatedClick()) {
            String fragmentString = "AboutFragmentHD";
            owner.openVersionUpdate(fragmentString);
        }
    }
}
