/*
 * Closes the programme information page by calling pop() on the DetailProgramsInfoFragment it was
 * built with, every time the back view is clicked.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

/** Closes the programme information page. */
class ProgramsInfoBackClickListener implements View.OnClickListener {
    final DetailProgramsInfoFragment fragment;

    ProgramsInfoBackClickListener(DetailProgramsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
