/*
 * Watches an edit text on the SMS login screen and keeps the login button in step with it. Any
 * non-empty text makes the button clickable with the pressed drawable; empty text makes it
 * unclickable with the disabled drawable. Only afterTextChanged does any work, and the other two
 * callbacks are empty.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

class LoginTextWatcher implements TextWatcher
{
    final LoginSMSFragment fragment;

    LoginTextWatcher(LoginSMSFragment smsFragment)
    {
        fragment = smsFragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // In each branch the drawable is applied now through ThemeManager and registered with the
        // activity as the button's background. Both calls use the same resource, so they must be
        // changed together.
        if (editable.toString().length() > 0)
        {
            fragment.loginButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.login_btn_press));
            fragment.getSupportActivity().registerThemeAttr(fragment.loginButton, "background", R.drawable.login_btn_press);
            fragment.loginButton.setClickable(true);
        } else
        {
            fragment.loginButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.login_btn_disable));
            fragment.getSupportActivity().registerThemeAttr(fragment.loginButton, "background", R.drawable.login_btn_disable);
            fragment.loginButton.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
