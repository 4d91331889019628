/*
 * Forwards a click on the popup's album entry to the CoverSelectListener set on the
 * CoverSelectPopup, and does nothing when none is set; the popup stays open.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.cover;

import android.view.View;

class CoverSelectAlbumListener implements View.OnClickListener
{
    final CoverSelectPopup popup;
    CoverSelectAlbumListener(CoverSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v)
    {
        if (popup.listener != null)
        {
            popup.listener.onPickFromAlbum();
        }
    }
}
