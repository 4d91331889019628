/*
 * Opens DetailProgramsInfoFragment as a child of the info fragment, passing the loaded
 * VideoDetailBean under the key "VideoDetailBean". Clicks are ignored while the fragment is busy
 * or before videoDetail is set.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.View;

class DetailMovieInfoProgramsClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    DetailMovieInfoProgramsClickListener(DetailMovieInfoFragment detailMovieInfoFragment) {
        this.fragment = detailMovieInfoFragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.fragment.isBusy() && this.fragment.videoDetail != null) {
            DetailProgramsInfoFragment programsInfoFragment = new DetailProgramsInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("VideoDetailBean", this.fragment.videoDetail);
            programsInfoFragment.setArguments(bundle);
            this.fragment.showChildFragment(programsInfoFragment);
        }
    }
}
