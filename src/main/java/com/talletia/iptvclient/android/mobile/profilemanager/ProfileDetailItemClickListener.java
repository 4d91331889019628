package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.widget.AdapterView;

class ProfileDetailItemClickListener implements AdapterView.OnItemClickListener {
  final ProfileManagerDetailFragment.HeadPosterAdapter owner;

  ProfileDetailItemClickListener(ProfileManagerDetailFragment.HeadPosterAdapter headPosterAdapter) {
    this.owner = headPosterAdapter;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    this.owner.setSelectedIndex(i);
    this.owner.setSelectedIndex(i);
    // Only records the tapped head poster in pendingPhotoUrl. This listener sends nothing to the
    // server.
    this.owner.fragment.pendingPhotoUrl = this.owner.fragment.getPosterUrl(i);
  }
}
