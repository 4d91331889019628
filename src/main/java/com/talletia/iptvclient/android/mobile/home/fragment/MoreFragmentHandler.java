/*
 * Android Handler that redraws the more fragment's list when it receives message 0. The matcher
 * runnables send this message from executor threads after they change the shared lists.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Handler;
import android.os.Message;

class MoreFragmentHandler extends Handler
{
  final HomeTrendingNowMoreFragment owner;

  MoreFragmentHandler(HomeTrendingNowMoreFragment owner)
  {
    this.owner = owner;
  }
  
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // Other message codes are ignored, and nothing is redrawn until the adapter exists.
    if ((msg.what == 0) && (this.owner.adapter != null)) {
      this.owner.adapter.notifyDataSetChanged();
    }
  }
}
