package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.view.View;

/**
 * Click listener that navigates back from the about page.
 */

class AboutFragmentClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutFragmentClickListener(AboutFragment aboutFragment) {
        fragment = aboutFragment;
    }

    /**
     * Any click on the attached view sends the about page one step back.
     */
    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
