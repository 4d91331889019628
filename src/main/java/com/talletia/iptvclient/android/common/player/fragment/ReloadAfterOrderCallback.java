/*
 * When the payment order popup reports a cancel, calls the fragment's reloadPlay. That is the only
 * action taken on cancel.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentOrderPopup;

class ReloadAfterOrderCallback implements PaymentOrderPopup.CancelListener
{
    final SinglePlayerFragment singlePlayerFragment;

    ReloadAfterOrderCallback(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onCancel()
    {
        singlePlayerFragment.reloadPlay();
    }
}
