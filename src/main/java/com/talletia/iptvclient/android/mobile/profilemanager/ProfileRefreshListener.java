/*
 * Handles pull-to-refresh by starting a reload through fetchProfiles(). It then calls
 * finishRefresh() right away, so the indicator stops as soon as fetchProfiles() returns.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class ProfileRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
  final ProfileManagerFragment fragment;

  ProfileRefreshListener(ProfileManagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    this.fragment.fetchProfiles();
    this.fragment.refreshLayout.finishRefresh();
  }
}
