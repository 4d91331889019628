/*
 * Click handler for the top back button of the first registration fragment: it hides the soft
 * keyboard when the input method is active, then pops the fragment back stack.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// 顶部返回按钮点击事件
class RegisterBackListener implements View.OnClickListener {
    final RegisterNewAccountFirstFragment owner;

    RegisterBackListener(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // 如果本身就是显示的状态就强制关闭键盘
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

        this.owner.getFragmentManager().popBackStack();
    }
}
