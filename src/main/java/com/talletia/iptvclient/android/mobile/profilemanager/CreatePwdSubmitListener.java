/*
 * Click handler on the password-creation fragment that closes the keyboard and leaves the page. It
 * then posts an AdInfo event keyed "empty_pwd_newrole" on the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class CreatePwdSubmitListener implements View.OnClickListener{
    final ProfileManagerCreatPasswordFragment fragment;

    CreatePwdSubmitListener(ProfileManagerCreatPasswordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputManager = (InputMethodManager)this.fragment.activity.getSystemService("input_method");
        IBinder windowToken = view.getWindowToken();
        inputManager.hideSoftInputFromWindow(windowToken, 0);
        this.fragment.exitPage();
        // The value is left empty, so subscribers can only go by the key. The "pwd" event from
        // PwdConfirmClickListener is different: it carries the typed password.
        EventBus.getDefault().post(new AdInfo("empty_pwd_newrole", ""));
    }
}
