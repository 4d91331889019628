/*
 * Pull-to-refresh listener from the SmartRefreshLayout library. It passes each refresh gesture to
 * loadDataIfIdle on the owning more fragment.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class MoreFragmentRefreshListener
  implements com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
  final HomeTrendingNowMoreFragment owner;

  MoreFragmentRefreshListener(HomeTrendingNowMoreFragment owner)
  {
    this.owner = owner;
  }
  
  public void onRefresh(RefreshLayout refreshLayout)
  {
    this.owner.loadDataIfIdle();
  }
}
