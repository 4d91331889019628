/*
 * Records the avatar picked in the new-role photo grid. The adapter marks the tapped position, and
 * roleCode gets that position's poster URL, which the photo listener loads and save turns into the
 * stored photo path.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.widget.AdapterView;

class NewRoleAdapterItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileManagerNewRoleFragment.HeadPosterAdapter adapter;

    NewRoleAdapterItemClickListener(ProfileManagerNewRoleFragment.HeadPosterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.setSelectedPosition(position);
        adapter.fragment.roleCode = adapter.fragment.getHeadPosterUrl(position);
    }
}
