package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.ProgramInfo;
import com.talletia.iptvclient.common.prevue.PrevueItem;

/**
 * Copies prevue data onto each programItems entry whose content type equals a prevue's channel
 * code, then posts message 0.
 */
class TrendingNowPrevueMatcher implements Runnable
{
  final HomeTrendingNowFragment owner;

  TrendingNowPrevueMatcher(HomeTrendingNowFragment paramHomeTrendingNowFragment)
  {
    this.owner = paramHomeTrendingNowFragment;
  }
  
  public void run()
  {
    // Both lists must exist. Otherwise nothing is matched and no refresh message is sent.
    if ((this.owner.prevueItems == null) || (this.owner.tvItems == null)) {
      return;
    }
    // copy the current prevue of the matching channel onto each programme
    for (int i = 0; i < this.owner.tvItems.size(); i++)
    {
      for (PrevueItem localServiceCurrentPlay : this.owner.prevueItems)
      {
        if (!TextUtils.equals(localServiceCurrentPlay.getChannelCode(), this.owner.tvItems.get(i).getContentType())) {
          continue;
        }
        this.owner.tvItems.get(i).setPrevueCode(localServiceCurrentPlay.getBeginTime());
        this.owner.tvItems.get(i).setPrevueName(localServiceCurrentPlay.getEndTime());
        this.owner.tvItems.get(i).setEndTime(localServiceCurrentPlay.getPrevueName());
        this.owner.tvItems.get(i).setBeginTime(localServiceCurrentPlay.getPrevueCode());
        // Only the first prevue with a matching channel is used for each programme.
        break;
      }
    }
    LogEx.d("HomeTrendingNowFragment", "PrenvueInfoMatch complied to refresh");
    this.owner.handler.sendEmptyMessage(0);
  }
}
