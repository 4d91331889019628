/*
 * Passes the result code of a PayManager payment to the fragment's handlePayResult and drops the
 * error message, doing nothing else.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayManagerCallback implements PayManager.PayListener
{
    final SinglePlayerFragment singlePlayerFragment;

    PayManagerCallback(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onPayResult(int result, String errorMessage)
    {
        singlePlayerFragment.handlePayResult(result);
    }
}
