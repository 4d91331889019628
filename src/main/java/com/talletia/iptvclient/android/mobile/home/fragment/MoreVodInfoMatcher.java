/*
 * Runnable that copies each matching ProgramDetail's director onto the remark of trendingItems
 * entries, then sends message 0 to the more fragment's handler to trigger a redraw. An item
 * matches a detail when the detail's program code equals the item's content type.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.ProgramDetail;

class MoreVodInfoMatcher implements Runnable
{
  final HomeTrendingNowMoreFragment owner;

  MoreVodInfoMatcher(HomeTrendingNowMoreFragment fragment)
  {
    this.owner = fragment;
  }
  
  public void run()
  {
    // Until both lists exist it does nothing, not even send the refresh message.
    if ((this.owner.columnItems == null) || (this.owner.trendingItems == null)) {
      return;
    }
    for (int i = 0; i < this.owner.trendingItems.size(); i++)
    {
      for (ProgramDetail detail : this.owner.columnItems)
      {
        // The first matching detail wins, and unmatched items keep their remark.
        if (TextUtils.equals(detail.getProgramCode(), this.owner.trendingItems.get(i).getContentType()))
        {
          this.owner.trendingItems.get(i).setRemark(detail.getDirector());
          break;
        }
      }
    }
    LogEx.d("HomeTrendingNowMoreFragment", "VODInfoMatch complied to refresh");
    this.owner.handler.sendEmptyMessage(0);
  }
}
