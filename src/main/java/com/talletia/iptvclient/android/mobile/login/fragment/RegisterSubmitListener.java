/*
 * Submits the first registration form. A click is accepted at most once per 500 ms. The account,
 * password and confirm-password checks must then pass and the agreement box must be ticked. If so,
 * the keyboard is hidden and registration goes one of two ways, chosen by the
 * Innovative_Service_Flag config value: FaceUtil's auth request when the value equals "2",
 * otherwise OTT user registration at the IMP address.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.UserRegisterReq;
import com.talletia.iptvclient.android.common.util.FaceUtil;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.servicesdk.util.SDKUtil;

// 下一步处理
class RegisterSubmitListener implements View.OnClickListener {
    final RegisterNewAccountFirstFragment owner;

    RegisterSubmitListener(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(final View v) {
        long currentTime = System.currentTimeMillis();
        // 500ms内不能再次响应点击
        if (currentTime - owner.lastClickTime > 500) {
            // The time is recorded before validation, so a form that fails the checks still starts
            // the 500 ms window.
            owner.lastClickTime = currentTime;
            // The checks run left to right and stop at the first false, so the later checks and
            // the checkbox are not consulted after a failure.
            if (owner.checkAccount() && owner.checkPassword() && owner.checkConfirmPassword()
                    && owner.agreeCheckBox.isChecked()) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // 如果本身就是显示的状态就强制关闭键盘
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
                    FaceUtil.getInstance().requestAuthInfo(owner.account, owner.password,
                            new RegisterResultCallback(this));
                } else {
                    SDKUserMgr userMgr = new SDKUserMgr();
                    String url = String.format("http://%s", SDKUtil.getIMPAddress());
                    // The account string fills all three constructor arguments of the request; the
                    // password is set separately.
                    UserRegisterReq req = new UserRegisterReq(owner.account, owner.account, owner.account);
                    req.setPassword(owner.password);
                    // The reply arrives in OttRegisterReturnListener, which logs in on success.
                    userMgr.registerOTTUser(url, req, new OttRegisterReturnListener(this));

                }
            }
        }

    }
}
