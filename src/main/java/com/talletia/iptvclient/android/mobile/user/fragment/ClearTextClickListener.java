/*
 * Clears the contact input in the change-contact fragment and hides its notice text when the clear
 * control is tapped.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final ChangeContactFragment fragment;

    ClearTextClickListener(ChangeContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.contactEdit.setText("");
        fragment.noticeText.setVisibility(View.GONE);
    }

}
