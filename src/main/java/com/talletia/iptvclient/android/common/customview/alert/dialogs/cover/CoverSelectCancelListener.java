/*
 * Closes the owning CoverSelectPopup when its cancel entry is clicked, through the popup's dismiss
 * override, which also restores the dimmed activity window.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.cover;

import android.view.View;

class CoverSelectCancelListener implements View.OnClickListener
{
    final CoverSelectPopup popup;
    CoverSelectCancelListener(CoverSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v)
    {
        popup.dismiss();
    }
}
