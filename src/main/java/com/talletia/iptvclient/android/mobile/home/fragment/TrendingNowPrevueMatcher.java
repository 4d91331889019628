/*
 * Runnable run on the home fragment's executor. It merges current-programme data from prevueItems
 * into the matching entries of tvItems, then sends message 0 to the fragment's handler so the list
 * is redrawn there.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.common.prevue.PrevueItem;

class TrendingNowPrevueMatcher implements Runnable
{
  final HomeTrendingNowFragment owner;

  TrendingNowPrevueMatcher(HomeTrendingNowFragment fragment)
  {
    this.owner = fragment;
  }
  
  public void run()
  {
    // If either list has not been created yet, it returns without merging or sending the refresh
    // message.
    if ((this.owner.prevueItems == null) || (this.owner.tvItems == null)) {
      return;
    }
    // copy the current prevue of the matching channel onto each programme
    for (int i = 0; i < this.owner.tvItems.size(); i++)
    {
      for (PrevueItem prevue : this.owner.prevueItems)
      {
        // Matching compares the prevue's channel code with the item's content type. The first
        // match is applied, and unmatched items are left unchanged.
        if (!TextUtils.equals(prevue.getChannelCode(), this.owner.tvItems.get(i).getContentType())) {
          continue;
        }
        this.owner.tvItems.get(i).setPrevueCode(prevue.getBeginTime());
        this.owner.tvItems.get(i).setPrevueName(prevue.getEndTime());
        this.owner.tvItems.get(i).setEndTime(prevue.getPrevueName());
        this.owner.tvItems.get(i).setBeginTime(prevue.getPrevueCode());
        break;
      }
    }
    LogEx.d("HomeTrendingNowFragment", "PrenvueInfoMatch complied to refresh");
    this.owner.handler.sendEmptyMessage(0);
  }
}
