/*
 * Passes a tap on to the privacy-policy fragment's onBackPressed.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

class PrivacyClickListener implements android.view.View.OnClickListener {
    final PrivacyPolicyFragment privacyFragment;

    PrivacyClickListener(PrivacyPolicyFragment privacyPolicyFragment) {
        privacyFragment = privacyPolicyFragment;
    }

    @Override
    public void onClick(View view) {
        privacyFragment.onBackPressed();
    }
}
