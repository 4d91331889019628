/*
 * Closes the screen hosting the person-detail fragment on click, calling the fragment's
 * prepareExit first so it can act before its activity goes away.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

class FinishButtonListener implements View.OnClickListener {

    final AccountPersonDetailInfoFragment fragment;

    FinishButtonListener(AccountPersonDetailInfoFragment accountpersondetailinfofragment) {
        fragment = accountpersondetailinfofragment;
    }

    public void onClick(View view) {
        fragment.prepareExit();
        // The fragment may already be detached, in which case getActivity() is null and only
        // prepareExit runs.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
