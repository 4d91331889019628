/*
 * Runnable run on the more fragment's executor. It merges current-programme data from contentItems
 * into the matching entries of trendingItems, then sends message 0 to the fragment's handler so
 * the list is redrawn on the handler's thread.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.common.prevue.PrevueItem;

class MoreTrendingNowPrevueMatcher implements Runnable
{
  final HomeTrendingNowMoreFragment owner;

  MoreTrendingNowPrevueMatcher(HomeTrendingNowMoreFragment fragment)
  {
    this.owner = fragment;
  }
  
  public void run()
  {
    // Both lists must exist. If either is still null, nothing is merged and no refresh message is
    // sent.
    if ((this.owner.contentItems == null) || (this.owner.trendingItems == null)) {
      return;
    }
    // copy the current prevue of the matching channel onto each programme
    for (int i = 0; i < this.owner.trendingItems.size(); i++)
    {
      for (PrevueItem prevue : this.owner.contentItems)
      {
        // An item matches when the prevue's channel code equals the item's content type. Only the
        // first matching prevue is applied, and items with no match keep their fields.
        if (!TextUtils.equals(prevue.getChannelCode(), this.owner.trendingItems.get(i).getContentType())) {
          continue;
        }
        this.owner.trendingItems.get(i).setPrevueCode(prevue.getBeginTime());
        this.owner.trendingItems.get(i).setPrevueName(prevue.getEndTime());
        this.owner.trendingItems.get(i).setEndTime(prevue.getPrevueName());
        this.owner.trendingItems.get(i).setBeginTime(prevue.getPrevueCode());
        break;
      }
    }
    LogEx.d("HomeTrendingNowMoreFragment", "PrenvueInfoMatch complied to refresh");
    this.owner.handler.sendEmptyMessage(0);
  }
}
