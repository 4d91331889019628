/*
 * When a phone order reports its result, sends only the integer code on to handlePayResult of the
 * fragment and ignores the accompanying error message.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class PhoneOrderCompleteCallback implements OrderResultCallback
{
    final SinglePlayerFragment singlePlayerFragment;

    PhoneOrderCompleteCallback(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onResult(int result, String errorMessage)
    {
        singlePlayerFragment.handlePayResult(result);
    }
}
