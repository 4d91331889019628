package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

/**
 * Submits the edited nickname; checkNickname refuses empty, unchanged or invalid names.
 */
class SubmitClickListener implements View.OnClickListener {
    final AccountPersonDetailInfoFragment fragment;

    SubmitClickListener(AccountPersonDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nickname = fragment.nicknameInput.getText().toString().trim();
        fragment.checkNickname();
    }
}
