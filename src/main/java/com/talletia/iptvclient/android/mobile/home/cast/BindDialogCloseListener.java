/*
 * Closes the bind prompt built by showBindDialog, leaving the popup menu itself open; assumes
 * bindDialog is already set.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.view.View;

class BindDialogCloseListener implements View.OnClickListener {

    final MenuPopupWindow owner;

    BindDialogCloseListener(MenuPopupWindow menu){
        this.owner = menu;
    }

    @Override
    public void onClick(View v) {
        owner.bindDialog.dismiss();
    }
}
