/*
 * Click handler of the PIN page's submit button; each tap runs ChangeOrderPwdFragment.submit,
 * which validates the input and sends the request.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

class ChangePinSubmitListener implements View.OnClickListener {
    final ChangeOrderPwdFragment fragment;

    ChangePinSubmitListener(ChangeOrderPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
