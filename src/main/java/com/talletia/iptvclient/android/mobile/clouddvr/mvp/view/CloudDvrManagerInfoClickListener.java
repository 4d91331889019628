/*
 * Opens the manager screen's information view by calling the fragment's showInfo on every click,
 * with no throttle check.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class CloudDvrManagerInfoClickListener implements View.OnClickListener {

    final CloudDvrManagerFragment fragment;

    CloudDvrManagerInfoClickListener(CloudDvrManagerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.showInfo();
    }
}
