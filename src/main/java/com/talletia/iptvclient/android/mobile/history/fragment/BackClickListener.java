package com.talletia.iptvclient.android.mobile.history.fragment;

import android.view.View;

/** Title back button: leaves edit mode, else the history page. */
class BackClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    BackClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.onBackPressed() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
