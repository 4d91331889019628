/*
 * Forwards a payment result code from PayManager to handlePayResult on the fragment. The error
 * message text is not used.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayResultCallback implements PayManager.PayListener
{
    final SinglePlayerFragment singlePlayerFragment;

    PayResultCallback(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onPayResult(int result, String errorMessage)
    {
        singlePlayerFragment.handlePayResult(result);
    }
}
