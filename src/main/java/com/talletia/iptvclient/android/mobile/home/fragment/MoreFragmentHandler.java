package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handles messages sent by the matchers, on this handler's thread.
 */
class MoreFragmentHandler extends Handler
{
  final HomeTrendingNowMoreFragment owner;

  MoreFragmentHandler(HomeTrendingNowMoreFragment paramHomeTrendingNowMoreFragment)
  {
    this.owner = paramHomeTrendingNowMoreFragment;
  }
  
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // Only message 0 is acted on, and only once adapter is set.
    if ((paramMessage.what == 0) && (this.owner.adapter != null)) {
      this.owner.adapter.notifyDataSetChanged();
    }
  }
}
