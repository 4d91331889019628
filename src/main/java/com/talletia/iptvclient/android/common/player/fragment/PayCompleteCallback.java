/*
 * After a payment, a result of 0 posts a ChannelSelectEvent with an empty channel code. Every
 * result then reloads the play state with false.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

import org.greenrobot.eventbus.EventBus;

class PayCompleteCallback implements PayManager.PayListener {
   final PlayerFragment fragment;
       PayCompleteCallback(PlayerFragment fragment) {
           this.fragment = fragment;
   }

       @Override
       public void onPayResult(int result, String strMsg) {
           LogEx.d("PlayerFragment", "payCallback");
           // Only 0 counts as success; any other code skips the event but still reloads the play
           // state.
           if (result == 0) {
               EventBus.getDefault().post(new ChannelSelectEvent(""));
           }
           fragment.reloadPlayState(false);
       }
   }
