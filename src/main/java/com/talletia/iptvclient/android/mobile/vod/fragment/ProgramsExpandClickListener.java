/*
 * Forwards each tap to DetailProgramsInfoFragment.toggleExpand and keeps no state of its own.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class ProgramsExpandClickListener implements View.OnClickListener {
    final DetailProgramsInfoFragment fragment;

    ProgramsExpandClickListener(DetailProgramsInfoFragment detailProgramsInfoFragment) {
        this.fragment = detailProgramsInfoFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.toggleExpand();
    }
}
