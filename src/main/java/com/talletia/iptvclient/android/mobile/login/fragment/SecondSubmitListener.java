/*
 * Submits the second registration step. When the fragment reports that a code has been entered and
 * a phone number is present, it hides the keyboard and registers an OTT user at the IMP address.
 * The phone number fills all three request identifiers alongside the stored password, and
 * SecondRegisterCallback handles the reply.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.UserRegisterReq;
import com.talletia.servicesdk.util.SDKUtil;

// 下一步处理
class SecondSubmitListener implements View.OnClickListener {
    final RegisterNewAccountSecondFragment owner;

    SecondSubmitListener(RegisterNewAccountSecondFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(final View view) {
        // Nothing happens, not even hiding the keyboard, when no code has been entered or the
        // phone number is null or empty.
        if (owner.isCodeEntered()) {

            if (owner.phoneNum != null && owner.phoneNum.length() > 0) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // 如果本身就是显示的状态就强制关闭键盘
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                
                
                SDKUserMgr userMgr = new SDKUserMgr();
                String url = String.format("http://%s", SDKUtil.getIMPAddress());
                UserRegisterReq req = new UserRegisterReq(owner.phoneNum, owner.phoneNum, owner.phoneNum);
                req.setPassword(owner.password);
                userMgr.registerOTTUser(url, req, new SecondRegisterCallback(this));
            }

        }
    }
}
