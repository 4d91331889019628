/*
 * Logs a debug line under the tag "PlayerFragment" when a payment finishes, then hands the result
 * code to the fragment's handlePayResult. The error message is ignored.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

// 支付逻辑
class PayLogCallback implements PayManager.PayListener
{
    final SinglePlayerFragment singlePlayerFragment;

    PayLogCallback(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onPayResult(int result, String errorMessage)
    {
        LogEx.d("PlayerFragment", "payCallback");
        singlePlayerFragment.handlePayResult(result);
    }
}
