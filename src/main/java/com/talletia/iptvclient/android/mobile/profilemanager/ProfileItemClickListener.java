package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.widget.AdapterView;

class ProfileItemClickListener implements AdapterView.OnItemClickListener {
	final ProfileManagerUserFragment.PosterAdapter adapter;

	ProfileItemClickListener(ProfileManagerUserFragment.PosterAdapter posterAdapter) {
		adapter = posterAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Marks the tapped position as selected and stores what resolveItem returns for that
		// position in pendingPhotoUrl.
		adapter.setSelectedPosition(position);
		adapter.setSelectedPosition(position);
		adapter.fragment.pendingPhotoUrl = adapter.fragment.loadHeadPoster(position);
	}
}
