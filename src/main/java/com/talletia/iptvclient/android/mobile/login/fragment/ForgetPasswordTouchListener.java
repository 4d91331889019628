/*
 * Touch handler that logs each touch under the fragment's tag. When a press lands on any view
 * other than the account field, compared by view id, it hides the soft keyboard.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.video.androidsdk.log.LogEx;

class ForgetPasswordTouchListener implements View.OnTouchListener
{
    final ForgetPasswordFragment fragment;

    ForgetPasswordTouchListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        LogEx.d(fragment.tag, "onTouch");
        // 按下账号输入框以外的控件时隐藏软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.accountEdit.getId() != view.getId()) {
            fragment.hideSoftInput();
        }
        // Returning false keeps the event unconsumed, so the touched view still processes it.
        return false;
    }
}
