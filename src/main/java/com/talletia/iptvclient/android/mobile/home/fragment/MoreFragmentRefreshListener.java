package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh callback from the RefreshLayout. Loading is left to the owner's loadDataIfIdle.
 */
class MoreFragmentRefreshListener
  implements com.scwang.smartrefresh.layout.b.c
{
  final HomeTrendingNowMoreFragment owner;

  MoreFragmentRefreshListener(HomeTrendingNowMoreFragment paramHomeTrendingNowMoreFragment)
  {
    this.owner = paramHomeTrendingNowMoreFragment;
  }
  
  public void a_(RefreshLayout paramRefreshLayout)
  {
    this.owner.loadDataIfIdle();
  }
}
