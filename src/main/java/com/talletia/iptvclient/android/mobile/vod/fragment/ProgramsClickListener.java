/*
 * Opens the program list of the shown series in a new DetailProgramsInfoFragment.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.View;

class ProgramsClickListener implements View.OnClickListener {
    private final DetailSeriesInfoFragment fragment;

    ProgramsClickListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the fragment is busy or before vodBean loads, because the
        // argument bean is built from it.
        if (fragment.isBusy() || fragment.vodBean == null) {
            return;
        }
        DetailProgramsInfoFragment detailProgramsFragments = new DetailProgramsInfoFragment();
        Bundle args = new Bundle();
        // The detail bean is passed as a Serializable under the key "VideoDetailBean".
        args.putSerializable("VideoDetailBean", fragment.genDetailBeanFromSDKBean(fragment.vodBean));
        detailProgramsFragments.setArguments(args);
        fragment.openFragment(detailProgramsFragments);
    }
}
