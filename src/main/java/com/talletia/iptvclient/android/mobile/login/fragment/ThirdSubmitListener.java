/*
 * Validates the third registration form and opens the verification step. The password, confirm,
 * phone and email checks must all pass, and the first failure stops the rest. The values are then
 * bundled, with the phone number stored as ottuserid. The bundle goes to a
 * RegisterVerificationFragment on tablets, or to a host activity under the "verification" key
 * otherwise.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.BaseApp;

class ThirdSubmitListener implements View.OnClickListener {
    final RegisterNewAccountThirdFragment owner;

    ThirdSubmitListener(RegisterNewAccountThirdFragment activity) {
        this.owner = activity;
    }

    public void onClick(View v) {

        if (this.owner.checkPassword() && this.owner.checkConfirmPassword() && this.owner.checkPhone() && this.owner.checkEmail()) {
            Bundle bundle = new Bundle();
            bundle.putString("ottuserid", this.owner.phoneEdit.getText().toString().trim());
            // Only the user name keeps its surrounding spaces; the other three values are trimmed
            // before they are stored.
            bundle.putString("customername", this.owner.usernameEdit.getText().toString());
            bundle.putString("password", this.owner.passwordEdit.getText().toString().trim());
            bundle.putString("email", this.owner.emailEdit.getText().toString().trim());

            if (BaseApp.isTablet(this.owner.getActivity())) {
                RegisterVerificationFragment registerVerificationFragment = new RegisterVerificationFragment();
                registerVerificationFragment.setArguments(bundle);

                this.owner.start(registerVerificationFragment);
            } else {
                this.owner.startHostActivity(bundle, "verification");
            }
        }
    }
}
