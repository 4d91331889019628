/*
 * Click handler for the menu's close image; dismissing the popup also unregisters it from the
 * default EventBus.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MenuPopupWindow owner;

    CloseClickListener(MenuPopupWindow menu){
        this.owner = menu;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
