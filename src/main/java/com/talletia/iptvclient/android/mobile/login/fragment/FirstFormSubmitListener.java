/*
 * Click handler whose only action is to ask RegisterNewAccountFirstFragment to refresh its button
 * state through updateButtonState.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

// 第一个表单触摸事件处理
class FirstFormSubmitListener implements View.OnClickListener {
    final RegisterNewAccountFirstFragment owner;

    FirstFormSubmitListener(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    public void onClick(View v) {

        this.owner.updateButtonState();
    }
}
