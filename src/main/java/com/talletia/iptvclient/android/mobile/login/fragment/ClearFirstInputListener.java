/*
 * Click handler that empties the password field of RegisterNewAccountFirstFragment by setting its
 * text to the empty string.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

// 第一个输入框清除按钮点击事件
class ClearFirstInputListener implements View.OnClickListener {
    final RegisterNewAccountFirstFragment owner;

    ClearFirstInputListener(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        this.owner.passwordEdit.setText("");
    }
}
