/*
 * Click handler that empties the account field of RegisterNewAccountFirstFragment; setText also
 * notifies any TextWatcher attached to that field.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

// 第二个输入框清除按钮点击事件
class ClearSecondInputListener implements View.OnClickListener {
    final RegisterNewAccountFirstFragment owner;

    ClearSecondInputListener(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        this.owner.accountEdit.setText("");
    }
}
