package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * The change password page of the account screen: as the single-user one, and the error tip
 * goes away as soon as a field is focused again.
 */
public class ChangePwdFragment extends SingleUserChangePwdFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PwdFocusChangeListener listener = new PwdFocusChangeListener(this);
        oldPwdEdit.setOnFocusChangeListener(listener);
        newPwdEdit.setOnFocusChangeListener(listener);
        confirmPwdEdit.setOnFocusChangeListener(listener);
    }

    final void onPasswordFocused() {
        tipText.setVisibility(View.GONE);
    }
}
