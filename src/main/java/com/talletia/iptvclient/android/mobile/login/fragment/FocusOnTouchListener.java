/*
 * Touch handler that, on a touch while the fragment's account field is not focusable, makes the
 * field focusable and moves focus to it.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener
{
    final CommonLoginFragment fragment;

    FocusOnTouchListener(CommonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 账号输入框不可获取焦点时，触摸后使其可获取焦点
        if (!fragment.accountEdit.isFocusable()) {
            fragment.accountEdit.setFocusableInTouchMode(true);
            fragment.accountEdit.setFocusable(true);
            if (!fragment.accountEdit.isFocused()) {
                fragment.accountEdit.requestFocus();
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }

}
