/*
 * Finishes the activity hosting the magazine fragment on click; the fragment must still be
 * attached, or getActivity() returns null.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

    final HomeMagazineFragment magazineFragment;

    CloseClickListener(HomeMagazineFragment magazineFragment){
        this.magazineFragment = magazineFragment;
    }
    @Override
    public void onClick(View v) {
        magazineFragment.getActivity().finish();
    }
}
